/*
 * Deletes one usual hotel by its numeric id on a background thread. MemberManager.deleteUsualHotel
 * performs the call, and the Handler gets what 2 on true, 0 on false or a non-IO exception, and 5
 * on IOException.
 */
package com.tornetro.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.view.R;

import java.io.IOException;

/**
 * 删除一条常用酒店：2 成功，0 失败，5 网络错误
 */
public class DeleteUsualHotelThread extends Thread {

    private Context context;
    private Handler handler;
    private int id;

    public DeleteUsualHotelThread(Context context, Handler handler, int id) {
        this.context = context;
        this.handler = handler;
        this.id = id;
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            MemberManager memberManager = (MemberManager) ManagerFactory.createManager(context.getResources().getString(R.string.MemberManager), context);
            // The int id is turned into a string such as "7" before it is sent.
            success = memberManager.deleteUsualHotel(String.valueOf(id));
        } catch (IOException e) {
            // 网络错误
            e.printStackTrace();
            // The early return keeps the trailing 0/2 message from following this 5.
            handler.sendMessage(handler.obtainMessage(5));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-IO exception leaves success false and so ends here as what 0.
        Message message = handler.obtainMessage(success ? 2 : 0);
        handler.sendMessage(message);
    }
}
