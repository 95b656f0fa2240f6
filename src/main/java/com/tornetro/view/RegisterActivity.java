/*
 * Registers a new account from a mobile number or e-mail plus a password typed twice. The submit
 * listener reads and trims the fields and the device ID, checks them in order and shows the first
 * failing message as a dialog. When all checks pass it hashes the password and starts
 * RegisterThread with the values stored in fields. RegisterHandler, on the main looper, closes the
 * progress dialog and reports success, failure or a network error, whose retry runs startThread
 * again with the same stored values.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.RegisterForm;
import com.tornetro.thread.RegisterThread;
import com.tornetro.utils.DigestUtils;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册
 */
public class RegisterActivity extends AbstractBasicActivity {
	private RegisterForm form;
	private Handler handler;
	private Thread thread;
	private ProgressDialog progressDialog;
	/**
	 * mobile, email, md5password and imei are kept as fields so startThread can send them again on
	 * retry without rereading the form.
	 */
	private String mobile;
	private String email;
	private String md5password;
	private String imei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.strRegister));
		initForm();
		handler = new RegisterHandler(this.getMainLooper());
		form.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取设备编号
				TelephonyManager tm = (TelephonyManager) RegisterActivity.this
						.getSystemService(Context.TELEPHONY_SERVICE);
				mobile = form.getTxtMobile().getText().toString().trim();
				email = form.getTxtEmail().getText().toString().trim();
				String password = form.getTxtPassword().getText().toString()
						.trim();
				String repassword = form.getTxtRePassword().getText().toString()
						.trim();
				// The device ID from TelephonyManager is sent along with the registration.
				imei = tm.getDeviceId();
				if ((mobile.equals("") && email.equals(""))
						|| password.equals("") || repassword.equals("")) {
					AlertDialogCreater
							.getAlertDialog(RegisterActivity.this, "请填写完整")
							.show();
				} else if (!mobile.equals("") && (mobile.length() != 11 || !is(mobile, "[0-9]*"))) {
					AlertDialogCreater.getAlertDialog(RegisterActivity.this,
							"手机号码必须是11位数字").show();
				} else if (!email.equals("") && !is(email, "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
					AlertDialogCreater.getAlertDialog(RegisterActivity.this,
							"邮箱格式不正确").show();
				} else if (!password.equals(repassword)) {
					AlertDialogCreater.getAlertDialog(RegisterActivity.this,
							"两次输入密码不一致！").show();
				} else {
					// MD5加密
					md5password = DigestUtils
							.getMD5Str(DigestUtils.supplementString(password,
									"*", 50));
					thread = new RegisterThread(RegisterActivity.this, handler,
							mobile, email, md5password, imei);
					// The progress dialog is created only on a valid submit, before startThread
					// shows it; the handler's dismiss calls depend on it existing.
					progressDialog = new MyProgressDialog(
							RegisterActivity.this);
					progressDialog.setMessage(getResources().getString(
							R.string.onloading));
					startThread();
				}
			}
		});
	}

	private void initForm() {
		setFrameContext(R.layout.register);
		try {
			form = (RegisterForm) FormFactory.createForm(getResources()
					.getString(R.string.RegisterForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setBtnSubmit((Button) findViewById(R.id.register_btnSubmit));
		form.setTxtEmail((EditText) findViewById(R.id.register_txtEmail));
		form.setTxtMobile((EditText) findViewById(R.id.register_txtMobile));
		form.setTxtPassword((EditText) findViewById(R.id.register_txtPassword));
		form.setTxtRePassword((EditText) findViewById(R.id.register_txtRePassword));
	}

	/**
	 * 用正则表达式验证输入项是否完全匹配
	 */
	public boolean is(String str, String restr) {
		Pattern pattern = Pattern.compile(restr);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 开启注册线程
	 */
	private void startThread() {
		thread = new RegisterThread(RegisterActivity.this, handler, mobile,
				email, md5password, imei);
		progressDialog.show();
		thread.start();
	}

	/**
	 * Runs on the main looper so the replies from RegisterThread can show dialogs.
	 */
	private class RegisterHandler extends Handler {
		RegisterHandler(Looper mainLooper) {
			super(mainLooper);
		}

		public void handleMessage(Message msg) {
			// Code 1 reports success and its confirm button closes the page; code 0 reports
			// failure and leaves the form open for edits; code 5 offers a retry, and its cancel
			// button only closes the dialog.
			if (msg.what == 1) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(RegisterActivity.this,
						"注册成功！")
						.setPositiveButton(R.string.confirm,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();
			} else if (msg.what == 0) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(RegisterActivity.this,
						"注册失败！").show();
			} else if (msg.what == 5) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(RegisterActivity.this,
						R.string.sys_exit_network_error).setPositiveButton(
						"重试", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								startThread();
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		}
	}
}
