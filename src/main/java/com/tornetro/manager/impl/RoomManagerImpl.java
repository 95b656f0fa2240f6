/*
 * Fetches the rooms of one hotel for a check-in/check-out range from the remote room service and
 * turns the JSON reply into entity lists. Both methods build form parameters whose "cmd" value
 * picks the server operation. They send them through HttpUtils.getResponse to the host string
 * resource plus "RoomRequest.aspx", then walk a top-level JSON array where each room holds a
 * nested "PriceList" array. A JSONException or NullPointerException while reading or parsing is
 * only logged, so the caller gets null or a partly filled list. IOException and ParseException
 * from the request pass to the caller.
 */
package com.tornetro.manager.impl;

import android.content.Context;

import com.tornetro.entity.BlurredRoom;
import com.tornetro.entity.DirectRoom;
import com.tornetro.entity.PriceList;
import com.tornetro.manager.RoomManager;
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

public class RoomManagerImpl extends Manager implements RoomManager {

    /**
     * The context used by both methods is the one Manager keeps from this constructor, and any
     * Exception it throws passes straight to whoever creates the manager.
     */
    public RoomManagerImpl(Context context) throws Exception{
        super(context);
    }

    /**
     * Returns one DirectRoom per element of the reply array, in reply order, with its price
     * entries in their order. Example: a reply of three rooms where the second lacks "typeName"
     * returns a list holding only the first room, because parsing stops at the first missing key.
     */
    @Override
    public List<DirectRoom> searchDirectRoomList(String hotelId,
            String checkInDate, String checkOutDate) throws ParseException,
            IOException {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("cmd", "searchDirectRoomList"));
        params.add(new BasicNameValuePair("hotelId", hotelId));
        params.add(new BasicNameValuePair("CheckInDate", checkInDate));
        params.add(new BasicNameValuePair("checkOutDate", checkOutDate));

        // The URL is the host string resource with the page name appended, so the resource must
        // end in a path separator for the address to be well formed.
        HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "RoomRequest.aspx", params);
        List<DirectRoom> directRoomList = null;
        try {
            // Reading the entity sits inside the try, so a null response raises a
            // NullPointerException that is caught below and the method returns null.
            JSONArray arrays = new JSONArray(EntityUtils.toString(response.getEntity()));
            // The list is created only after the body parses as an array. A body that is not an
            // array returns null, while "[]" returns an empty list.
            directRoomList = new ArrayList<DirectRoom>();
            for (int j = 0; j < arrays.length(); j++) {                 
                JSONObject obj = arrays.getJSONObject(j);
                DirectRoom directRoom = new DirectRoom();
                directRoom.setRoomID(obj.getInt("roomId"));
                directRoom.setTypeName(obj.getString("typeName"));
                List<PriceList> list = new ArrayList<PriceList>();
                directRoom.setPriceList(list);
                JSONArray array = obj.getJSONArray("PriceList");
                for (int i = 0; i < array.length(); i++) {
                    PriceList priceList = new PriceList();
                    // Each price entry needs "BreakFast", "Date" and a numeric "Price". A missing
                    // or non-numeric value throws JSONException and drops the room being built.
                    priceList.setBreakfast(array.getJSONObject(i)
                            .getString("BreakFast"));
                    priceList.setDate(array.getJSONObject(i).getString("Date"));
                    priceList.setPrice(array.getJSONObject(i).getDouble("Price"));
                    list.add(priceList);
                }
                // A room is added only after all of its prices parsed, so the returned list never
                // holds a room whose price loop was cut short.
                directRoomList.add(directRoom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return directRoomList;
    }

    /**
     * Follows the same request and parse path as searchDirectRoomList against the same page, with
     * "cmd" set to "searchBlurredRoom". It also reads each room's "network" string, and for each
     * price an extra "ReferencePrice" double and an integer "Quantity".
     */
    @Override
    public List<BlurredRoom> searchBlurredRoom(String hotelId,
            String checkInDate, String checkOutDate) throws ParseException,
            IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();



        params.add(new BasicNameValuePair("cmd", "searchBlurredRoom"));
        params.add(new BasicNameValuePair("hotelId", hotelId));
        params.add(new BasicNameValuePair("checkInDate", checkInDate));
        params.add(new BasicNameValuePair("checkOutDate", checkOutDate));
        HttpResponse response = HttpUtils.getResponse(context.getResources().getString(R.string.host) + "RoomRequest.aspx", params);
        // Stays null unless the body parses as a JSON array, which the caller must handle apart
        // from an empty list.
        List<BlurredRoom> listBlurredRoom = null;
        try {
            JSONArray arrays = new JSONArray(EntityUtils.toString(response.getEntity()));
            listBlurredRoom = new ArrayList<BlurredRoom>();
            for (int j = 0; j < arrays.length(); j++) {
                JSONObject obj = arrays.getJSONObject(j);
                BlurredRoom blurredRoom = new BlurredRoom();
                blurredRoom.setRoomId(obj.getInt("roomId"));
                blurredRoom.setTypeName(obj.getString("typeName"));
                blurredRoom.setNetwork(obj.getString("network"));
                List<PriceList> list = new ArrayList<PriceList>();
                blurredRoom.setPriceList(list);
                JSONArray array = obj.getJSONArray("PriceList");
                for (int i = 0; i < array.length(); i++) {
                    PriceList priceList = new PriceList();
                    priceList.setDate(array.getJSONObject(i).getString("Date"));
                    priceList.setPrice(array.getJSONObject(i).getDouble("Price"));
                    priceList.setBreakfast(array.getJSONObject(i).getString("BreakFast"));
                    // "ReferencePrice" and "Quantity" are required here. A price entry lacking
                    // either aborts parsing, and the method returns the rooms completed before it.
                    priceList.setReferencePrice(array.getJSONObject(i).getDouble("ReferencePrice"));
                    priceList.setQuantity(array.getJSONObject(i).getInt("Quantity"));
                    list.add(priceList);
                }
                // Added only after its whole price array parsed, as in the direct search.
                listBlurredRoom.add(blurredRoom);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return listBlurredRoom;
    }

}
