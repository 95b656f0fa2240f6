/*
 * Collects mobile, email and password for account activation, runs an ActivationThread in the
 * background, and shows its outcome on the UI thread. The submit listener validates the input and
 * stores it in fields. startThread passes those fields, together with the main-looper handler, to
 * the worker thread. ActivationHandler then reacts to the result code the thread posts back.
 * Because the inputs live in fields, the network-error retry can start a new thread with exactly
 * the same values.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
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
import com.tornetro.thread.ActivationThread;
import com.tornetro.utils.DigestUtils;
import com.tornetro.view.abs.AbstractBasicActivity;

public class ActivationActivity extends AbstractBasicActivity
{

	private RegisterForm form;
	private Thread thread;
	private ProgressDialog progressDialog;
	/**
	 * Bound to the main looper, so results posted by the worker thread are handled on the UI
	 * thread, where dialogs may be changed.
	 */
	private Handler handler;
	private String mobile;
	private String email;
	private String md5password;
	private String imei;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.activation));
		initForm();
		// Created before the button is wired, because startThread hands this handler to the worker
		// thread.
		handler = new ActivationHandler(getMainLooper());
		form.getBtnSubmit().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				// 激活
				final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				mobile = form.getTxtMobile().getText().toString().trim();
				email = form.getTxtEmail().getText().toString().trim();
				final String password = form.getTxtPassword().getText().toString().trim();
				imei = tm.getDeviceId();
				// The check runs after trim, so input made only of spaces also counts as missing.
				if (mobile.equals("") || email.equals("") || password.equals(""))
				{
					AlertDialogCreater.getAlertDialog(ActivationActivity.this, "请填写完整").show();
				} else
				{
					// 启动激活
					md5password = DigestUtils.getMD5Str(DigestUtils.supplementString(password, "*", 50));
					progressDialog = new MyProgressDialog(ActivationActivity.this);
					progressDialog.setMessage(getResources().getString(R.string.onloading));
					startThread();
				}
			}
		});
	}

	/**
	 * Method initForm: 初始化表单
	 *
	 * @return void
	 */
	private void initForm()
	{
		setFrameContext(R.layout.activation);
		try
		{
			// The form class is named by a string resource and built through FormFactory; lookup
			// failures here are only printed.
			form = (RegisterForm) FormFactory.createForm(getResources().getString(R.string.RegisterForm));
		} catch (final Resources.NotFoundException e)
		{
			e.printStackTrace();
		} catch (final InstantiationException e)
		{
			e.printStackTrace();
		} catch (final IllegalAccessException e)
		{
			e.printStackTrace();
		} catch (final ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		// These setters run after setFrameContext, so the views are found by id within this
		// layout.
		form.setBtnSubmit((Button) findViewById(R.id.activation_btnSubmit));
		form.setTxtEmail((EditText) findViewById(R.id.activation_txtEmail));
		form.setTxtMobile((EditText) findViewById(R.id.activation_txtMobile));
		form.setTxtPassword((EditText) findViewById(R.id.activation_txtPassword));
	}

	/**
	 * Method startThread: 启动线程
	 *
	 * @return void
	 */
	private void startThread()
	{
		// A new thread object is built on each call because a Java Thread cannot be started twice;
		// this lets the retry button call startThread again.
		thread = new ActivationThread(ActivationActivity.this, handler, mobile, email, md5password, imei);
		progressDialog.show();
		thread.start();
	}

	private class ActivationHandler extends Handler
	{
		ActivationHandler(final Looper looper)
		{
			super(looper);
		}

		/**
		 * @see android.os.Handler#handleMessage(android.os.Message msg)
		 */
		@Override
		public void handleMessage(final Message msg)
		{
			// 返回 1 表示激活成功，返回 0 表示激活失败，返回 5 表示网络错误
			if (msg.what == 1)
			{
				// Each handled code dismisses the progress dialog first; a code other than 1, 0 or
				// 5 matches no branch, so the dialog stays up.
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(ActivationActivity.this, "激活成功！").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						// The activity closes only once the user confirms the success alert.
						finish();
					}
				}).show();
			} else if (msg.what == 0)
			{
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(ActivationActivity.this, "激活失败！").show();
			} else if (msg.what == 5)
			{
				progressDialog.dismiss();
				// Retry resends the stored inputs and shows the same progressDialog again; Cancel
				// just closes the alert.
				AlertDialogCreater.getAlertDialog(ActivationActivity.this, R.string.sys_exit_network_error).setPositiveButton("重试", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						startThread();
					}
				}).setNegativeButton(R.string.cancel, null).show();
			}
		}
	}
}
