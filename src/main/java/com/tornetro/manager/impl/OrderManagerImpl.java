/*
 * Sends hotel bookings and order-history lookups to OrderRequest.aspx on the configured host, each
 * chosen by its "cmd" form value. The three booking methods send their arguments as form fields
 * unchanged and return the reply's "Success" flag, or false if the body can't be read as such
 * JSON. The two search methods fetch one page of orders and copy the reply's paging counts and its
 * "Orders" array into a result object that holds a list. JSON and null-pointer failures are
 * printed and swallowed, while IOException and ParseException reach the caller.
 */
package com.tornetro.manager.impl;

import android.content.Context;

import com.tornetro.entity.BlurredHotelNetOrder;
import com.tornetro.entity.BlurredOrders;
import com.tornetro.entity.DirectHotelNetOrder;
import com.tornetro.entity.DirectOrders;
import com.tornetro.manager.OrderManager;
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

public class OrderManagerImpl extends Manager implements OrderManager {

	public OrderManagerImpl(Context context) throws Exception {
		super(context);
	}

	/**
	 * The by-phone variant sends no user or contact ids, only the device IMEI and mobile. Every
	 * value, dates included, is a string passed through unchanged, so formatting is left to the
	 * caller.
	 */
	@Override
	public boolean directHotelBookingByPhone(String hotelId,
			String checkInDate, String checkOutDate, String roomId,
			String imei, String mobile) throws ParseException, IOException {
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "directHotelBookingByPhone"));
		params.add(new BasicNameValuePair("hotelId", hotelId));
		params.add(new BasicNameValuePair("checkInDate", checkInDate));
		params.add(new BasicNameValuePair("checkOutDate", checkOutDate));
		params.add(new BasicNameValuePair("roomId", roomId));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("mobile", mobile));
		String url = context.getResources().getString(R.string.host)
				+ "OrderRequest.aspx";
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
	public boolean directHotelBookingByNet(String hotelId, String checkInDate,
			String checkOutDate, String roomId, String userId,
			String linkmenId, String checkInMen, String numberOfRooms,
			String totalPrice, String mobile, String imei)
			throws ParseException, IOException {
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "directHotelBookingByNet"));
		params.add(new BasicNameValuePair("hotelId", hotelId));
		params.add(new BasicNameValuePair("checkInDate", checkInDate));
		params.add(new BasicNameValuePair("checkOutDate", checkOutDate));
		params.add(new BasicNameValuePair("roomId", roomId));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("linkmenId", linkmenId));
		// checkInMen goes out under the key "checkOne"; that key name is all the server sees.
		params.add(new BasicNameValuePair("checkOne", checkInMen));
		params.add(new BasicNameValuePair("numberOfRooms", numberOfRooms));
		params.add(new BasicNameValuePair("totalPrice", totalPrice));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("imei", imei));
		String url = context.getResources().getString(R.string.host)
				+ "OrderRequest.aspx";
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
	public boolean blurredHotelBooking(String hotelId, String checkInDate,
			String checkOutDate, String roomId, String userId,
			String linkmenId, String checkInMen, String numberOfRooms,
			String invoice, String invoiceTitle, String invoiceItem,
			String addressId, String totalPrice, String mobile, String imei)
			throws ParseException, IOException {
		boolean success = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "BlurredHotelBooking"));
		// Unlike directHotelBookingByNet, several keys here are lower-case or mixed ("hotelid",
		// "checkIndate", "checkoutdate", "roomid", "userid"). Form keys are sent exactly as
		// written, so each must match what the blurred-booking command reads.
		params.add(new BasicNameValuePair("hotelid", hotelId));
		params.add(new BasicNameValuePair("checkIndate", checkInDate));
		params.add(new BasicNameValuePair("checkoutdate", checkOutDate));
		params.add(new BasicNameValuePair("roomid", roomId));
		params.add(new BasicNameValuePair("userid", userId));
		params.add(new BasicNameValuePair("linkmenId", linkmenId));
		params.add(new BasicNameValuePair("checkOne", checkInMen));
		params.add(new BasicNameValuePair("numberOfRooms", numberOfRooms));
		// invoice goes out as "whetherAnInvoice" and invoiceTitle as "InvoicesPayable"; the names
		// differ from the Java arguments.
		params.add(new BasicNameValuePair("whetherAnInvoice", invoice));
		params.add(new BasicNameValuePair("InvoicesPayable", invoiceTitle));
		params.add(new BasicNameValuePair("invoiceItem", invoiceItem));
		params.add(new BasicNameValuePair("addressId", addressId));
		params.add(new BasicNameValuePair("totalPrice", totalPrice));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("imei", imei));
		String url = context.getResources().getString(R.string.host)
				+ "OrderRequest.aspx";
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

	// 查询直接请求订单
	@Override
	public DirectHotelNetOrder searchDirectHotelNetOrderList(String userId,
			String page, String pageSize) throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "searchDirectHotelNetOrderList"));
		params.add(new BasicNameValuePair("userId", userId));
		// page and pageSize are forwarded as strings with no range check; the paging totals come
		// back in "PageCount" and "OrderCount".
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("pageSize", pageSize));
		String url = context.getResources().getString(R.string.host)
				+ "OrderRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		// Null only if the body is missing or is not a JSON object. Once it parses, the object is
		// returned even if a later read fails. A missing "Page" leaves no list set. A missing
		// "Orders" leaves the counts set and an empty list, since the list is attached before the
		// array is read.
		DirectHotelNetOrder directHotelNetOrder = null;
		try {
			JSONObject obj = new JSONObject(EntityUtils.toString(response
					.getEntity()));

			directHotelNetOrder = new DirectHotelNetOrder();
				directHotelNetOrder.setPage(obj.getInt("Page"));
				directHotelNetOrder.setPageCount(obj.getInt("PageCount"));
				directHotelNetOrder.setOrderCount(obj.getInt("OrderCount"));
				List<DirectOrders> listOrder = new ArrayList<DirectOrders>();
				directHotelNetOrder.setListOrder(listOrder);
				JSONArray arrayOrder = obj.getJSONArray("Orders");
				DirectOrders order;
				// Each field fetches element i again through getJSONObject(i). An element that is
				// not an object, or that lacks a key, ends the loop and keeps the orders read
				// before it.
				for(int i=0;i<arrayOrder.length();i++){
					order = new DirectOrders();
					order.setId(arrayOrder.getJSONObject(i).getInt("Id"));
					order.setHotelName(arrayOrder.getJSONObject(i).getString("HotelName"));
					order.setRoomName(arrayOrder.getJSONObject(i).getString("RoomName"));
					order.setTotalPrice(arrayOrder.getJSONObject(i).getDouble("TotalPrice"));
					order.setNumberOfRooms(arrayOrder.getJSONObject(i).getInt("NumberOfRooms"));
					order.setState(arrayOrder.getJSONObject(i).getString("State"));
					// The reply key "Linkman" fills setLinkMan.
					order.setLinkMan(arrayOrder.getJSONObject(i).getString("Linkman"));
					listOrder.add(order);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return directHotelNetOrder;
	}

	// 查询模糊预订订单
	@Override
	public BlurredHotelNetOrder searchBlurredHotelOrder(String userId,
			String page, String pageSize) throws ParseException, IOException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cmd", "searchBlurredHotelOrder"));
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("page", page));
		params.add(new BasicNameValuePair("pageSize", pageSize));
		String url = context.getResources().getString(R.string.host)
				+ "OrderRequest.aspx";
		HttpResponse response = HttpUtils.getResponse(url, params);
		// Follows searchDirectHotelNetOrderList field for field, differing only in the cmd value
		// and in storing the list through setBlurredOrder. The same rules for null and partial
		// results apply.
		BlurredHotelNetOrder blurredHotelNetOrder=null;
		try {
			JSONObject obj = new JSONObject(EntityUtils.toString(response
					.getEntity()));

			blurredHotelNetOrder = new BlurredHotelNetOrder();
				blurredHotelNetOrder.setPage(obj.getInt("Page"));
				blurredHotelNetOrder.setPageCount(obj.getInt("PageCount"));
				blurredHotelNetOrder.setOrderCount(obj.getInt("OrderCount"));
				List<BlurredOrders> listOrder = new ArrayList<BlurredOrders>();
				blurredHotelNetOrder.setBlurredOrder(listOrder);
				JSONArray arrayOrder = obj.getJSONArray("Orders");
				BlurredOrders order;
				for(int i=0;i<arrayOrder.length();i++){
					order = new BlurredOrders();
					order.setId(arrayOrder.getJSONObject(i).getInt("Id"));
					order.setHotelName(arrayOrder.getJSONObject(i).getString("HotelName"));
					order.setRoomName(arrayOrder.getJSONObject(i).getString("RoomName"));
					order.setTotalPrice(arrayOrder.getJSONObject(i).getDouble("TotalPrice"));
					order.setNumberOfRooms(arrayOrder.getJSONObject(i).getInt("NumberOfRooms"));
					order.setState(arrayOrder.getJSONObject(i).getString("State"));
					order.setLinkMan(arrayOrder.getJSONObject(i).getString("Linkman"));
					listOrder.add(order);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return blurredHotelNetOrder;
	}

}
