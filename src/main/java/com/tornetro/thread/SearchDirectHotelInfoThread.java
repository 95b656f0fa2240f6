/*
 * Fetches a hotel's details and its room list for the dates in the application's DirectHotelQuery,
 * using DirectHotelManager and RoomManager from ManagerFactory. Any exception is only printed. If
 * either result is null the Handler gets a single what 5. Otherwise it gets two messages in turn:
 * what 1 with the details, then what 3 with the rooms.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectHotelInfo;
import com.tornetro.entity.DirectRoom;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.DirectHotelManager;
import com.tornetro.manager.RoomManager;
import com.tornetro.view.R;

import java.util.List;

/**
 * 查询酒店详情（what 1）和该酒店入住期间的房型列表（what 3），失败时发送 5
 */
public class SearchDirectHotelInfoThread extends Thread {

	private Context context;
	private Handler handler;
	private int hotelId;

	public SearchDirectHotelInfoThread(Context context, Handler handler, int hotelId) {
		this.context = context;
		this.handler = handler;
		this.hotelId = hotelId;
	}

	@Override
	public void run() {
		DidaApplication app = (DidaApplication) context.getApplicationContext();
		String checkInDate = app.getDirectHotelQuery().getCheckInDate();
		String checkOutDate = app.getDirectHotelQuery().getCheckOutDate();
		DirectHotelInfo hotelInfo = null;
		List<DirectRoom> rooms = null;
		try {
			DirectHotelManager directHotelManager = (DirectHotelManager) ManagerFactory.createManager(
					context.getResources().getString(R.string.DirectHotelManager), context);
			// The details are fetched before the RoomManager is even created. An exception here
			// skips the room request and leaves rooms null.
			hotelInfo = directHotelManager.searchDirectHotelInfo(String.valueOf(hotelId), checkInDate, checkOutDate);
			RoomManager roomManager = (RoomManager) ManagerFactory.createManager(
					context.getResources().getString(R.string.RoomManager), context);
			// An empty list counts as success here, unlike the blurred-hotel thread, which
			// requires at least one room.
			rooms = roomManager.searchDirectRoomList(String.valueOf(hotelId), checkInDate, checkOutDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 详情或房型任一取不到时按网络错误处理
		if (hotelInfo == null || rooms == null) {
			handler.sendMessage(handler.obtainMessage(5));
			return;
		}
		// Both messages go through one Handler in this order, so the details are queued ahead of
		// the room list.
		handler.sendMessage(handler.obtainMessage(1, hotelInfo));
		handler.sendMessage(handler.obtainMessage(3, rooms));
	}
}
