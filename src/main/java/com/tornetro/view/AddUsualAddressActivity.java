/*
 * Collects an address, recipient and postcode and adds them as a usual address through an
 * AddUsualAddressThread that runs in the background. The save listener copies the trimmed inputs
 * into fields and rejects the submission if any of them is empty. startThread hands those fields
 * to the worker together with a handler on the main looper. AddAddressHandler turns the returned
 * code into a success, failure or retry dialog.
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
import com.tornetro.form.UsualAddAddressForm;
import com.tornetro.thread.AddUsualAddressThread;
import com.tornetro.view.abs.AbstractBasicActivity;

public class AddUsualAddressActivity extends AbstractBasicActivity
{
	private ProgressDialog progressDialog;
	private Handler handler;
	/**
	 * Last submitted values; they are kept in fields so that a retry resends them unchanged.
	 */
	private String txtAddress;
	private String txtRecipient;
	private String txtPostcode;
	private UsualAddAddressForm addForm;
	private Thread thread;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.addressAdd));
		initForm();
		// This must be set before a save click can reach startThread, which passes the handler to
		// the worker.
		handler = new AddAddressHandler(getMainLooper());
		addForm.getBtnSave().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				txtAddress = addForm.getTxtAddress().getText().toString().trim();
				txtRecipient = addForm.getTxtRecipient().getText().toString().trim();
				txtPostcode = addForm.getTxtPostcode().getText().toString().trim();
				// Values are compared after trim, so blank-only fields are rejected as well.
				if (txtAddress.equals("") || txtRecipient.equals("") || txtPostcode.equals(""))
				{
					AlertDialogCreater.getAlertDialog(AddUsualAddressActivity.this, "请填写完整").show();
				} else
				{
					// A fresh dialog is made for each valid save, while the retry path reuses the
					// existing one.
					progressDialog = new ProgressDialog(AddUsualAddressActivity.this);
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
		// The layout is set before the views below are looked up by id.
		setFrameContext(R.layout.usual_add_address);
		try
		{
			// The form type comes from a string resource via FormFactory; exceptions are only
			// printed.
			addForm = (UsualAddAddressForm) FormFactory.createForm(getResources().getString(R.string.UsualAddAddressForm));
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
		addForm.setTxtAddress((EditText) findViewById(R.id.usual_add_address_txtAddress));
		addForm.setTxtRecipient((EditText) findViewById(R.id.usual_add_address_txtRecipient));
		addForm.setTxtPostcode((EditText) findViewById(R.id.usual_add_address_txtPostcode));
		addForm.setBtnSave((Button) findViewById(R.id.usual_add_address_btnSave));
	}

	/**
	 * Method startThread: 启动线程
	 * 
	 * @return void
	 */
	private void startThread()
	{
		// Each call builds a new thread because a started Thread cannot be run again.
		thread = new AddUsualAddressThread(AddUsualAddressActivity.this, handler, txtAddress, txtRecipient, txtPostcode);
		progressDialog.show();
		thread.start();
	}

	/**
	 * Function for Handler
	 */
	class AddAddressHandler extends Handler
	{
		public AddAddressHandler(final Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(final Message msg)
		{
			// 返回 1 表示添加成功，返回 0 表示添加失败，返回 5 表示网络错误
			if (msg.what == 1)
			{
				// Every handled code dismisses the progress dialog; unknown codes are ignored and
				// leave it showing.
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(AddUsualAddressActivity.this, "添加用户成功").setPositiveButton("确定", new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(final DialogInterface dialog, final int which)
					{
						// The screen closes only after the user accepts the success message.
						finish();
					}
				}).show();

			} else if (msg.what == 0)
			{
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(AddUsualAddressActivity.this, "添加用户失败").show();
			} else if (msg.what == 5)
			{
				progressDialog.dismiss();
				// On a network error, the user may retry with the same stored values or cancel and
				// stay on the form.
				AlertDialogCreater.getAlertDialog(AddUsualAddressActivity.this, R.string.sys_exit_network_error).setPositiveButton("重试", new DialogInterface.OnClickListener()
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
