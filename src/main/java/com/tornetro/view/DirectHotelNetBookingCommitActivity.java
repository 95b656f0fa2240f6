/*
 * Shows a confirmation page for a direct hotel booking and submits it on a background thread.
 * onCreate builds the form's view references first, then fills them from the query object held by
 * the application. The same step computes the total price and stores it back on that query.
 * Tapping submit starts a DirectHotelNetBookingCommitThread with a main-looper handler. The thread
 * reports a result code to that handler, and the handler dismisses the progress dialog and shows a
 * success, failure or network-retry dialog.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.DirectHotelNetBookingCommitForm;
import com.tornetro.thread.DirectHotelNetBookingCommitThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DirectHotelNetBookingCommitActivity extends AbstractBasicActivity {
	private DirectHotelNetBookingCommitForm form;
	private DidaApplication app;
	/**
	 * Holds the most recent submit thread. The click guard checks whether it is alive, so only one
	 * submit runs at a time.
	 */
	private Thread thread;
	private ProgressDialog progressDialog;
	/**
	 * Built on each accepted click and bound to the main looper, so handleMessage runs on the UI
	 * thread and can touch dialogs.
	 */
	private Handler handler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(getResources().getString(R.string.orderCommit));
		app = (DidaApplication) getApplication();
		// initForm must run before initText, because initText writes into the TextViews that
		// initForm stores on the form.
		this.initForm();
		this.initText();
		this.form.getBtnSubmit().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 上一次提交还在进行时不再提交
						if (thread != null && thread.isAlive()) {
							return;
						}
						// The handler and dialog are replaced on every new submit. The retry
						// button reuses whichever pair the last click created.
						handler = new DirectHotelNetBookingCommitHandler(getMainLooper());
						progressDialog = new ProgressDialog(DirectHotelNetBookingCommitActivity.this);
						progressDialog.setMessage(getResources().getString(R.string.onloading));
						startThread();
					}
				});
	}
	/**
	 * Copies check-in and check-out dates, room count, contacts, room type and hotel name from the
	 * application's query object, then derives the total price.
	 */
	private void initText(){
		form.getTxtCheckInDate().setText(app.getDirectHotelQuery().getCheckInDate());
		form.getTxtCheckOutDate().setText(app.getDirectHotelQuery().getCheckOutDate());
		form.getTxtRoomNum().setText(app.getDirectHotelQuery().getRoomNum() + "   间");
		form.getTxtLinkmenName().setText(app.getDirectHotelQuery().getLinkman().getName());
		form.getTxtLinkmenMobile().setText(app.getDirectHotelQuery().getLinkman().getMobile());
		form.getTxtLinkmenEmail().setText(app.getDirectHotelQuery().getLinkman().getEmail());
		form.getTxtLiveInName().setText(app.getDirectHotelQuery().getLiveInman().getName());
		form.getTxtLiveInMobile().setText(app.getDirectHotelQuery().getLiveInman().getMobile());
		form.getTxtLiveInEmail().setText(app.getDirectHotelQuery().getLiveInman().getEmail());
		form.getTxtRoomType().setText(app.getDirectHotelQuery().getRoom().getTypeName());
		form.getTxtHotelName().setText(app.getDirectHotelQuery().getHotel().getHotelName());
		// 计算房间费用
		int days = 1;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date checkInDate = df.parse(app.getDirectHotelQuery().getCheckInDate());
			Date checkOutDate = df.parse(app.getDirectHotelQuery().getCheckOutDate());
			// Nights are the 86,400,000 ms days between the two dates, rounded, so a span an hour
			// off across a daylight-saving change still counts its nights. A 2024-05-01 check-in
			// and 2024-05-03 check-out give 2. A check-out on or before check-in gives 0 or less,
			// so the total becomes 0 or negative.
			days = (int) Math.round((checkOutDate.getTime() - checkInDate.getTime()) / 86400000.0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The cast applies only to the first price-list entry's price, so that price is truncated
		// before multiplying. A price of 299.9 for 2 rooms over 3 nights gives 299 * 2 * 3 = 1794.
		int countPrice = (int) app.getDirectHotelQuery().getRoom().getPriceList().get(0).getPrice() * app.getDirectHotelQuery().getRoomNum() * days;
		form.getTxtCountPrice().setText(countPrice + "   元");
		// The total is written back onto the shared query object as well as shown on screen.
		app.getDirectHotelQuery().setCountPrice(countPrice);
	}
	private void initForm(){
		// Inflates the layout first, because every findViewById below needs it.
		this.setFrameContext(R.layout.direct_hotel_netbooking_commit);
		try {
			// Creates the form reflectively from a class name kept in a string resource. Any
			// failure is only printed.
			this.form = (DirectHotelNetBookingCommitForm) FormFactory
					.createForm(getResources().getString(
							R.string.DirectHotelNetBookingCommitForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		this.form.setBtnSubmit((Button) this
				.findViewById(R.id.direct_hotel_netbooking_commit_btnSubmit));
		this.form.setTxtLinkmenName((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtLinkmanName));
		this.form.setTxtLinkmenMobile((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtLinkmanMobile));
		this.form.setTxtLinkmenEmail((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtLinkmanEmail));
		this.form.setTxtLiveInName((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtLiveInName));
		this.form.setTxtLiveInMobile((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtLiveInMobile));
		this.form.setTxtLiveInEmail((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtLiveInEmail));
		this.form.setTxtCheckInDate((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtCheckInDate));
		this.form.setTxtCheckOutDate((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtCheckOutDate));
		this.form.setTxtRoomNum((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtRoomNum));
		this.form.setTxtHotelName((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtHotelName));
		this.form.setTxtRoomType((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtRoomType));
		this.form.setTxtCountPrice((TextView) findViewById(R.id.direct_hotel_netbooking_commit_txtCountPrice));
	}
	private void startThread() {
		// A new Thread object is created each time because a started Java thread cannot be started
		// again. Retry depends on this.
		this.thread = new DirectHotelNetBookingCommitThread(this, handler);
		// The dialog is shown before the thread starts, so it is already visible when the handler
		// later dismisses it.
		progressDialog.show();
		thread.start();
	}
	private class DirectHotelNetBookingCommitHandler extends Handler {
		public DirectHotelNetBookingCommitHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// 已离开本页时不再弹出对话框
			if (isFinishing() || isDestroyed()) {
				return;
			}
			// Result codes: 1 is success, 0 is failure, 5 is network error. Any other code is
			// ignored and leaves the progress dialog showing.
			if (msg.what == 1) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(DirectHotelNetBookingCommitActivity.this, "提交成功")
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = null;
						try {
							intent = IntentFactory.createIntent(DirectHotelNetBookingCommitActivity.this, 
									DirectHotelNetBookingCommitActivity.this.getResources().getString(R.string.OrderSuccessActivity));
							// CLEAR_TOP removes activities above an existing OrderSuccessActivity
							// instance in the back stack. finish() then closes this page.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
						startActivity(intent);
						finish();
					}
				}).show();
			} else if (msg.what == 0) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(DirectHotelNetBookingCommitActivity.this, "提交失败")
						.show();
			} else if (msg.what == 5) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(DirectHotelNetBookingCommitActivity.this, R.string.sys_exit_network_error)
						.setPositiveButton("重试", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Retry runs a fresh thread with the current handler and progress
								// dialog. It bypasses the alive check because the previous thread
								// has already reported.
								startThread();
							}
						}).setNegativeButton(R.string.cancel, null).show();
			}
		}
	} 
}
