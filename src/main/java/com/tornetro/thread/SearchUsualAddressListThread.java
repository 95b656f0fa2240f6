/*
 * Runs on a worker thread, asks the member manager for the logged-in user's usual addresses and
 * reports back through the handler. An IOException sends only what 5 and stops. Every other path,
 * including other exceptions and a null result, ends with one what 1 message whose obj is a list,
 * empty when nothing was loaded.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询登录用户的常用地址：1 带列表（不为 null），5 网络错误
 */
public class SearchUsualAddressListThread extends Thread {

    private Context context;
    private Handler handler;

    public SearchUsualAddressListThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        DidaApplication app = (DidaApplication) context.getApplicationContext();
        List<UsualAddressList> list = null;
        try {
            MemberManager memberManager = (MemberManager) ManagerFactory.createManager(context.getResources().getString(R.string.MemberManager), context);
            // The user id goes to the server as its decimal string; for example, id 42 becomes
            // "42".
            list = memberManager.searchUsualAddressList(String.valueOf(app.getUserLogin().getId()));
        } catch (IOException e) {
            // 网络错误
            e.printStackTrace();
            handler.sendMessage(handler.obtainMessage(5));
            // Returning here keeps the what 1 message from following the error message.
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<UsualAddressList>();
        }
        Message message = handler.obtainMessage(1, list);
        handler.sendMessage(message);
    }
}
