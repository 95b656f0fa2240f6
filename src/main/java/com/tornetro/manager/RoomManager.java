package com.tornetro.manager;

import com.tornetro.entity.BlurredRoom;
import com.tornetro.entity.DirectRoom;

import java.io.IOException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * 房型管理器
 * 
 */
public interface RoomManager {

	/**
	 * 获取直营酒店房型
	 * 
	 * @param hotelId
	 *            酒店ID
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 */
	List<DirectRoom> searchDirectRoomList(String hotelId, String checkInDate,
			String checkOutDate) throws ParseException, IOException;

	/**
	 * 获取模式酒店房型
	 * 
	 * @param hotelId
	 *            酒店ID
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 */
	List<BlurredRoom> searchBlurredRoom(String hotelId, String checkInDate,
			String checkOutDate) throws ParseException, IOException;

}
