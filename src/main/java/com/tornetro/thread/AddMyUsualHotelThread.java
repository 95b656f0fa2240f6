/*
 * Adds a hotel to the logged-in user's saved hotels on a worker thread. It reads the user id from
 * DidaApplication, calls MemberManager.addUsualHotel, and sends what 4 with the Boolean result, or
 * what 5 when anything throws.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;

import com.tornetro.application.DidaApplication;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.view.R;

/**
 * 把酒店加入登录用户的常用酒店：what 4 带结果（false 为已存在），网络错误发送 5
 */
public class AddMyUsualHotelThread extends Thread {

	private Context context;
	private Handler handler;
	private String hotelId;

	public AddMyUsualHotelThread(Context context, Handler handler, String hotelId) {
		this.context = context;
		this.handler = handler;
		this.hotelId = hotelId;
	}

	@Override
	public void run() {
		// Gets the shared app state; the user must be logged in before this thread starts.
		DidaApplication app = (DidaApplication) context.getApplicationContext();
		boolean success;
		try {
			MemberManager memberManager = (MemberManager) ManagerFactory.createManager(
					context.getResources().getString(R.string.MemberManager), context);
			// If getUserLogin returns null, the NullPointerException is caught below and reported
			// as what 5, like a network error.
			success = memberManager.addUsualHotel(String.valueOf(app.getUserLogin().getId()), hotelId);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including reflection or resource errors, is reported with the same
			// code.
			handler.sendMessage(handler.obtainMessage(5));
			return;
		}
		// The boolean is boxed into msg.obj, so the handler must read obj as a Boolean.
		handler.sendMessage(handler.obtainMessage(4, success));
	}
}
