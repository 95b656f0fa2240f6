/*
 * Fetches three kinds of hotel data from one remote endpoint and turns the JSON replies into
 * entity objects: a paged hotel list, one hotel's details and a paged comment list. Each method
 * packs its arguments as form pairs, with a cmd value that names the operation. It sends them
 * through HttpUtils.getResponse and reads the whole body as one JSON object. JSON and null-pointer
 * failures are printed and swallowed, so callers get either null or a partly filled object.
 */
package com.tornetro.manager.impl;

import android.content.Context;
import android.content.res.Resources;

import com.tornetro.entity.BlurredHotelCommentsList;
import com.tornetro.entity.BlurredHotelInfo;
import com.tornetro.entity.BlurredHotelList;
import com.tornetro.entity.BlurredListHotels;
import com.tornetro.entity.Comments;
import com.tornetro.entity.Facilities;
import com.tornetro.entity.TrafficInformation;
import com.tornetro.manager.BlurredHotelManager;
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

public class BlurredHotelManagerImpl extends Manager implements BlurredHotelManager {

	/**
	 * Declares Exception, so every caller must handle it. The methods below use the context passed
	 * on here to look up the host string resource.
	 */
	public BlurredHotelManagerImpl(Context context) throws Exception {
		super(context);
	}

	@Override
	public BlurredHotelList searchBlurredHotelList(String cityId,
			String checkInDate, String checkOutDate, String price, String star,String page,
			String pageSize) throws ParseException, IOException {
		
		// No argument is checked or converted here; each is sent as given, so page and pageSize
		// must already be text.
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("cmd","searchBlurredHotelList"));
		nameValuePair.add(new BasicNameValuePair("cityid", cityId));
		nameValuePair.add(new BasicNameValuePair("checkInDate", checkInDate));
		nameValuePair.add(new BasicNameValuePair("checkOutDate", checkOutDate));
		nameValuePair.add(new BasicNameValuePair("price", price));
		nameValuePair.add(new BasicNameValuePair("star", star));
		nameValuePair.add(new BasicNameValuePair("page", page));
		nameValuePair.add(new BasicNameValuePair("pageSize", pageSize));
		Resources res=context.getResources();
		// The endpoint is the host resource with hotelrequest.aspx appended directly, so the
		// resource must end with a path separator.
		HttpResponse httpResponse = HttpUtils.getResponse(res.getString(R.string.host)+"hotelrequest.aspx", nameValuePair);
		BlurredHotelList blurredHotelList = null;
		try {
			// A null response throws NullPointerException here, which is caught below. The method
			// then returns null, because the result is created only after the body parses.
			JSONObject json=new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
			// The result is created before the count fields are read. A missing Page, PageCount or
			// HotelCount key therefore returns it with only the fields read before that key set,
			// and with no hotel list.
			blurredHotelList = new BlurredHotelList();
			blurredHotelList.setPage(json.getInt("Page"));
			blurredHotelList.setPageCount(json.getInt("PageCount"));
			blurredHotelList.setHotelCount(json.getInt("HotelCount"));
			// The list is handed to the result before the loop fills it. Hotels parsed before a
			// bad entry stay in this same list object when the exception ends the loop.
			List<BlurredListHotels> blurredListHotels=new ArrayList<BlurredListHotels>();
			blurredHotelList.setBlurredListHotels(blurredListHotels);
			JSONArray hotelJSONArr = json.getJSONArray("Hotels");
			for(int i=0;i<hotelJSONArr.length();i++){
				BlurredListHotels blurredListHotel = new BlurredListHotels ();
				// Every key must be present with a usable type. A missing key in entry i throws
				// before the add, so entry i and all later entries are dropped.
				blurredListHotel.setHotelID(hotelJSONArr.getJSONObject(i).getInt("HotelID"));
				blurredListHotel.setHotelName(hotelJSONArr.getJSONObject(i).getString("HotelName"));
				blurredListHotel.setHotelImage(hotelJSONArr.getJSONObject(i).getString("HotelImage"));
				blurredListHotel.setHotelStar(hotelJSONArr.getJSONObject(i).getDouble("HotelStar"));
				blurredListHotel.setHotelBussinessArea(hotelJSONArr.getJSONObject(i).getString("HotelBussinessArea"));
				blurredListHotel.setHotelRate(hotelJSONArr.getJSONObject(i).getDouble("HotelRate"));
				blurredListHotel.setHotelPrice(hotelJSONArr.getJSONObject(i).getDouble("HotelPrice"));
				blurredListHotel.setSaveingsRate(hotelJSONArr.getJSONObject(i).getDouble("SaveingsRate"));
				blurredListHotel.setSaveingPrice(hotelJSONArr.getJSONObject(i).getDouble("SaveingsPrice"));
				blurredListHotels.add(blurredListHotel);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// This is null only when the body is not a JSON object or the response is null; otherwise
		// it may be partly filled. IOException and ParseException from reading the body reach the
		// caller instead.
		return blurredHotelList;
	}

	@Override
	public BlurredHotelInfo searchBlurredHotelInfo(String hotelId,
			String checkInDate, String checkOutDate) throws ParseException,
			IOException {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("cmd","searchBlurredHotelInfo"));
		nameValuePair.add(new BasicNameValuePair("hotelid", hotelId));
		nameValuePair.add(new BasicNameValuePair("checkInDate", checkInDate));
		nameValuePair.add(new BasicNameValuePair("checkOutDate", checkOutDate));
		Resources res=context.getResources();
		HttpResponse httpResponse = HttpUtils.getResponse(res.getString(R.string.host)+"hotelrequest.aspx", nameValuePair);
		// Stays null unless the body parses. After that, a missing top-level key such as
		// HotelDetails ends parsing and leaves all three lists below unset.
		BlurredHotelInfo blurredHotelInfo = null;
		try {
			JSONObject json=new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
			blurredHotelInfo= new BlurredHotelInfo();
			blurredHotelInfo.setHotelID(json.getInt("HotelID"));
			blurredHotelInfo.setHotelName(json.getString("HotelName"));
			blurredHotelInfo.setHotelImage(json.getString("HotelImage"));
			blurredHotelInfo.setHotelStar(json.getDouble("HotelStar"));
			blurredHotelInfo.setHotelBussinessArea(json.getString("HotelBussinessArea"));
			blurredHotelInfo.setHotelRate(json.getDouble("HotelRate"));
			blurredHotelInfo.setHotelDetails(json.getString("HotelDetails"));
			blurredHotelInfo.setHotelBussinessImage(json.getString("HotelBussinessImage"));
			
			// Each of the three arrays has its own try block, so a bad array affects only its own
			// list. For example, with no Facilities key, getJSONArray throws, the facilities list
			// stays empty, and traffic and landmarks are still read.
			List<Facilities> facilitiesList=new ArrayList<Facilities>();
			blurredHotelInfo.setFacilities(facilitiesList);
			try{
				JSONArray facilitiesArr=json.getJSONArray("Facilities");
				for(int i=0;i<facilitiesArr.length();i++){
					Facilities facilities=new Facilities();
					facilities.setFacilitiesID(facilitiesArr.getJSONObject(i).getInt("FacilitiesID"));
					facilities.setServiceName(facilitiesArr.getJSONObject(i).getString("ServerName"));
					facilities.setServiceIcon(facilitiesArr.getJSONObject(i).getString("ServiceIcon"));
					facilities.setServiceType(facilitiesArr.getJSONObject(i).getInt("ServiceType"));
					facilities.setServiceDes(facilitiesArr.getJSONObject(i).getString("ServiceDes"));
					facilitiesList.add(facilities);
				}
			}catch(JSONException e){
				e.printStackTrace();
			}catch(NullPointerException e){
				e.printStackTrace();
			}
			List<TrafficInformation> trafficInformationsList=new ArrayList<TrafficInformation>();
			blurredHotelInfo.setTrafficInformation(trafficInformationsList);
			try{
				// The key is read exactly as TrafficInfomation; the reply must use that spelling
				// for any entry to load.
				JSONArray trafficInformationsArr=json.getJSONArray("TrafficInfomation");
				for(int i=0;i<trafficInformationsArr.length();i++){
					TrafficInformation trafficInformation=new TrafficInformation();
					trafficInformation.setName(trafficInformationsArr.getJSONObject(i).getString("Name"));
					trafficInformation.setDistance(trafficInformationsArr.getJSONObject(i).getString("Distance"));
					trafficInformationsList.add(trafficInformation);
				}
			}catch(JSONException e){
				e.printStackTrace();
			}catch(NullPointerException e){
				e.printStackTrace();
			}
			
			List<String> landmarksList=new ArrayList<String>();
			blurredHotelInfo.setLandmarks(landmarksList);
			try{
				JSONArray landmarksArr=json.getJSONArray("Landmarks");
				for(int i=0;i<landmarksArr.length();i++){
					String landmarks=landmarksArr.getString(i);
					landmarksList.add(landmarks);
				}
			}catch(JSONException e){
				e.printStackTrace();
			}catch(NullPointerException e){
				e.printStackTrace();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return blurredHotelInfo;
	}

	@Override
	public BlurredHotelCommentsList searchBlurredHotelCommentsList(
			String hotelId,String page,String pageSize) throws ParseException, IOException {
		// Follows the same request pattern as the list search, sending only hotelid, page and
		// pageSize. The comment keys read below are lower case, unlike the capitalised count keys.
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("cmd","searchBlurredHotelCommentsList"));
		nameValuePair.add(new BasicNameValuePair("hotelid", hotelId));
		nameValuePair.add(new BasicNameValuePair("page",page));
		nameValuePair.add(new BasicNameValuePair("pageSize",pageSize));
		Resources res=context.getResources();
		HttpResponse httpResponse = HttpUtils.getResponse(res.getString(R.string.host)+"hotelrequest.aspx", nameValuePair);
		BlurredHotelCommentsList blurredHotelCommentsList = null;
		try {
			JSONObject json=new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
			// As with the hotel list, the result exists once the body parses. A failure in any
			// count field or comment entry returns it partly filled rather than null.
			blurredHotelCommentsList=new BlurredHotelCommentsList();
			blurredHotelCommentsList.setPage(json.getInt("Page"));
			blurredHotelCommentsList.setPageCount(json.getInt("PageCount"));
			blurredHotelCommentsList.setCommentCount(json.getInt("CommentCount"));
			//遍历组装
			List<Comments> commentsList=new ArrayList<Comments>();
			blurredHotelCommentsList.setListComments(commentsList);
			
			JSONArray commentsArr=json.getJSONArray("Comments");
			for(int i=0;i<commentsArr.length();i++){
				Comments comments=new Comments();
				// A comment missing username, rate, content or createDate ends the loop. Earlier
				// comments remain in commentsList and later ones are skipped.
				comments.setUsername(commentsArr.getJSONObject(i).getString("username"));
				comments.setRate(commentsArr.getJSONObject(i).getDouble("rate"));
				comments.setContent(commentsArr.getJSONObject(i).getString("content"));
				comments.setCreateDate(commentsArr.getJSONObject(i).getString("createDate"));
				commentsList.add(comments);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return blurredHotelCommentsList;
	}

}
