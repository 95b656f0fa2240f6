/*
 * Fetches the special offers of one hotel for the check-in and check-out dates in the
 * application's DirectHotelQuery, via SpecialOffersManager. Exactly one message, what 0, is always
 * sent; its obj is the list, or null when an exception occurred or the manager returned null.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.SpecialOffers;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.SpecialOffersManager;
import com.tornetro.view.R;

import java.util.List;

/**
 * 查询酒店在入住期间的特惠列表，以 what 0 发送（取不到时为 null，页面不轮播）
 */
public class SearchDirectHotelSpecialOffersThread extends Thread {

	private Context context;
	private Handler handler;
	private String hotelId;

	/**
	 * hotelId arrives already as a string and is passed on unchanged.
	 */
	public SearchDirectHotelSpecialOffersThread(Context context, Handler handler, String hotelId) {
		this.context = context;
		this.handler = handler;
		this.hotelId = hotelId;
	}

	@Override
	public void run() {
		DidaApplication app = (DidaApplication) context.getApplicationContext();
		List<SpecialOffers> specialOffers = null;
		try {
			SpecialOffersManager specialOffersManager = (SpecialOffersManager) ManagerFactory.createManager(
					context.getResources().getString(R.string.SpecialOffersManager), context);
			specialOffers = specialOffersManager.searchSpecialOffersList(hotelId,
					app.getDirectHotelQuery().getCheckInDate(), app.getDirectHotelQuery().getCheckOutDate());
		} catch (Exception e) {
			// Failures are only printed; they surface as a null obj in the what 0 message, not as
			// a separate code.
			e.printStackTrace();
		}
		// Sent on every path, so the receiver has to check obj for null itself.
		handler.sendMessage(handler.obtainMessage(0, specialOffers));
	}
}
