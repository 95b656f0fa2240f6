/*
 * Fetches special-offer data from the "SpecialOffersRequest.aspx" page under the host string
 * resource. One method lists the hotels of a city that have offers for a date range, and the other
 * lists one hotel's offers. Both send form parameters with a "cmd" value naming the operation,
 * parse a top-level JSON array into entities in reply order, and log rather than throw
 * JSONException and NullPointerException. IOException and ParseException from the request reach
 * the caller.
 */
package com.tornetro.manager.impl;

import android.content.Context;

import com.tornetro.entity.SpecialOffers;
import com.tornetro.entity.SpecialOffersHotel;
import com.tornetro.manager.SpecialOffersManager;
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

public class SpecialOffersManagerImpl extends Manager implements SpecialOffersManager {

    /**
     * Manager keeps the context that supplies the host string to both searches.
     */
    public SpecialOffersManagerImpl(Context context) throws Exception{
        super(context);
    }

    /**
     * Builds one SpecialOffersHotel per array element from six required keys. Any missing or
     * mistyped key stops parsing and returns the hotels read before it.
     */
    @Override
    public List<SpecialOffersHotel> searchSpecialOffersHotelList(String cityId,
            String checkInDate, String checkOutDate) throws ParseException,
            IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();



        params.add(new BasicNameValuePair("cmd", "searchSpecialOffersHotelList"));
        params.add(new BasicNameValuePair("cityId", cityId));
        params.add(new BasicNameValuePair("checkInDate", checkInDate));
        params.add(new BasicNameValuePair("CheckOutDate", checkOutDate));
        HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "SpecialOffersRequest.aspx", params);
        
        // Stays null only if reading the response fails, for example with a null response, because
        // the list is created before the JSON is parsed.
        List<SpecialOffersHotel> listSpecial = null;
        try {
            String result = EntityUtils.toString(response.getEntity());
            // The list exists before parsing, so a body that is not a JSON array returns an empty
            // list here rather than null, unlike searchSpecialOffersList.
            listSpecial = new ArrayList<SpecialOffersHotel>();
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                SpecialOffersHotel specialOffersHotel = new SpecialOffersHotel();
                // "HotelId" must be an integer and "HotelStar" a number, read as a double so
                // fractional ratings survive.
                specialOffersHotel.setHotelID(obj.getInt("HotelId"));
                specialOffersHotel.setHotelAddress(obj.getString("HotelAddress"));
                specialOffersHotel.setHotelStar(obj.getDouble("HotelStar"));
                specialOffersHotel.setHotelImage(obj.getString("HotelImage"));
                specialOffersHotel.setHotelName(obj.getString("HotelName"));
                specialOffersHotel.setHotelPhone(obj.getString("HotelPhone"));
                listSpecial.add(specialOffersHotel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return listSpecial;
    }

    /**
     * Returns one SpecialOffers per array element, each with start date, end date, image and
     * content read as strings. All four keys are required.
     */
    @Override
    public List<SpecialOffers> searchSpecialOffersList(String hotelId,
            String checkInDate, String checkOutDate) throws ParseException,
            IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();



        params.add(new BasicNameValuePair("cmd", "searchSpecialOffersList"));
        params.add(new BasicNameValuePair("hotelId", hotelId));
        params.add(new BasicNameValuePair("checkInDate", checkInDate));
        params.add(new BasicNameValuePair("CheckOutDate", checkOutDate));
        HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "SpecialOffersRequest.aspx", params);
        
        // Null when the body cannot be read or is not a JSON array. Otherwise the list holds the
        // offers parsed before any failure.
        List<SpecialOffers> listSpec = null;
        try {
            JSONArray array = new JSONArray(EntityUtils.toString(response.getEntity()));
            // Created after parsing succeeds, so "[]" yields an empty list and malformed JSON
            // yields null.
            listSpec = new ArrayList<SpecialOffers>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                SpecialOffers specialOffers = new SpecialOffers();
                specialOffers.setStartDate(obj.getString("StartDate"));
                specialOffers.setEndDate(obj.getString("EndDate"));
                specialOffers.setImage(obj.getString("Image"));
                specialOffers.setContent(obj.getString("Content"));
                listSpec.add(specialOffers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return listSpec;
    }
    
}
