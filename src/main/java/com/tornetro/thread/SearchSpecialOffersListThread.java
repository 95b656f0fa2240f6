/*
 * Lists hotels that have special offers in the city and between the dates held in the
 * application's SpecialHotelQuery, via SpecialOffersManager from ManagerFactory. Every exception,
 * network errors included, is only printed. The Handler then receives what 1 with the list when it
 * is non-null, or what 5 when it is null.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.SpecialOffersHotel;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.SpecialOffersManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * 查询特惠查询条件中城市、日期内有特惠的酒店列表线程：成功发 1（obj 为列表），失败发 5
 */
public class SearchSpecialOffersListThread extends Thread {

    private Context context;
    private Handler handler;
    /**
     * Package-private and assigned only in run, so it stays null until the thread is running.
     */
    DidaApplication app;

    public SearchSpecialOffersListThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<SpecialOffersHotel> list = null;
        app = (DidaApplication) context.getApplicationContext();
        try {
            SpecialOffersManager specialOffersManager = 
                (SpecialOffersManager) ManagerFactory.createManager(context.getResources().getString(R.string.SpecialOffersManager), context);
            // City id and both dates must already be set on the shared special-hotel query, or the
            // call cannot run.
            list = specialOffersManager.searchSpecialOffersHotelList(app.getSpecialHotelQuery().getCityId(), app.getSpecialHotelQuery().getCheckInDate(), app.getSpecialHotelQuery().getCheckOutDate());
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
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // IOException gets no separate code here. It leaves list null and becomes what 5
            // below.
            e.printStackTrace();
        }

        Message message;
        // An empty list is still sent as what 1; only null means failure.
        if (list != null) {
            message = handler.obtainMessage(1, list);
        } else {
            message = handler.obtainMessage(5);
        }
        handler.sendMessage(message);
    }

}
