/*
 * Commits the online booking held in the application's DirectHotelQuery on a background thread.
 * run gathers hotel, dates, room, member, linkman, guest name, room count, total price and the
 * device id, and passes them to OrderManager.directHotelBookingByNet. The Handler gets what 1 when
 * the call returns true, 0 when it returns false, and 5 for any exception.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.OrderManager;
import com.tornetro.view.R;

/**
 * 提交保存在应用对象上的直营酒店网上预订：成功发送 1，服务器拒绝发送 0，网络错误发送 5
 */
public class DirectHotelNetBookingCommitThread extends Thread {

	private Context context;
	private Handler handler;

	public DirectHotelNetBookingCommitThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		DidaApplication app = (DidaApplication) context.getApplicationContext();
		// Every booking field is read from this shared query, so the caller must fill hotel, room,
		// linkman, guest and dates before calling start().
		DirectHotelQuery query = app.getDirectHotelQuery();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		boolean success;
		try {
			OrderManager orderManager = (OrderManager) ManagerFactory.createManager(
					context.getResources().getString(R.string.OrderManager), context);
			// Any exception goes to the single catch below and is reported as what 5, not 0. This
			// includes a NullPointerException from an unset query field or a null login.
			success = orderManager.directHotelBookingByNet(String.valueOf(query.getHotel().getHotelID()), query.getCheckInDate(),
					query.getCheckOutDate(), String.valueOf(query.getRoom().getRoomID()), String.valueOf(app.getUserLogin().getId()),
					String.valueOf(query.getLinkman().getId()), query.getLiveInman().getName(), String.valueOf(query.getRoomNum()),
					String.valueOf(query.getCountPrice()), "", tm.getDeviceId());
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendMessage(handler.obtainMessage(5));
			return;
		}
		// Only a normal return from the manager reaches here, so 0 means the server returned
		// false.
		handler.sendMessage(handler.obtainMessage(success ? 1 : 0));
	}
}
