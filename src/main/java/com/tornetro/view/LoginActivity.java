/*
 * Shows the login screen, restores any saved user name and password from default shared
 * preferences, and on the login button starts a LoginThread whose result comes back as a Message
 * to a handler on the main looper. The login click stores user name, password and device id in
 * fields that startThread reads, so the retry button in the network-error dialog sends the same
 * values again. On what 0 the handler stores the UserLogin in the application object, saves or
 * clears the credentials according to the two checkboxes, sets RESULT_OK and finishes; on 1 or 5
 * it dismisses the progress dialog and shows an alert. initForm runs before initText and before
 * the listeners are attached, because both read the widgets through the form.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.UserLogin;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.LoginForm;
import com.tornetro.thread.LoginThread;
import com.tornetro.view.abs.AbstractBasicActivity;

public class LoginActivity extends AbstractBasicActivity {

    private ProgressDialog progressDialog;
    private Handler handler;
    private Thread thread;
    /**
     * Opened once in initText and reused by LoginHandler; nothing it holds is written until commit
     * after a successful login.
     */
    private SharedPreferences.Editor myEditor;
    /**
     * These three values are captured at click time, so a retry sends what was typed at the last
     * click, not the current field contents.
     */
    private String userName;
    private String password;
    private String imei;

    private LoginForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getResources().getString(R.string.strLogin));
        initForm();
        initText();
        // Bound to the main looper so handleMessage runs on the UI thread, where it can touch the
        // dialog and widgets, whatever thread LoginThread sends from.
        handler = new LoginHandler(getMainLooper());

        // 登录按钮
        form.getBtnLogin().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                userName = form.getTxtUserName().getText().toString().trim();
                password = form.getTxtPassword().getText().toString().trim();
                // 没有设备号的设备以空串登录
                String deviceId = tm.getDeviceId();
                // A non-null id is lower-cased before sending, so "ABC123" goes out as "abc123".
                imei = deviceId == null ? "" : deviceId.toLowerCase();
                // A new dialog per click; LoginHandler dismisses whichever dialog this field holds
                // when the message arrives.
                progressDialog = new MyProgressDialog(LoginActivity.this);
                progressDialog.setMessage(getResources().getString(R.string.onloading));
                startThread();
            }
        });

        // 注册按钮
        form.getBtnRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    intent = IntentFactory.createIntent(LoginActivity.this, getResources().getString(R.string.RegisterActivity));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        // 激活按钮
        form.getBtnActivation().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    intent = IntentFactory.createIntent(LoginActivity.this, getResources().getString(R.string.ActivationActivity));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化共享参数。
     */
    private void initText() {
        // Keys saveUserName/userName and savePassword/password here match the ones LoginHandler
        // writes.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        myEditor = prefs.edit();
        // Each field is filled only when its flag is true, and its checkbox is ticked as well, so
        // the next successful login keeps saving that value.
        if (prefs.getBoolean("saveUserName", false)) {
            form.getTxtUserName().setText(prefs.getString("userName", ""));
            form.getChkSavingUsername().setChecked(true);
        }

        if (prefs.getBoolean("savePassword", false)) {
            form.getTxtPassword().setText(prefs.getString("password", ""));
            form.getChkSavingPassword().setChecked(true);
        }
        
    }

    /**
     * 初始化视图组件。
     */
    private void initForm() {
        // The login layout is set before the findViewById lookups below, which resolve ids from
        // it.
        setFrameContext(R.layout.login);

        try {
            // The form class is named by a string resource and built by FormFactory; the cast
            // assumes that class is a LoginForm.
            this.form = (LoginForm) FormFactory.createForm(getResources().getString(R.string.LoginForm));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The click listeners and LoginHandler reach these widgets only through the form, so every
        // setter here must run before they fire.
        form.setTxtUserName((EditText) findViewById(R.id.login_txtUsername));
        form.setTxtPassword((EditText) findViewById(R.id.login_txtPassword));
        form.setChkSavingPassword((CheckBox) findViewById(R.id.login_chkSavingPassword));
        form.setChkSavingUsername((CheckBox) findViewById(R.id.login_chkSavingUsername));
        form.setBtnLogin((Button) findViewById(R.id.login_btnLogin));
        form.setBtnRegister((Button) findViewById(R.id.login_btnRegister));
        form.setBtnActivation((Button) findViewById(R.id.login_btnActivation));
    }

    /** 登录消息处理器 */
    private class LoginHandler extends Handler {
        public LoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // 登录成功
            if (msg.what == 0) {
                UserLogin userLogin = (UserLogin) msg.obj;
                DidaApplication app = (DidaApplication) getApplication();
                // MainActivity checks this value for null to decide whether the gated menu entry
                // needs a login first.
                app.setUserLogin(userLogin);

                // 是否保存用户名
                if (form.getChkSavingUsername().isChecked()) {
                    myEditor.putBoolean("saveUserName", true);
                    // The saved text is read from the field now and is not trimmed, unlike the
                    // userName that was sent to the thread.
                    myEditor.putString("userName", form.getTxtUserName().getText().toString());
                } else {
                    myEditor.putBoolean("saveUserName", false);
                    // When the box is unchecked the value is overwritten with an empty string, so
                    // no earlier value is kept.
                    myEditor.putString("userName", "");
                }

                // 是否保存密码
                if (form.getChkSavingPassword().isChecked()) {
                    myEditor.putBoolean("savePassword", true);
                    myEditor.putString("password", form.getTxtPassword().getText().toString());
                } else {
                    myEditor.putBoolean("savePassword", false);
                    myEditor.putString("password", "");
                }

                // commit writes all the puts above in one synchronous step.
                myEditor.commit();

                // A caller that used startActivityForResult, such as MainActivity with request
                // code 1, sees RESULT_OK and can continue.
                setResult(RESULT_OK);
                progressDialog.dismiss();
                finish();
            } else if (msg.what == 1) { // 登录失败
                progressDialog.dismiss();
                AlertDialogCreater.getAlertDialog(LoginActivity.this, "用户名或密码错误").show();
            } else if (msg.what == 5) { // 网络错误
                progressDialog.dismiss();
                AlertDialogCreater.getAlertDialog(LoginActivity.this, R.string.sys_exit_network_error)
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry reuses the stored userName, password and imei and the same
                        // progressDialog.
                        startThread();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
            }
        }
    }

    // 线程开始
    private void startThread() {
        // A fresh LoginThread is built on each call because a Thread can only be started once; the
        // dialog is shown before start.
        thread = new LoginThread(this, handler, userName, password, imei);
        progressDialog.show();
        thread.start();
    }
}
