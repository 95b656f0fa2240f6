/*
 * Fetches hotel search results, nearby hotels, hotel details and pages of hotel comments from a
 * remote "hotelrequest.aspx" endpoint, and maps each JSON reply into entity objects. Every method
 * builds name/value pairs whose "cmd" value names the operation. It sends them with
 * HttpUtils.getResponse to a host string read through the context field inherited from Manager,
 * then parses the reply body. JSONException and NullPointerException raised while parsing are
 * printed and swallowed, so callers can get null or a partly filled result. IOException and
 * ParseException from the request or from reading the body reach the caller.
 */
package com.tornetro.manager.impl;

import android.content.Context;

import com.tornetro.entity.Comments;
import com.tornetro.entity.DirectHotelCommentsList;
import com.tornetro.entity.DirectHotelInfo;
import com.tornetro.entity.DirectHotelList;
import com.tornetro.entity.Facilities;
import com.tornetro.entity.Hotels;
import com.tornetro.entity.NearDirectHotel;
import com.tornetro.manager.DirectHotelManager;
import com.tornetro.manager.abs.Manager;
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

public class DirectHotelManagerImpl extends Manager implements DirectHotelManager {

	/**
	 * Hands the Android context to Manager, which holds it for the resource lookups each search
	 * method makes; any exception from the Manager constructor passes straight through.
	 */
	public DirectHotelManagerImpl(Context context) throws Exception {
		super(context);
	}

	@Override
	public DirectHotelList searchDirectHotelList(String cityId, String checkInDate, String checkOutDate, String price, String star,
			String bussinessAreaId, String keyword, String logitude, String latitude, String sortType, String orderBy, String page,
			String pageSize) throws ParseException, IOException {

		// Keys are sent exactly as spelled here, including "logitude" and "bussinessAreaId", so
		// renaming a key changes what the server receives even if the Java parameter names stay
		// the same.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "searchDirectHotelList"));
		params.add(new BasicNameValuePair("cityId", cityId));
		params.add(new BasicNameValuePair("checkInDate", checkInDate));
		params.add(new BasicNameValuePair("checkOutDate", checkOutDate));
		params.add(new BasicNameValuePair("price", price));
		params.add(new BasicNameValuePair("star", star));
		params.add(new BasicNameValuePair("bussinessAreaId", bussinessAreaId));
		params.add(new BasicNameValuePair("keyword", keyword));
		params.add(new BasicNameValuePair("logitude", logitude));
		params.add(new BasicNameValuePair("latitude", latitude));
		params.add(new BasicNameValuePair("sortType", sortType));
		params.add(new BasicNameValuePair("orderBy", orderBy));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("pageSize", pageSize));

