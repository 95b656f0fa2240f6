package com.tornetro.manager;

import com.tornetro.entity.DirectHotelCommentsList;
import com.tornetro.entity.DirectHotelInfo;
import com.tornetro.entity.DirectHotelList;
import com.tornetro.entity.NearDirectHotel;

import java.io.IOException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * 直营酒店管理接口
 */
public interface DirectHotelManager {

	/**
	 * 获取直营酒店列表
	 * 
	 * @param cityId
	 *            城市名称
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 * @param price
	 *            价格区间
	 * @param star
	 *            酒店星级,可用值:经济、三星、四星、五星
	 * @param bussinessAreaId
	 *            商圈ID
	 * @param keyword
	 *            按关键字搜索
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param sortType
	 *            排序方向
	 * @param orderBy
	 *            排序类型
	 * @param page
	 *            页吗
	 * @param pageSize
	 *            每页条数
	 */
	DirectHotelList searchDirectHotelList(String cityId, String checkInDate,
			String checkOutDate, String price, String star, String bussinessAreaId,
			String keyword, String longitude, String latitude, String sortType,
			String orderBy, String page, String pageSize)
			throws ParseException, IOException;

	/**
	 * 获取直营酒店详情
	 * 
	 * @param checkInDate
	 *            入住日期
	 * @param checkOutDate
	 *            离店日期
	 */
	DirectHotelInfo searchDirectHotelInfo(String hotelId, String checkInDate,
			String checkOutDate) throws ParseException, IOException;

	/**
	 * 获取直营酒店评价列表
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
	DirectHotelCommentsList searchDirectHotelCommentsList(String hotelId,
			String page, String pageSize) throws ParseException, IOException;

	/**
	 * 根据当前位置获取直营酒店列表
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param distance
	 *            米 搜索范围
	 */
	List<NearDirectHotel> searchNearDirectHotelList(String checkInDate,
			String checkOutDate, String price, String star, String bussinessAreaId,
			String keywords, String longitude, String latitude,
			String distance) throws ParseException, IOException;

}
