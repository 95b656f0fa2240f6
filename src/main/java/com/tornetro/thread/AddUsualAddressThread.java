/*
 * Adds an address, recipient and postcode to the logged-in member's usual addresses on a
 * background thread, and reports the outcome to the caller's Handler. run builds a MemberManager
 * through ManagerFactory, using the class name from a string resource, and calls addUsualAddress
 * with the member id. It sends what 1 on true, and 0 on false or on a non-IO exception. An
 * IOException sends what 5 and returns early.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.view.R;

import java.io.IOException;

/**
 * 为登录用户添加常用地址：1 成功，0 失败，5 网络错误
 */
public class AddUsualAddressThread extends Thread {

    private Context context;
    private Handler handler;
    private String address;
    private String recipient;
    private String postcode;

    public AddUsualAddressThread(Context context, Handler handler, String address, String recipient, String postcode) {
        this.context = context;
        this.handler = handler;
        this.address = address;
        this.recipient = recipient;
        this.postcode = postcode;
    }

    @Override
    public void run() {
        DidaApplication app = (DidaApplication) context.getApplicationContext();
        boolean success = false;
        try {
            // The IOException catch must stay above the generic Exception catch, because Java
            // rejects a superclass catch placed first. It is also the only path to what 5.
            MemberManager memberManager = (MemberManager) ManagerFactory.createManager(context.getResources().getString(R.string.MemberManager), context);
            // If getUserLogin() returns null, the id lookup throws NullPointerException. The
            // generic catch only prints it, so the caller gets what 0, not 5.
            success = memberManager.addUsualAddress(String.valueOf(app.getUserLogin().getId()), address, recipient, postcode);
        } catch (IOException e) {
            // 网络错误
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(5));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a true result, on false from the server, and after any non-IO exception,
        // which leaves success at its initial false.
        Message message = handler.obtainMessage(success ? 1 : 0);
        handler.sendMessage(message);
    }
}
