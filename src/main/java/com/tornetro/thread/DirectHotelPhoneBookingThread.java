/*
 * Registers a phone booking with the server on a background thread, using the hotel, dates and
 * room from the application's DirectHotelQuery. The device id and the member's mobile are sent as
 * well, and the mobile is empty when nobody is logged in. Nothing is reported back: the return
 * value is ignored and failures are only printed.
 */
package com.tornetro.thread;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.OrderManager;
import com.tornetro.view.R;

/**
 * 电话预订时向服务器登记这次预订（酒店、日期、房型、设备号和登录用户的手机号），不回报结果
 */
public class DirectHotelPhoneBookingThread extends Thread {

	private Context context;

	public DirectHotelPhoneBookingThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		DidaApplication app = (DidaApplication) context.getApplicationContext();
		DirectHotelQuery query = app.getDirectHotelQuery();
		// The device id is read before the try, so it is the TelephonyManager itself that is
		// obtained outside the catch.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// 电话预订不要求登录，未登录时不带手机号
		String mobile = app.getUserLogin() == null ? "" : app.getUserLogin().getMobile();
		try {
			OrderManager orderManager = (OrderManager) ManagerFactory.createManager(
					context.getResources().getString(R.string.OrderManager), context);
			// 实现类的参数顺序：设备号在手机号之前
			orderManager.directHotelBookingByPhone(String.valueOf(query.getHotel().getHotelID()), query.getCheckInDate(),
					query.getCheckOutDate(), String.valueOf(query.getRoom().getRoomID()), tm.getDeviceId(), mobile);
		} catch (Exception e) {
			// Failures are only logged, because this thread has no Handler to report to.
			e.printStackTrace();
		}
	}
}
