/*
 * Wraps the member actions of the server named by R.string.host. Each public request method builds
 * form fields whose "cmd" value picks the server action, sends them to MemberRequest.aspx through
 * HttpUtils.getResponse and reads the reply as JSON. Add, delete, register and activation calls
 * return the reply's "Success" flag, while the search and login calls copy JSON fields into entity
 * objects. JSON or null-pointer failures while reading are printed and turned into a default
 * result, whereas IOException and ParseException reach the caller. getLoginCode works locally: it
 * pads the user name, password and IMEI with asterisks, hashes each and joins them with fixed
 * strings into one signature.
 */
package com.tornetro.manager.impl;

import android.content.Context;

import com.tornetro.entity.UserLogin;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.entity.UsualHotel;
import com.tornetro.entity.UsualLinkmanList;
import com.tornetro.manager.MemberManager;
import com.tornetro.manager.abs.Manager;
import com.tornetro.utils.DigestUtils;
import com.tornetro.utils.HttpUtils;
import com.tornetro.view.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request reads the host from the inherited context, so the Context handed to the
 * constructor must have resources that define R.string.host.
 */
public class MemberManagerImpl extends Manager implements MemberManager {

	public MemberManagerImpl(Context context) throws Exception {
		super(context);
	}

	// 添加常用酒店
	@Override
	public boolean addUsualHotel(String userId, String hotelId)
			throws ParseException, IOException {
		// Stays false unless the body parses as a JSON object holding a boolean "Success". A
		// non-JSON body or a missing key raises JSONException, which is printed, and false is
		// returned.
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "AddUsualHotel"));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("hotelId", hotelId));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		try {
			// EntityUtils.toString can throw IOException or ParseException; neither is caught, so
			// they reach the caller instead of yielding false. The NullPointerException catch
			// covers a null response or entity. Every later method reads its reply the same way.
			JSONObject tem = new JSONObject(EntityUtils.toString(response
					.getEntity()));
			success = tem.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	// 查询常用酒店
	@Override
	public List<UsualHotel> searchUsualHotelList(String userId)
			throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "SearchUsualHotelList"));
		params.add(new BasicNameValuePair("userId", userId));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		String result = null;
		// Null unless the body parses as a JSON array. An unparsable body gives null and "[]"
		// gives an empty list. Because the list exists before the loop, an element missing a key
		// returns only the hotels read before it: with three hotels where the third lacks
		// "HotelImage", the caller gets the first two.
		List<UsualHotel> usualHotelList = null;
		try {
			result = EntityUtils.toString(response.getEntity());
			JSONArray array = new JSONArray(result);
			usualHotelList = new ArrayList<UsualHotel>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				UsualHotel usual
					= new UsualHotel();
				usual.setId(obj.getInt("Id"));
				usual.setHotelID(obj.getInt("HotelId"));
				usual.setHotelName(obj.getString("HotelName"));
				usual.setHotelStar(obj.getDouble("HotelStar"));
				usual.setHotelBussinessArea(obj.getString("HotelBussinessArea"));
				usual.setHotelImage(obj.getString("HotelImage"));
				usualHotelList.add(usual);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return usualHotelList;
	}

	/**
	 * Deletes by the record's own id, the "Id" read in searchUsualHotelList, not by user or hotel
	 * id. The result is read as in addUsualHotel.
	 */
	@Override
	public boolean deleteUsualHotel(String id) throws ParseException,
			IOException {
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "DeleteUsualHotel"));
		params.add(new BasicNameValuePair("id", id));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		try {
			JSONObject tem = new JSONObject(EntityUtils.toString(response
					.getEntity()));
			success = tem.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	// 添加常用联系人
	@Override
	public boolean addUsualLinkman(String userId, String name, String mobile,
			String email) throws ParseException, IOException {
		// Same request and reply handling as addUsualHotel, with the contact's name, mobile and
		// email as extra fields. None of them is checked before sending.
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "AddUsualLinkman"));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("email", email));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		try {
			JSONObject tem = new JSONObject(EntityUtils.toString(response
					.getEntity()));
			success = tem.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	// 查询常用联系人
	@Override
	public List<UsualLinkmanList> searchUsualLinkmanList(String userId)
			throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "SearchUsualLinkmanList"));
		params.add(new BasicNameValuePair("userId", userId));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		String result = null;
		// Null, empty or partial on the same terms as searchUsualHotelList: the list is created
		// only after the body parses as an array, and it keeps the contacts read before a bad
		// element.
		List<UsualLinkmanList> usualLinkmanList = null;
		try {
			result = EntityUtils.toString(response.getEntity());
			JSONArray array = new JSONArray(result);
			usualLinkmanList = new ArrayList<UsualLinkmanList>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				UsualLinkmanList usual = new UsualLinkmanList();
				usual.setId(obj.getInt("Id"));
				usual.setName(obj.getString("Name"));
				usual.setEmail(obj.getString("Email"));
				usual.setMobile(obj.getString("Mobile"));
				usualLinkmanList.add(usual);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return usualLinkmanList;
	}

	/**
	 * Takes the record "Id" from searchUsualLinkmanList and returns the reply's "Success" flag.
	 */
	@Override
	public boolean deleteUsualLinkman(String id) throws ParseException,
			IOException {
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "DeleteUsualLinkman"));
		params.add(new BasicNameValuePair("id", id));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		try {
			JSONObject tem = new JSONObject(EntityUtils.toString(response
					.getEntity()));
			success = tem.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	// 添加常用地址
	@Override
	public boolean addUsualAddress(String userId, String address,
			String recipient, String postCode) throws ParseException,
			IOException {
		// Sends the address, recipient and postCode as given. The result is false unless the reply
		// holds a boolean "Success".
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "AddUsualAddress"));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("address", address));
		params.add(new BasicNameValuePair("recipient", recipient));
		params.add(new BasicNameValuePair("postCode", postCode));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		try {
			JSONObject tem = new JSONObject(EntityUtils.toString(response
					.getEntity()));
			success = tem.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	// 查询常用地址
	@Override
	public List<UsualAddressList> searchUsualAddressList(String userId)
			throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "SearchUsualAddressList"));
		params.add(new BasicNameValuePair("userId", userId));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		String result = null;
		// Null, empty or partial on the same terms as the other searches.
		List<UsualAddressList> usualAddressList = null;
		try {
			result = EntityUtils.toString(response.getEntity());
			JSONArray array = new JSONArray(result);
			usualAddressList = new ArrayList<UsualAddressList>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				UsualAddressList usual
					= new UsualAddressList();
				usual.setId(obj.getInt("Id"));
				usual.setAddress(obj.getString("Address"));
				// The reply key is read as "Postcode", cased differently from the "postCode"
				// request field. JSON keys are case-sensitive, so each spelling must match the
				// server exactly or the loop stops here.
				usual.setPostCode(obj.getString("Postcode"));
				usual.setRecipient(obj.getString("Recipient"));
				usualAddressList.add(usual);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return usualAddressList;
	}

	/**
	 * Removes an address by the record "Id" from searchUsualAddressList and returns the "Success"
	 * flag.
	 */
	@Override
	public boolean deleteUsualAddress(String id) throws ParseException,
			IOException {
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "DeleteUsualAddress"));
		params.add(new BasicNameValuePair("id", id));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		try {
			JSONObject tem = new JSONObject(EntityUtils.toString(response
					.getEntity()));
			success = tem.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	@Override
	public boolean userRegister(String mobile, String password, String imei,
			String email) throws ParseException, IOException {
		// The "password" field goes out exactly as passed, with no padding or hashing here, unlike
		// the login code.
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "UserRegister"));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		String result = null;
		try {
			result = EntityUtils.toString(response.getEntity());
			// The raw reply is printed to standard output before parsing, so a false result can be
			// traced to the server's text.
			System.out.println(result);
			JSONObject object = new JSONObject(result);
			success = object.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * loginCode is sent unchanged; the caller supplies it, for example from getLoginCode.
	 */
	@Override
	public UserLogin userLogin(String userName, String loginCode)
			throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "UserLogin"));
		params.add(new BasicNameValuePair("userName", userName));
		params.add(new BasicNameValuePair("loginCode", loginCode));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		String result = null;
		// Null only when the body is missing or is not a JSON object. Because the object is
		// created before its fields are read, a reply that lacks "Id", "Mobile" or "Email" (an
		// error object, say) yields a UserLogin with only the earlier fields set, so a non-null
		// result does not by itself prove a login.
		UserLogin userLogin = null;
		try {
			result = EntityUtils.toString(response.getEntity());
			JSONObject obj = new JSONObject(result);
			userLogin = new UserLogin();
			userLogin.setId(obj.getInt("Id"));
			userLogin.setMobile(obj.getString("Mobile"));
			userLogin.setEmail(obj.getString("Email"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return userLogin;
	}

	/**
	 * Each padded input passes through DigestUtils.getMD5Str separately. The results are joined as
	 * hash(user) + pluscode[1] + hash(password) + pluscode[2] + hash(IMEI), and that whole string
	 * is hashed once more. Changing the order or any padding length changes the signature. A null
	 * argument throws NullPointerException from a padding helper, since this method catches
	 * nothing.
	 */
	@Override
	public String getLoginCode(String userName, String password, String IMEI) {
		String[] pluscode = getPlusCode();// 固定的附加加密串
		String signString = DigestUtils
				.getMD5Str(DigestUtils.getMD5Str(supplementUserName(userName))
						+ pluscode[1]
						+ DigestUtils
								.getMD5Str(supplementPassword(password))
						+ pluscode[2]
						+ DigestUtils.getMD5Str(supplementIMEI(IMEI)));
		return signString;
	}

	/**
	 * Builds a new three-element array on each call; getLoginCode reads indexes 1 and 2.
	 */
	private String[] getPlusCode() {
		String[] pluscode = { "PLUS_CODE_PLACEHOLDER", "PLUS_CODE_PLACEHOLDER", "PLUS_CODE_PLACEHOLDER" };
		return pluscode;
	}

	// 用 * 补足到固定长度
	private String supplementUserName(String userName) {
		// Pads to 50 characters with '*': "abc" gets 47 asterisks. A name of 50 or more characters
		// makes s zero or negative, so the loop adds nothing and the name is hashed whole, not cut
		// short.
		int s = 50 - userName.length();
		StringBuilder sb = new StringBuilder(userName);
		for (int i = 0; i < s; i++)
			sb.append("*");
		return sb.toString();
	}

	private String supplementPassword(String password) {
		// Same rule as the user name, with 50 as the target: a 6-character password gains 44
		// asterisks, and a longer one is left untouched.
		int s = 50 - password.length();
		StringBuilder sb = new StringBuilder(password);
		for (int i = 0; i < s; i++)
			sb.append("*");
		return sb.toString();
	}

	private String supplementIMEI(String imei) {
		// Pads to 20, not 50: a 15-digit IMEI gains 5 asterisks, and anything of 20 or more
		// characters is left as it is.
		int s = 20 - imei.length();
		StringBuilder sb = new StringBuilder(imei);
		for (int i = 0; i < s; i++)
			sb.append("*");
		return sb.toString();
	}

	@Override
	public boolean userActivation(String mobile, String password, String imei,
			String email) throws ParseException, IOException {
		// Sends the same four fields as userRegister under the command "ActivationDevice" and
		// returns the reply's "Success" flag on the same terms.
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "ActivationDevice"));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		String url = context.getResources().getString(R.string.host)
				+ "MemberRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		try {
			JSONObject obj = new JSONObject(EntityUtils.toString(response
					.getEntity()));
			success = obj.getBoolean("Success");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return success;
	}

}
