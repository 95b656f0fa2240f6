/*
 * Submits the blurred-hotel booking held in the application's BlurredHotelQuery on a background
 * thread and reports the outcome to a Handler. run reads the device id and clears invoice fields
 * when no invoice is wanted. It then builds an OrderManager through ManagerFactory from a
 * class-name string resource and passes every booking value to blurredHotelBooking as a string.
 * The handler receives what=1 when the booking returns true, what=0 when it returns false or most
 * exceptions are caught, and only what=5 on InvocationTargetException.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.BlurredHotelQuery;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.OrderManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.apache.http.ParseException;

public class BlurredHotelNetBookingCommitThread extends Thread {
    private Context context;
    private Handler handler;
    public BlurredHotelNetBookingCommitThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    
    public void run() {
        DidaApplication app = (DidaApplication) context.getApplicationContext();
        boolean success = false;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission. Without it a SecurityException escapes
        // here, outside the try, and ends the thread with no message sent.
        String imei = telephonyManager.getDeviceId();
        BlurredHotelQuery bhq = app.getBlurredHotelQuery();
        // With no invoice wanted, title and project become empty and a new address with id 0
        // replaces any chosen one. This way the booking call can read the address id without a
        // null and sends "0". The changes are made on the shared query, so earlier invoice input
        // is lost.
        if (!bhq.getNeedInvoice()) {
            bhq.setInvoiceTitle("");
            bhq.setInvoiceProject("");
            bhq.setAddress(new UsualAddressList());
            bhq.getAddress().setId(0);
        }
        try {
            // The manager is created by reflection, which explains the reflective exceptions
            // caught below.
            OrderManager orderManager = (OrderManager) ManagerFactory.createManager(context.getResources().getString(R.string.OrderManager), context);
            // needInvoice is sent as "1" or "0", one argument is always an empty string, and the
            // device id goes last.
            success = orderManager.blurredHotelBooking(String.valueOf(bhq.getHotel().getHotelID()), bhq.getCheckInDate(), bhq.getCheckOutDate(), String.valueOf(bhq.getRoom().getRoomId()), String.valueOf(app.getUserLogin().getId()), String.valueOf(bhq.getLinkman().getId()), bhq.getLiveInMan().getName(), String.valueOf(bhq.getRoomNum()), String.valueOf(bhq.getNeedInvoice() ? 1 : 0), bhq.getInvoiceTitle(), bhq.getInvoiceProject(), String.valueOf(bhq.getAddress().getId()), String.valueOf(bhq.getCountPrice()), "", imei);            
        } catch (NullPointerException e) {
            e.printStackTrace();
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
            // Reflection raises InvocationTargetException when the invoked constructor or method
            // throws. This branch sends what=5 and returns so no second message follows.
            Message message = handler.obtainMessage(5);
            handler.sendMessage(message);
            e.printStackTrace();
            return;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // success stays false after any other caught exception, so those cases report what=0 like
        // a refused booking.
        Message message;
        if (success) {
            message = handler.obtainMessage(1, null);
        } else {
            message = handler.obtainMessage(0, null);            
        }
        handler.sendMessage(message);
    }
}
