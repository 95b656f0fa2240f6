package com.tornetro.manager;

import com.tornetro.entity.UserLogin;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.entity.UsualHotel;
import com.tornetro.entity.UsualLinkmanList;

import java.io.IOException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * Member account and saved-data calls. Most methods let ParseException and IOException reach the
 * caller, so callers must handle network and parse failures themselves. getLoginCode declares no
 * checked exceptions. Login sends the login code that getLoginCode makes from the user name,
 * password and device id. The add and delete methods report the outcome only as a boolean.
 * Deletes take the record id, not the user id.
 */
public interface MemberManager {
	
	/**
	 * 登录
	 * @param userName 手机号或邮箱
	 * @param loginCode 登陆验证码
	 * @throws ParseException
	 * @throws IOException
	 */
	UserLogin userLogin(String userName, String loginCode) throws ParseException, IOException;
	
	/**
	 * 注册
	 * 
	 * @param mobile
	 *            手机号
	 * @param password
	 *            确认密码
	 * @param imei
	 *            设备号
	 * @param email
	 *            邮箱
	 */
	boolean userRegister(String mobile, String password, String imei,
			String email) throws ParseException, IOException;
	
	/**
	 * 获取登陆验证码
	 * @param userName 手机号或邮箱
	 * @param password 密码
	 * @param imei 设备号
	 */
	String getLoginCode(String userName, String password, String imei);
	
	/**
	 * 用户激活
	 * @param mobile
	 * @param password
	 * @param imei
	 * @param email
	 * @throws ParseException
	 * @throws IOException
	 */
	boolean userActivation(String mobile, String password, String imei, String email) throws ParseException, IOException;
	

	/**
	 * 获取用户常用地址信息
	 * @param userId
	 * @throws ParseException
	 * @throws IOException
	 */
	List<UsualAddressList> searchUsualAddressList(String userId) throws ParseException, IOException;
	
	/**
     * 删除常用地址
     * @param id
     * @throws ParseException
     * @throws IOException
     */
	boolean deleteUsualAddress(String id) throws ParseException, IOException;
	
	/**
     * 添加常用地址
     * @param userId
     * @param address
     * @param recipient
     * @param postCode
     * @throws ParseException
     * @throws IOException
     */
	boolean addUsualAddress(String userId, String address, String recipient, String postCode) throws ParseException, IOException;
	
	/**
	 * 获取用户常用旅客信息
	 * @param userId
	 * @throws ParseException
	 * @throws IOException
	 */
	List<UsualLinkmanList> searchUsualLinkmanList(String userId) throws ParseException, IOException;
	
	/**
     * 删除常用联系人
     * @param id
     * @throws ParseException
     * @throws IOException
     */
	boolean deleteUsualLinkman(String id) throws ParseException, IOException;
	
	/**
     * 添加常用联系人
     * @param userId
     * @param linkmanName
     * @param linkmanMobile
     * @param email
     * @throws ParseException
     * @throws IOException
     */
	boolean addUsualLinkman(String userId, String linkmanName, String linkmanMobile,String email) throws ParseException, IOException;
	
	/**
     * 获取个人常用酒店列表
     * @param userId
     * @throws ParseException
     * @throws IOException
     */
	List<UsualHotel> searchUsualHotelList(String userId) throws ParseException, IOException;
	
	/**
     * 删除常用酒店
     * @param id
     * @throws ParseException
     * @throws IOException
     */
	boolean deleteUsualHotel(String id) throws ParseException, IOException;
	
	/**
     * 添加常用酒店
     * @param userId
     * @param hotelId
     * @throws ParseException
     * @throws IOException
     */
	boolean addUsualHotel(String userId, String hotelId) throws ParseException, IOException;
	
}
