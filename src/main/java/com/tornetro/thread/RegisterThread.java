/*
 * Registers a new member on a background thread through MemberManager.userRegister, sending the
 * mobile, MD5 password, device id and email. The Handler gets what 1 when registration returns
 * true, and what 0 when it returns false or one of the non-network caught exceptions occurs.
 * InvocationTargetException and IOException send what 5 and return.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.apache.http.ParseException;

/**
 * 注册线程：用手机号、邮箱、MD5 密码和设备号注册；what 1 表示成功，0 表示失败，5 表示网络错误。
 */
public class RegisterThread extends Thread {
    private Context context;
    private Handler handler;
    private String mobile;
    private String email;
    /**
     * Already hashed by the caller; this thread does not hash it.
     */
    private String md5Password;
    private String imei;

    public RegisterThread(Context context, Handler handler, String mobile, String email, String md5Password, String imei) {
        this.context = context;
        this.handler = handler;
        this.mobile = mobile;
        this.email = email;
        this.md5Password = md5Password;
        this.imei = imei;
    }

    public void run() {
        boolean success = false;
        try {
            MemberManager memberManager = (MemberManager) ManagerFactory.createManager(context.getResources().getString(R.string.MemberManager), context);
            // The argument order differs from the constructor's order: here it is mobile,
            // password, device id, then email.
            success = memberManager.userRegister(mobile, md5Password, imei, email);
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
            // One of the only two catches that report 5 and return early. The others fall through
            // with success still false.
            handler.sendMessage(handler.obtainMessage(5));
            e.printStackTrace();
            return;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // 连不上服务器
            handler.sendMessage(handler.obtainMessage(5));
            e.printStackTrace();
            return;
        }

        Message message;
        // Reached on a normal result and after any of the non-network catches, which all leave
        // success at its initial false.
        if (success) {
            message = handler.obtainMessage(1);
        } else {
            message = handler.obtainMessage(0);
        }
        handler.sendMessage(message);
    }
}
