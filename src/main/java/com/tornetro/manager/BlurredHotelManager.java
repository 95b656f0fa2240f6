package com.tornetro.manager;

import com.tornetro.entity.BlurredHotelCommentsList;
import com.tornetro.entity.BlurredHotelInfo;
import com.tornetro.entity.BlurredHotelList;

import java.io.IOException;

import org.apache.http.ParseException;

/**
 * 模式酒店管理接口
 */
public interface BlurredHotelManager {

	/**
	 * 获取模式酒店列表
	 * 
	 * @param cityId
	 *            城市名称
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 * @param price
	 *            排序类型，可用值:desc(默认) 按价格降序排列,asc 按价格升序排列,
	 * @param star
	 *            按酒店星级筛选,可用值:1,2,3,4,5
	 * @param page
	 *            页吗
	 * @param pageSize
	 *            每页条数
	 */
	BlurredHotelList searchBlurredHotelList(String cityId, String checkInDate,
			String checkOutDate, String price, String star, String page,
			String pageSize) throws ParseException, IOException;

	/**
	 * 获取模式酒店详情
	 * 
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 */
	BlurredHotelInfo searchBlurredHotelInfo(String hotelId, String checkInDate,
			String checkOutDate) throws ParseException, IOException;

	/**
	 * 获取模式酒店评价列表
	 * 
	 * @param hotelId
	 *            酒店ID
	 * @param page
	 *            页数
	 * @param pageSize
	 *            页数大小
	 * @throws IOException
	 * @throws ParseException
	 */
	BlurredHotelCommentsList searchBlurredHotelCommentsList(String hotelId,
			String page, String pageSize) throws ParseException, IOException;

}
