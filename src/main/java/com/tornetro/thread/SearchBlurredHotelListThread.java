/*
 * Fetches one page of the blurred-hotel list on a background thread. The search criteria come from
 * the application's BlurredHotelQuery and the page size from its Default. The manager is created
 * by ManagerFactory from a class-name string resource. The handler gets what=0 with the list on
 * the last page, what=1 with the list after the query's page counter is advanced, and what=5 when
 * no list came back. Because the counter only moves forward here, repeated runs walk through the
 * pages.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.BlurredHotelList;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.BlurredHotelManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.apache.http.ParseException;

public class SearchBlurredHotelListThread extends Thread {

    private Context context;
    private Handler handler;
    /**
     * Package-private and set at the start of each run, then read when the result is reported.
     */
    DidaApplication app;

    public SearchBlurredHotelListThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        BlurredHotelList hotelList = null;
        // Assigned before the try, so it is set for the result checks even when creating the
        // manager fails.
        app = (DidaApplication) context.getApplicationContext();
        try {
            BlurredHotelManager blurredHotelManager = 
                (BlurredHotelManager) ManagerFactory.createManager(context.getResources().getString(R.string.BlurredHotelManager), context);
            hotelList = blurredHotelManager.searchBlurredHotelList(app.getBlurredHotelQuery().getCityId(), app.getBlurredHotelQuery().getCheckInDate(), app.getBlurredHotelQuery().getCheckOutDate(), app.getBlurredHotelQuery().getPrice(), app.getBlurredHotelQuery().getStar(), String.valueOf(app.getBlurredHotelQuery().getPage()), String.valueOf(app.getDef().getNumber()));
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
        if (hotelList != null) {
            // Example: with page 2 and pageCount 3 the page becomes 3 and what=1 is sent. The next
            // run at page 3 sends what=0 and leaves the page at 3. A pageCount of 0 always sends
            // what=0.
            if (app.getBlurredHotelQuery().getPage() >= hotelList.getPageCount()) {
                message = handler.obtainMessage(0, hotelList);
            } else {
                app.getBlurredHotelQuery().setPage(app.getBlurredHotelQuery().getPage() + 1);
                message = handler.obtainMessage(1, hotelList);
            }
            handler.sendMessage(message);
        } else {            
            // A null list covers both a caught exception and a manager that returned null.
            message = handler.obtainMessage(5);
            handler.sendMessage(message);
        }
    }

}
