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
 * checked exceptions. The doc comments ask for an md5 password at login and activation, so hashing
 * happens before these calls. The add and delete methods report the outcome only as a boolean.
 * Deletes take the record id, not the user id.
 */
public interface MemberManager {
	
	/**
	 * 登录
	 * @param username 手机号或邮箱
	 * @param password md5密码
	 * @throws ParseException
	 * @throws IOException
	 */
	UserLogin userLogin(String username, String password) throws ParseException, IOException;
	
	/**
	 * 注册
	 * 
	 * @param regType 注册类型：1-短信注册 2-邮件注册
	 * @param loginName
	 *            手机号或邮箱
	 * @param password
	 *            确认密码
	 * @param address
	 *            地址
	 */
	boolean userRegister(String regType, String loginName, String password,
			String address) throws ParseException, IOException;
	
	/**
	 * 获取登陆验证码
	 * @param type 操作 0-用户登陆 1-用户注册
	 * @param uid 手机号或邮箱
	 * @param ukey 手机号码区号
	 */
	String getLoginCode(String type, String uid, String ukey);
	
	/**
	 * 用户激活
	 * @param userId
	 * @param emailOrMobile
	 * @param regCode
	 * @param md5Password
	 * @throws ParseException
	 * @throws IOException
	 */
	boolean userActivation(String userId, String emailOrMobile, String regCode, String md5Password) throws ParseException, IOException;
	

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
     * @param title
     * @throws ParseException
     * @throws IOException
     */
	boolean addUsualAddress(String userId, String address, String title, String city) throws ParseException, IOException;
	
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
     * @throws ParseException
     * @throws IOException
     */
	boolean addUsualLinkman(String userId, String linkmanName, String linkmanMobile,String card) throws ParseException, IOException;
	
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