		// The path is appended to the host resource string with no separator added, so that string
		// must already end with whatever separator the URL needs.
		HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "hotelrequest.aspx", params);
		// Stays null if reading or parsing the body fails before the object is created, for
		// example when the reply is not a JSON object.
		DirectHotelList directHotelList = null;
		try {
			// EntityUtils.toString may throw IOException or ParseException, which are declared and
			// reach the caller; a null response or entity instead raises a NullPointerException
			// that is caught below.
			JSONObject obj = new JSONObject(EntityUtils.toString(response.getEntity()));
			directHotelList = new DirectHotelList();
			directHotelList.setPage(obj.getInt("Page"));
			directHotelList.setPageCount(obj.getInt("PageCount"));
			directHotelList.setHotelCount(obj.getInt("HotelCount"));
			List<Hotels> listHotels = new ArrayList<Hotels>();
			// The list is attached before it is filled, so a failure partway through still returns
			// the hotels parsed so far. For example, if the third hotel lacks "HotelPrice",
			// getDouble throws, and the caller receives a DirectHotelList holding two hotels.
			directHotelList.setHotel(listHotels);
			JSONArray array = obj.getJSONArray("Hotels");

			for (int i = 0; i < array.length(); i++) {
				Hotels hotels = new Hotels();
				hotels.setHotelID(array.getJSONObject(i).getInt("HotelID"));
				hotels.setHotelName(array.getJSONObject(i).getString("HotelName"));
				hotels.setHotelImage(array.getJSONObject(i).getString("HotelImage"));
				// org.json's getDouble also accepts numeric strings, so a star value sent as "4.5"
				// parses the same as 4.5; a non-numeric value throws JSONException.
				hotels.setHotelStar(array.getJSONObject(i).getDouble("HotelStar"));
				hotels.setHotelBussinessArea(array.getJSONObject(i).getString("HotelBussinessArea"));
				hotels.setHotelAddress(array.getJSONObject(i).getString("HotelAddress"));
				hotels.setHotelRate(array.getJSONObject(i).getDouble("HotelRate"));
				hotels.setHotelPrice(array.getJSONObject(i).getDouble("HotelPrice"));
				listHotels.add(hotels);
			}
		} catch (JSONException e) {
			// Parse failures are only printed, and the method still returns normally with whatever
			// was built.
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return directHotelList;

	}

	@Override
	public List<NearDirectHotel> searchNearDirectHotelList(String checkInDate, String checkOutDate, String price, String star, String bussinessAreaId,
			String keywords, String logitude, String latitude, String distance) throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "searchNearDirectHotelList"));
		params.add(new BasicNameValuePair("checkInDate", checkInDate));
		params.add(new BasicNameValuePair("checkOutDate", checkOutDate));
		params.add(new BasicNameValuePair("price", price));
		params.add(new BasicNameValuePair("star", star));
		params.add(new BasicNameValuePair("bussinessAreaId", bussinessAreaId));
		params.add(new BasicNameValuePair("keywords", keywords));
		params.add(new BasicNameValuePair("logitude", logitude));
		params.add(new BasicNameValuePair("latitude", latitude));
		params.add(new BasicNameValuePair("distance", distance));

		HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "hotelrequest.aspx", params);
		// Null is returned when the body is not a JSON array; otherwise the list holds every
		// element parsed before any failure.
		List<NearDirectHotel> list = null;
		try {
			// Unlike the paged search above, this command's reply is a bare JSON array with no
			// page or count fields.
			JSONArray arrays = new JSONArray(EntityUtils.toString(response.getEntity()));
			list = new ArrayList<NearDirectHotel>();

			for (int j = 0; j < arrays.length(); j++) {
				JSONObject obj = arrays.getJSONObject(j);
				NearDirectHotel hotel = new NearDirectHotel();

				hotel.setHotelID(obj.getInt("HotelID"));
				hotel.setHotelName(obj.getString("HotelName"));
				hotel.setHotelImage(obj.getString("HotelImage"));
				hotel.setHotelStar(obj.getDouble("HotelStar"));
				hotel.setHotelBussinessArea(obj.getString("HotelBussinessArea"));
				hotel.setHotelAddress(obj.getString("HotelAddress"));
				hotel.setHotelRate(obj.getDouble("HotelRate"));
				hotel.setHotelPrice(obj.getDouble("HotelPrice"));
				// Coordinates and distance are read only for nearby results, so NearDirectHotel
				// carries them while Hotels does not.
				hotel.setLongitude(obj.getDouble("Longitude"));
				hotel.setLatitude(obj.getDouble("Latitude"));
				hotel.setDistance(obj.getDouble("Distance"));
				list.add(hotel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public DirectHotelInfo searchDirectHotelInfo(String hotelId, String checkInDate, String checkOutDate) throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "searchDirectHotelInfo"));
		params.add(new BasicNameValuePair("hotelId", hotelId));
		params.add(new BasicNameValuePair("checkInDate", checkInDate));
		params.add(new BasicNameValuePair("checkOutDate", checkOutDate));

		HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "hotelrequest.aspx", params);
		// Remains null only if parsing fails before the object is created; after that, a failure
		// returns the object with the fields set up to that point.
		DirectHotelInfo directHotelInfo = null;
		try {
			JSONObject obj = new JSONObject(EntityUtils.toString(response.getEntity()));
			directHotelInfo = new DirectHotelInfo();
			directHotelInfo.setHotelID(obj.getInt("HotelID"));
			directHotelInfo.setHotelName(obj.getString("HotelName"));
			directHotelInfo.setHotelImage(obj.getString("HotelImage"));
			directHotelInfo.setHotelStar(obj.getDouble("HotelStar"));
			directHotelInfo.setHotelPhone(obj.getString("HotelPhone"));
			directHotelInfo.setHotelBussinessArea(obj.getString("HotelBussinessArea"));
			directHotelInfo.setHotelAddress(obj.getString("HotelAddress"));
			directHotelInfo.setHotelRate(obj.getDouble("HotelRate"));
			directHotelInfo.setHotelDetails(obj.getString("HotelDetails"));
			directHotelInfo.setHotelHottel(obj.getString("HotelHottel"));

			List<String> listHotelImages = new ArrayList<String>();
			// As in the list search, the images list is attached first, so images parsed before a
			// failure are kept.
			directHotelInfo.setHotelImages(listHotelImages);
			JSONArray array = obj.getJSONArray("HotelImages");
			for (int i = 0; i < array.length(); i++) {
				String hotelImages = array.getString(i);
				listHotelImages.add(hotelImages);
			}

			List<Facilities> listFacilities = new ArrayList<Facilities>();
			directHotelInfo.setFacilities(listFacilities);
			JSONArray fancilitiesArray = obj.getJSONArray("Facilities");
			for (int i = 0; i < fancilitiesArray.length(); i++) {
				Facilities facilities = new Facilities();
				facilities.setFacilitiesID(fancilitiesArray.getJSONObject(i).getInt("FacilitiesID"));
				// The service name is read from the "ServerName" key; the other facility fields
				// use "Service" keys.
				facilities.setServiceName(fancilitiesArray.getJSONObject(i).getString("ServerName"));
				facilities.setServiceIcon(fancilitiesArray.getJSONObject(i).getString("ServiceIcon"));
				facilities.setServiceType(fancilitiesArray.getJSONObject(i).getInt("ServiceType"));
				facilities.setServiceDes(fancilitiesArray.getJSONObject(i).getString("ServiceDes"));

				listFacilities.add(facilities);
			}
			// Longitude and latitude are read last, so any failure in the images or facilities
			// arrays leaves both unset on the returned object.
			directHotelInfo.setLongitude(obj.getDouble("Longitude"));
			directHotelInfo.setLatitude(obj.getDouble("Latitude"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return directHotelInfo;
	}

	@Override
	public DirectHotelCommentsList searchDirectHotelCommentsList(String hotelId, String page, String pagesize) throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "searchDirectHotelCommentsList"));
		params.add(new BasicNameValuePair("hotelId", hotelId));
		params.add(new BasicNameValuePair("page", page));
		// This command uses the lowercase key "pagesize", whereas searchDirectHotelList sends
		// "pageSize"; each key must keep its own casing.
		params.add(new BasicNameValuePair("pagesize", pagesize));

		HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "hotelrequest.aspx", params);
		DirectHotelCommentsList directHotelCommentList = null;
		try {
			JSONObject obj = new JSONObject(EntityUtils.toString(response.getEntity()));
			directHotelCommentList = new DirectHotelCommentsList();
			directHotelCommentList.setPage(obj.getInt("Page"));
			directHotelCommentList.setPageCount(obj.getInt("PageCount"));
			// Page, PageCount and CommentCount are read before the array, so a missing count
			// throws before any comment is parsed, and the result then holds no comment list.
			directHotelCommentList.setCommentCount(obj.getInt("CommentCount"));
			List<Comments> listComments = new ArrayList<Comments>();
			directHotelCommentList.setListComments(listComments);
			JSONArray array = obj.getJSONArray("Comments");
			for (int i = 0; i < array.length(); i++) {
				Comments comments = new Comments();
				// Comment entries use lowercase JSON keys, unlike the capitalised hotel keys, and
				// the create date is kept as the raw string from the reply.
				comments.setUsername(array.getJSONObject(i).getString("username"));
				comments.setRate(array.getJSONObject(i).getDouble("rate"));
				comments.setContent(array.getJSONObject(i).getString("content"));
				comments.setCreateDate(array.getJSONObject(i).getString("createDate"));
				listComments.add(comments);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// Callers must handle null and partly filled results, because parse errors never reach
		// them as exceptions.
		return directHotelCommentList;
	}

}
