/*
 * Collects a name, mobile number and email and adds them as a usual linkman through an
 * AddUsualLinkmanThread that runs off the UI thread. The save listener trims and stores the three
 * inputs, then shows an alert if any is empty, or otherwise starts the worker. startThread passes
 * the stored values and the main-looper handler to the thread. AddLinkmanHandler receives the
 * result code and shows a matching dialog. On a network error, that dialog can start the thread
 * again with the same values.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.factory.FormFactory;
import com.tornetro.form.UsualAddLinkmanForm;
import com.tornetro.thread.AddUsualLinkmanThread;
import com.tornetro.view.abs.AbstractBasicActivity;

public class AddUsualLinkmanActivity extends AbstractBasicActivity
{

	private ProgressDialog progressDialog;
	private Handler handler;
	/**
	 * These hold the most recent valid input, so the retry button can resend it without rereading
	 * the form.
	 */
	private String usualLinkmanName;
	private String usualLinkmanMobile;
	private String usualLinkmanEmail;
	private UsualAddLinkmanForm addForm;
	private Thread thread;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.linkmanAdd));
		initForm();
		// The handler is built before the listener below can fire, because startThread reads it.
		handler = new AddLinkmanHandler(getMainLooper());
		addForm.getBtnSave().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				usualLinkmanName = addForm.getTxtUsualAddLinkmanTxtName().getText().toString().trim();
				usualLinkmanMobile = addForm.getTxtUsualAddLinkmanTxtMobile().getText().toString().trim();
				usualLinkmanEmail = addForm.getTxtUsualAddLinkmanTxtEmail().getText().toString().trim();
				// Trimmed before the check, so a field holding only spaces counts as empty.
				if (usualLinkmanName.equals("") || usualLinkmanMobile.equals("") || usualLinkmanEmail.equals(""))
				{
					AlertDialogCreater.getAlertDialog(AddUsualLinkmanActivity.this, "请填写完整").show();
				} else
				{
					// Each valid save gets its own dialog; a retry shows this same one again.
					progressDialog = new ProgressDialog(AddUsualLinkmanActivity.this);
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
	public void initForm()
	{
		// The views below are looked up by id after this layout is set.
		setFrameContext(R.layout.usual_add_linkman);
		try
		{
			// FormFactory builds the form from a class name held in a string resource; its
			// exceptions are only printed.
			addForm = (UsualAddLinkmanForm) FormFactory.createForm(getResources().getString(R.string.AddUsualLinkman));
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
		addForm.setTxtUsualAddLinkmanTxtName((EditText) findViewById(R.id.usual_add_linkman_txtName));
		addForm.setTxtUsualAddLinkmanTxtMobile((EditText) findViewById(R.id.usual_add_linkman_txtMobile));
		addForm.setTxtUsualAddLinkmanTxtEmail((EditText) findViewById(R.id.usual_add_linkman_txtEmail));
		addForm.setBtnSave((Button) findViewById(R.id.usual_add_linkman_btnSave));
	}

	/**
	 * Method startThread: 启动线程
	 *
	 * @return void
	 */
	private void startThread()
	{
		// Thread objects cannot be restarted, so a new one is made on each call, including
		// retries.
		thread = new AddUsualLinkmanThread(AddUsualLinkmanActivity.this, handler, usualLinkmanName, usualLinkmanMobile, usualLinkmanEmail);
		progressDialog.show();
		thread.start();
	}

	/**
	 * Function for Handler
	 */
	class AddLinkmanHandler extends Handler
	{
		public AddLinkmanHandler(final Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(final Message msg)
		{

			// 返回 1 表示添加成功，返回 0 表示添加失败，返回 5 表示网络错误
			if (msg.what == 1)
			{
				// Codes 1, 0 and 5 each dismiss the progress dialog; any other code leaves it
				// showing.
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(AddUsualLinkmanActivity.this, "添加用户成功").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						// The activity finishes only after the user acknowledges success.
						finish();
					}
				}).show();

			} else if (msg.what == 0)
			{
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(AddUsualLinkmanActivity.this, "添加用户失败").show();
			} else if (msg.what == 5)
			{
				progressDialog.dismiss();
				// Retry calls startThread with the stored linkman fields; Cancel keeps the user on
				// the form.
				AlertDialogCreater.getAlertDialog(AddUsualLinkmanActivity.this, R.string.sys_exit_network_error).setPositiveButton("重试", new DialogInterface.OnClickListener()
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
