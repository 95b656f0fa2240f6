package com.tornetro.manager;

import com.tornetro.entity.BlurredHotelNetOrder;
import com.tornetro.entity.DirectHotelNetOrder;

import java.io.IOException;

import org.apache.http.ParseException;

/**
 * 订单管理接口
 */
public interface OrderManager {

	/**
	 * 直营酒店电话预订
	 * 
	 * @param hotelId
	 *            酒店ID
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 * @param roomId
	 *            房型ID
	 * @param imei
	 *            手机串号
	 * @param mobile
	 *            手机号
	 */
	boolean directHotelBookingByPhone(String hotelId, String checkInDate,
			String checkOutDate, String roomId, String imei, String mobile)
			throws ParseException, IOException;

	/**
	 * 直营酒店网上预订
	 * 
	 * @param userId
	 *            用户ID
	 * @param linkmenId
	 *            联系人ID
	 * @param checkInMen
	 *            入住人
	 * @param numberOfRooms
	 *            房间数
	 * @param totalPrice
	 *            总价
	 */
	boolean directHotelBookingByNet(String hotelId, String checkInDate,
			String checkOutDate, String roomId, String userId,
			String linkmenId, String checkInMen, String numberOfRooms,
			String totalPrice, String mobile, String imei)
			throws ParseException, IOException;

	/**
	 * 模式酒店预订
	 * 
	 * @param invoice
	 *            是否需要发票
	 * @param invoiceTitle
	 *            发票抬头
	 * @param invoiceItem
	 *            发票项目
	 * @param addressId
	 *            发票寄送地址ID
	 */
	boolean blurredHotelBooking(String hotelId, String checkInDate,
			String checkOutDate, String roomId, String userId,
			String linkmenId, String checkInMen, String numberOfRooms,
			String invoice, String invoiceTitle, String invoiceItem,
			String addressId, String totalPrice, String mobile, String imei)
			throws ParseException, IOException;

	/**
	 * 查询直营酒店网上订单
	 * 
	 * @param userId
	 *            用户ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每页条数
	 */
	DirectHotelNetOrder searchDirectHotelNetOrderList(String userId,
			String page, String pageSize) throws ParseException, IOException;

	/**
	 * 查询模式酒店订单
	 * 
	 * @param userId
	 *            用户ID
	 * @param page
	 *            页码
	 * @param pageSize
	 *            每页条数
	 */
	BlurredHotelNetOrder searchBlurredHotelOrder(String userId, String page,
			String pageSize) throws ParseException, IOException;

}
