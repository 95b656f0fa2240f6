/*
 * Loads a blurred hotel's details and its rooms for the check-in and check-out dates stored in the
 * application's BlurredHotelQuery. BlurredHotelManager fetches the details and RoomManager fetches
 * the room list, both created through ManagerFactory. Every exception is only printed, so success
 * depends purely on what came back. Only when the details are non-null and the room list is
 * non-empty are the rooms attached and sent as what 1. Everything else is reported as what 5.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.BlurredHotelInfo;
import com.tornetro.entity.BlurredRoom;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.BlurredHotelManager;
import com.tornetro.manager.RoomManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * 查询模糊酒店详情及其房型（按查询条件中的入住、离店日期）；详情的回复里没有房型，
 * 房型另由 RoomManager 取得后设到详情上。what 1 表示成功（obj 为 BlurredHotelInfo），
 * 5 表示网络错误或没有取到数据。
 */
public class SearchBlurredHotelInfoThread extends Thread {

    private Context context;
    private Handler handler;
    private int hotelId;

    public SearchBlurredHotelInfoThread(Context context, Handler handler, int hotelId) {
        this.context = context;
        this.handler = handler;
        this.hotelId = hotelId;
    }

    @Override
    public void run() {
        BlurredHotelInfo hotelInfo = null;
        List<BlurredRoom> rooms = null;
        DidaApplication app = (DidaApplication) context.getApplicationContext();
        // Both dates come from the shared query, which must be set before the thread starts. The
        // same pair is used for the details request and the room request.
        String checkInDate = app.getBlurredHotelQuery().getCheckInDate();
        String checkOutDate = app.getBlurredHotelQuery().getCheckOutDate();
        try {
            BlurredHotelManager blurredHotelManager =
                (BlurredHotelManager) ManagerFactory.createManager(context.getResources().getString(R.string.BlurredHotelManager), context);
            RoomManager roomManager =
                (RoomManager) ManagerFactory.createManager(context.getResources().getString(R.string.RoomManager), context);
            // The two requests run one after the other. If the details call throws, the room call
            // never runs and rooms stays null.
            hotelInfo = blurredHotelManager.searchBlurredHotelInfo(String.valueOf(hotelId), checkInDate, checkOutDate);
            rooms = roomManager.searchBlurredRoom(String.valueOf(hotelId), checkInDate, checkOutDate);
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
            // IOException is printed like the rest here rather than sent at once. The null checks
            // below turn it into what 5.
            e.printStackTrace();
        }

        // 详情页只显示第一个房型，没有房型时按没有取到数据处理
        Message message;
        // For example, details plus two rooms give what 1, while details plus an empty room list
        // give what 5, the same as a network failure.
        if (hotelInfo != null && rooms != null && !rooms.isEmpty()) {
            // The details reply carries no rooms, so the list is attached here before the object
            // is handed to the Handler.
            hotelInfo.setRoom(rooms);
            message = handler.obtainMessage(1, hotelInfo);
        } else {
            message = handler.obtainMessage(5);
        }
        handler.sendMessage(message);
    }
}
