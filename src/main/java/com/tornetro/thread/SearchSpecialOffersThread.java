/*
 * Fetches one hotel's special offers on a background thread. The check-in and check-out dates come
 * from the application's DirectHotelQuery or SpecialHotelQuery, depending on the where argument.
 * Every exception is only printed. A non-null list is sent as what 1, and a null one as what 5.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.SpecialOffers;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.SpecialOffersManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * 查询一家酒店的特惠信息线程：日期取自 where 指定的查询条件（"DirectHotelQuery" 或 "SpecialHotelQuery"），
 * 成功发 1（obj 为列表），失败发 5
 */
public class SearchSpecialOffersThread extends Thread {

    private Context context;
    private Handler handler;
    private int hotelId;
    /**
     * Chooses the query whose dates are used. Only the exact text "DirectHotelQuery" selects the
     * direct query.
     */
    private String where;
    /**
     * Package-private and set at the start of run, not in the constructor.
     */
    DidaApplication app;

    public SearchSpecialOffersThread(Context context, Handler handler, int hotelId, String where) {
        this.context = context;
        this.handler = handler;
        this.hotelId = hotelId;
        this.where = where;
    }

    @Override
    public void run() {
        List<SpecialOffers> list = null;
        app = (DidaApplication) context.getApplicationContext();
        try {
            SpecialOffersManager specialOffersManager = 
                (SpecialOffersManager) ManagerFactory.createManager(context.getResources().getString(R.string.SpecialOffersManager), context);
            String checkInDate, checkOutDate;
            // Calling equals on the literal is null-safe. A null where, "SpecialHotelQuery", or
            // any other text all fall to the special-offers query.
            if ("DirectHotelQuery".equals(where)) {
                checkInDate = app.getDirectHotelQuery().getCheckInDate();
                checkOutDate = app.getDirectHotelQuery().getCheckOutDate();
            } else {
                checkInDate = app.getSpecialHotelQuery().getCheckInDate();
                checkOutDate = app.getSpecialHotelQuery().getCheckOutDate();
            }
            // The int id is sent as its decimal string; for example, 305 becomes "305".
            list = specialOffersManager.searchSpecialOffersList(String.valueOf(hotelId), checkInDate, checkOutDate);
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
            // Network errors are only printed here. They leave list null and so become what 5.
            e.printStackTrace();
        }

        // 列表为 null 表示出错（空列表只是没有特惠）
        Message message;
        if (list != null) {
            message = handler.obtainMessage(1, list);
        } else {
            message = handler.obtainMessage(5);
        }
        handler.sendMessage(message);
    }

}
