/*
 * Adds a name, mobile and email as a usual linkman of the logged-in member on a background thread.
 * The MemberManager is built by ManagerFactory from a class name held in a string resource. The
 * result goes to the Handler as what 1 for true, 0 for false or a non-IO exception, and 5 for
 * IOException.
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
 * 为登录用户添加常用联系人：1 成功，0 失败，5 网络错误
 */
public class AddUsualLinkmanThread extends Thread {

    private Context context;
    private Handler handler;
    private String name;
    private String mobile;
    private String email;

    public AddUsualLinkmanThread(Context context, Handler handler, String name, String mobile, String email) {
        this.context = context;
        this.handler = handler;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
    }

    @Override
    public void run() {
        DidaApplication app = (DidaApplication) context.getApplicationContext();
        boolean success = false;
        try {
            MemberManager memberManager = (MemberManager) ManagerFactory.createManager(context.getResources().getString(R.string.MemberManager), context);
            // The member id comes from the application object. A null login throws
            // NullPointerException, which the Exception catch turns into what 0.
            success = memberManager.addUsualLinkman(String.valueOf(app.getUserLogin().getId()), name, mobile, email);
        } catch (IOException e) {
            // 网络错误
            e.printStackTrace();
            // Returns right after sending 5, so the caller never also receives a 0 for the same
            // attempt.
            handler.sendMessage(handler.obtainMessage(5));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // success is still false here whenever a non-IO exception was caught.
        Message message = handler.obtainMessage(success ? 1 : 0);
        handler.sendMessage(message);
    }
}
