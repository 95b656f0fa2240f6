/*
 * Logs a member in on a background thread in two calls. MemberManager.getLoginCode first derives a
 * code from the user name, password and device id, and userLogin then signs in with that name and
 * code. Network failures, and reflection failures from building the manager
 * (InvocationTargetException), send what 5. Every other outcome ends in the id check, which sends
 * what 0 with the UserLogin or what 1.
 */
package com.tornetro.thread;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.tornetro.entity.UserLogin;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.view.R;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.apache.http.ParseException;

/**
 * 登录线程：用户名、密码和设备号算出登录码后登录；what 0 表示登录成功（obj 为 UserLogin），
 * 1 表示服务器拒绝，5 表示网络错误。
 */
public class LoginThread extends Thread {
    private Context context;
    private Handler handler;
    private String userName;
    private String password;
    /**
     * Device id, passed only into the login-code calculation.
     */
    private String imei;

    public LoginThread(Context context, Handler handler, String userName, String password, String imei) {
        this.context = context;
        this.handler = handler;
        this.userName = userName;
        this.password = password;
        this.imei = imei;
    }

    public void run() {
        UserLogin userLogin = null;
        try {
            MemberManager memberManager = (MemberManager) ManagerFactory.createManager(context.getResources().getString(R.string.MemberManager), context);
            // This call must come first, because userLogin receives only the user name and this
            // code, never the password itself.
            String loginCode = memberManager.getLoginCode(userName, password, imei);
            userLogin = memberManager.userLogin(userName, loginCode);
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
            // InvocationTargetException and IOException are the only catches that send 5 and
            // return. Every other caught exception falls through with userLogin still null, and so
            // ends as what 1.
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

        // 服务器拒绝时返回的 UserLogin 没有 Id（为 0）
        Message message;
        // For example, a returned object with id 17 yields what 0 carrying that object, while id 0
        // or a null result yields what 1.
        if (userLogin != null && userLogin.getId() != 0) {
            message = handler.obtainMessage(0, userLogin);
        } else {
            message = handler.obtainMessage(1);
        }
        handler.sendMessage(message);
    }
}
