/*
 * Lists hotels near the application's last known location, filtered by the dates, price, star,
 * business area and keyword in DirectHotelQuery. The search radius comes from the default
 * configuration. The Handler receives what 0 with the list, or what 5 when there is no location,
 * when an exception occurred, or when the manager returned null.
 */
package com.tornetro.thread;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.entity.NearDirectHotel;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.DirectHotelManager;
import com.tornetro.view.R;

import java.util.List;

/**
 * 查询当前位置附近（默认配置的范围，千米）的直营酒店列表线程：0 带酒店列表，出错或没有定位时发送 5
 */
public class SearchDirectHotelNearListThread extends Thread {

	private Context context;
	private Handler handler;

	public SearchDirectHotelNearListThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		DidaApplication app = (DidaApplication) context.getApplicationContext();
		Location location = app.getLocation();
		DirectHotelQuery query = app.getDirectHotelQuery();
		List<NearDirectHotel> hotels = null;
		// With no location, no request is made and hotels stays null, which leads straight to what
		// 5.
		if (location != null) {
			try {
				DirectHotelManager directHotelManager = (DirectHotelManager) ManagerFactory.createManager(
						context.getResources().getString(R.string.DirectHotelManager), context);
				// Longitude is passed before latitude. The range is taken from app.getDef() and
				// converted to a string, so a range of 3 becomes "3".
				hotels = directHotelManager.searchNearDirectHotelList(query.getCheckInDate(), query.getCheckOutDate(),
						query.getPrice(), query.getStar(), query.getBussinessAreaId(), query.getKeyword(),
						String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()),
						String.valueOf(app.getDef().getRange()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An empty list is not null, so a search with no hotels still goes out as what 0.
		if (hotels == null) {
			handler.sendMessage(handler.obtainMessage(5));
			return;
		}
		handler.sendMessage(handler.obtainMessage(0, hotels));
	}
}
