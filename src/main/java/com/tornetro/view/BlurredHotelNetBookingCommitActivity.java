/*
 * Shows the booking details gathered on the previous screen, read from the query object the
 * application holds, and submits them on a background thread. The submit button builds a handler
 * on the main looper and a progress dialog, then startThread runs
 * BlurredHotelNetBookingCommitThread with that handler. The handler dismisses the dialog and
 * reacts to message codes 1, 0 and 5. On 1 it moves on to the order success screen, on 0 it shows
 * a failure alert, and on 5 it offers a retry that calls startThread again with the same handler
 * and dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.BlurredHotelNetBookingCommitForm;
import com.tornetro.thread.BlurredHotelNetBookingCommitThread;
import com.tornetro.view.abs.AbstractBasicActivity;

public class BlurredHotelNetBookingCommitActivity extends AbstractBasicActivity {

	private DidaApplication app;
	private BlurredHotelNetBookingCommitForm form;
	/**
	 * handler, progressDialog and thread are shared by the submit listener, startThread and the
	 * handler class. thread is also checked on each tap, so a tap is skipped while a submission is
	 * still running.
	 */
	private Handler handler;
	private ProgressDialog progressDialog;
	private Thread thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setPageTitle(this.getResources().getString(R.string.strNetBooking));
		
		app = (DidaApplication) this.getApplicationContext();
		
		// initForm must come first, because initText and the listeners read their views through
		// form.
		initForm();
		initText();
		
		form.getBtnBack().setOnClickListener(new View.OnClickListener() {
 
			@Override
			public void onClick(View v) {
                // Finishing without setting a result returns RESULT_CANCELED to the booking
                // screen, which then leaves its fields as they were.
                finish();
			}
		});
		
		form.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 上一次提交还在进行时不再提交
				if (thread != null && thread.isAlive()) {
					return;
				}
				// A new handler and dialog are made on every tap that submits, and startThread uses these
				// fields, so this must run before it. The handler is bound to the main looper so
				// that dialogs are shown on the UI thread.
				handler = new BlurredHotelNetBookingCommitHandler(getMainLooper());
				progressDialog = new MyProgressDialog(
						BlurredHotelNetBookingCommitActivity.this);
				progressDialog.setMessage(getResources().getString(
						R.string.onloading));
				startThread();
			}
		});
		
	}

	
	/**
	 * Reads the contact and guest objects directly, relying on the booking screen's submit checks
	 * to have stored both. The total shown is the one the booking screen stored, not worked out
	 * again here. The invoice address object is read only when needInvoice is set.
	 */
	private void initText(){
		form.getTxtCheckInDate().setText(app.getBlurredHotelQuery().getCheckInDate());
		form.getTxtCheckOutDate().setText(app.getBlurredHotelQuery().getCheckOutDate());
		form.getTxtRoomNum().setText(app.getBlurredHotelQuery().getRoomNum() + "   间");

		form.getTxtCountPrice().setText(app.getBlurredHotelQuery().getCountPrice() + "   元");
		
		form.getTxtLinkmanName().setText(app.getBlurredHotelQuery().getLinkman().getName());
		form.getTxtLinkmanMobile().setText(app.getBlurredHotelQuery().getLinkman().getMobile());
		form.getTxtLinkmanEmail().setText(app.getBlurredHotelQuery().getLinkman().getEmail());
		
		form.getTxtLiveInName().setText(app.getBlurredHotelQuery().getLiveInMan().getName());
		form.getTxtLiveInMobile().setText(app.getBlurredHotelQuery().getLiveInMan().getMobile());
		form.getTxtLiveInEmail().setText(app.getBlurredHotelQuery().getLiveInMan().getEmail());
		
		form.getTxtHotelName().setText(app.getBlurredHotelQuery().getHotel().getHotelName());
		form.getTxtRoomType().setText(app.getBlurredHotelQuery().getRoom().getTypeName());
		
		if(app.getBlurredHotelQuery().getNeedInvoice()){
			form.getInvoiceLay().setVisibility(View.VISIBLE);
			
			form.getTxtInvoiceTitle().setText(app.getBlurredHotelQuery().getInvoiceTitle());
			form.getTxtInvoiceProject().setText(app.getBlurredHotelQuery().getInvoiceProject());
			form.getTxtInvoiceAddress().setText(app.getBlurredHotelQuery().getAddress().getAddress());
		}else {
			form.getInvoiceLay().setVisibility(View.GONE);
		}
	}
	
	private void initForm() {
		// The layout is set before the findViewById lookups below, which need it in place.
		setFrameContext(R.layout.blurred_hotel_netbooking_commit);

		try {
			// The form class comes from a name kept in a string resource. On any of the caught
			// exceptions the trace is printed and form stays null.
			form = (BlurredHotelNetBookingCommitForm) FormFactory
					.createForm(this.getResources().getString(
							R.string.BlurredHotelNetBookingCommitForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// The back button is the view with the update id in this layout.
		form.setBtnBack((Button) findViewById(R.id.blurred_hotel_netbooking_commit_btnUpdate));
		form.setBtnSubmit((Button) findViewById(R.id.blurred_hotel_netbooking_commit_btnSubmit));
		
		form.setTxtLinkmanName((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtLinkmanName));
		form.setTxtLinkmanMobile((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtLinkmanMobile));
		form.setTxtLinkmanEmail((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtLinkmanEmail));
		form.setTxtLiveInName((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtLiveInName));
		form.setTxtLiveInMobile((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtLiveInMobile));
		form.setTxtLiveInEmail((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtLiveInEmail));
		form.setTxtCheckInDate((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtCheckInDate));
		form.setTxtCheckOutDate((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtCheckOutDate));
		form.setTxtRoomNum((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtRoomNum));
		form.setTxtInvoiceTitle((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtInvoiceTitle));
		form.setTxtInvoiceProject((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtInvoiceProject));
		form.setTxtInvoiceAddress((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtInvoiceAddress));
		form.setInvoiceLay((LinearLayout) findViewById(R.id.blurred_hotel_netbooking_commit_invoiceLay));
		form.setTxtCountPrice((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtCountPrice));
		form.setTxtHotelName((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtHotelName));
		form.setTxtRoomType((TextView) findViewById(R.id.blurred_hotel_netbooking_commit_txtRoomType));
	}
	
	
	/**
	 * Runs on the looper it is given, the main one here, so its dialogs are shown on the UI
	 * thread. Messages with codes other than 1, 0 and 5 are ignored and leave the progress dialog
	 * open.
	 */
	private class BlurredHotelNetBookingCommitHandler extends Handler {

		public BlurredHotelNetBookingCommitHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				progressDialog.dismiss();
				AlertDialogCreater.getAlertDialog(BlurredHotelNetBookingCommitActivity.this, "提交成功")
								.setPositiveButton(R.string.confirm,
								        new DialogInterface.OnClickListener() {
								            @Override
								            public void onClick(DialogInterface dialog, int which) {
								        		Intent intent = null;
								        		try {
													intent = IntentFactory.createIntent( 
															   BlurredHotelNetBookingCommitActivity.this,
															   getResources().getString(
																	   R.string.OrderSuccessActivity));
													// FLAG_ACTIVITY_CLEAR_TOP closes the activities
													// above an existing order success screen in the task
													// instead of stacking another copy. finish then also
													// closes this screen.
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
			    AlertDialogCreater.getAlertDialog(BlurredHotelNetBookingCommitActivity.this, "提交失败")
				   .show();
			} else if (msg.what == 5) {

				progressDialog.dismiss();
				AlertDialogCreater
						.getAlertDialog(BlurredHotelNetBookingCommitActivity.this,
								R.string.sys_exit_network_error)
						.setPositiveButton("重试",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {

										// Starts a new thread that reuses the handler and progress
										// dialog from the last submit tap and shows that dialog
										// again.
										startThread();

									}
								})
						.setNegativeButton(R.string.cancel, null).show();				
				}

			}
		}
	
	private void startThread() {
		
		// A new Thread object is needed on each call, since a Java thread can be started only
		// once. This covers both the first submit and each retry.
		thread = new BlurredHotelNetBookingCommitThread(BlurredHotelNetBookingCommitActivity.this,handler);
		progressDialog.show();
		thread.start();
	}
}
