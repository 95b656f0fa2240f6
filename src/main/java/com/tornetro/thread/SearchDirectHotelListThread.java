/*
 * Fetches one page of the direct-hotel list on a background thread. The criteria come from the
 * application's DirectHotelQuery: city autoId, dates, price, star, business area, keyword and sort
 * order. The device location and the Default page size are added to them. The manager comes from
 * ManagerFactory by a class-name string resource. Messages follow the blurred search: what=0 with
 * the list on the last page, what=1 after advancing the page counter, and what=5 when no list came
 * back or on InvocationTargetException.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectHotelList;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.DirectHotelManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.apache.http.ParseException;

/**
 * 查询选定的城市、关键词、商圈内的部分信息的直销酒店信息列表线程
 *
 */
public class SearchDirectHotelListThread extends Thread {

    private Context context;
    private Handler handler;
    /**
     * Package-private and set inside run once the manager exists.
     */
    DidaApplication app;

    public SearchDirectHotelListThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        DirectHotelList directHotelList = null;        
        try {
            DirectHotelManager directHotelManager = 
                (DirectHotelManager) ManagerFactory.createManager(context.getResources().getString(R.string.DirectHotelManager), context);
            // If creating the manager throws, this line is skipped and app may be null. That is
            // harmless here because a null list takes the what=5 branch, which does not read app.
            app = (DidaApplication) context.getApplicationContext();
            // Without a known location both coordinates are sent as "0.0", with longitude before
            // latitude.
            directHotelList = directHotelManager.searchDirectHotelList(app.getDirectHotelQuery().getCity().getAutoId(), app.getDirectHotelQuery().getCheckInDate(), app.getDirectHotelQuery().getCheckOutDate(), app.getDirectHotelQuery().getPrice(), app.getDirectHotelQuery().getStar(), app.getDirectHotelQuery().getBussinessAreaId(), app.getDirectHotelQuery().getKeyword(), String.valueOf(app.getLocation() == null ? 0.0 : app.getLocation().getLongitude()), String.valueOf(app.getLocation() == null ? 0.0 : app.getLocation().getLatitude()), "1", app.getDirectHotelQuery().getOrderBy(), String.valueOf(app.getDirectHotelQuery().getPage()), String.valueOf(app.getDef().getNumber()));
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // Sends what=5 and returns, so the paging logic below is skipped.
            Message message = handler.obtainMessage(5);
            handler.sendMessage(message);
            e.printStackTrace();
            return;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Message message;
        if (directHotelList != null) {            
            // Example: at page 4 with pageCount 4, what=0 is sent and the page stays 4. At page 1
            // of 4, the page moves to 2 and what=1 is sent.
            if (app.getDirectHotelQuery().getPage() >= directHotelList.getPageCount()) {
                message = handler.obtainMessage(0, directHotelList);                
            } else {
                app.getDirectHotelQuery().setPage(app.getDirectHotelQuery().getPage() + 1);
                message = handler.obtainMessage(1, directHotelList);
            }
            handler.sendMessage(message);
        } else {            
            // Also reached when the manager returns null without throwing.
            message = handler.obtainMessage(5);
            handler.sendMessage(message);
        }
    }
}
