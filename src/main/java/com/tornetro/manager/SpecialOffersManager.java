package com.tornetro.manager;

import com.tornetro.entity.SpecialOffers;
import com.tornetro.entity.SpecialOffersHotel;

import java.io.IOException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * 特惠商品管理接口
 */
public interface SpecialOffersManager {

	/**
	 * 获取特惠商品0元机票列表
	 * 
	 * @param hotelId
	 *            酒店ID
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 */
	List<SpecialOffers> searchSpecialOffersList(String hotelId,
			String checkInDate, String checkOutDate) throws ParseException,
			IOException;

	/**
	 * 获取特惠商品1元住酒店列表
	 * 
	 * @param cityId
	 *            城市名称
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 */
	List<SpecialOffersHotel> searchSpecialOffersHotelList(String cityId,
			String checkInDate, String checkOutDate) throws ParseException,
			IOException;

}
