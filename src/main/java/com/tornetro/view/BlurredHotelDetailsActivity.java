/*
 * Shows one blurred hotel's details, fetched on a background thread, and leads on to booking.
 * onCreate binds the layout views into a form object, creates a handler on the main looper and
 * starts a SearchBlurredHotelInfoThread with the hotelId extra from the launching intent, showing
 * a progress dialog meanwhile. On message what 1 the handler fills the form and saves the hotel
 * and its first room on the application's blurred hotel query; on what 5 it offers a retry or
 * closes the screen. When no user is logged in, the booking button goes through the login screen
 * first.
 */
package com.tornetro.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.async.AsyncBitmapLoader;
import com.tornetro.dialog.AlertDialogCreater;
import com.tornetro.dialog.MyProgressDialog;
import com.tornetro.entity.BlurredHotelInfo;
import com.tornetro.entity.BlurredRoom;
import com.tornetro.entity.Facilities;
import com.tornetro.entity.TrafficInformation;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.BlurredHotelDetailsForm;
import com.tornetro.thread.SearchBlurredHotelInfoThread;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;

public class BlurredHotelDetailsActivity extends AbstractBasicActivity {
	
	private BlurredHotelDetailsForm form;
	
	private DidaApplication app;

	/**
	 * Bound to the main looper, so the worker thread's messages are handled on the UI thread,
	 * where views may be touched.
	 */
	private Handler handler;

	private ProgressDialog progressDialog;

	private Thread thread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.strHotelDetails));

		
		// Must run before the button listener below is set, because that listener is attached to a
		// button the form only receives here.
		initForm();
		
		app = (DidaApplication)getApplicationContext();
		
		// Created before startThread because the thread is handed this handler to post its result
		// to.
		handler = new BlurredHotelDetailsHandler(getMainLooper());
		progressDialog = new MyProgressDialog(this); 
		progressDialog.setMessage(getResources().getString(R.string.onloading));
		startThread();
		
		form.getBtnBooking().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				// With no logged-in user, the login screen is opened for a result with request
				// code 1; onActivityResult goes on to booking only when login returns RESULT_OK
				// for that code.
				if(app.getUserLogin()==null){
					try {
						intent=IntentFactory.createIntent(BlurredHotelDetailsActivity.this,BlurredHotelDetailsActivity.this.getResources().getString(R.string.LoginActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					startActivityForResult(intent,1);
				}else{
					toNetBookking(intent);
				}
			}
		});
	}
	
	private void startThread(){
		// Requires the launching intent to carry an int extra named hotelId, which the list screen
		// puts there. Each call, including a retry from the error dialog, builds a new thread
		// object, since a Thread can be started only once.
		thread = new SearchBlurredHotelInfoThread(this, handler,this.getIntent().getExtras().getInt("hotelId"));
		progressDialog.show();
		thread.start();
	}
	
	/**
	 * Whatever intent is passed in is overwritten, so both callers pass null; the booking screen's
	 * class name comes from a string resource and IntentFactory turns it into an intent.
	 */
	public void toNetBookking(Intent intent){
		try {
			intent=IntentFactory.createIntent(BlurredHotelDetailsActivity.this,getResources().getString(R.string.BlurredHotelNetBookingActivity));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = null;
		if (requestCode == 1 && resultCode == RESULT_OK) {
			toNetBookking(intent);
		}
	}
	
	private void initForm() {
		// 隐藏底部布局
		findViewById(R.id.master_bottomLayout).setVisibility(View.GONE);
		// The frame layout is set before any findViewById below, because all the detail views live
		// in blurred_hotel_details.
		setFrameContext(R.layout.blurred_hotel_details);
		try {
			// The form class is named by a string resource and built by reflection through
			// FormFactory, so that resource must name a BlurredHotelDetailsForm type.
			form = (BlurredHotelDetailsForm)FormFactory.createForm(getResources().getString(R.string.BlurredHotelDetailsForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		form.setTxtBussinessArea((TextView)findViewById(R.id.blurred_hotel_details_txtBussinessArea));
		form.setTxtRate((TextView)findViewById(R.id.blurred_hotel_details_txtRate));
		form.setTxtHotelName((TextView)findViewById(R.id.blurred_hotel_details_txtHotelName));
		form.setRoomType((TextView)findViewById(R.id.blurred_hotel_details_roomType));
		form.setTxtBreakfast((TextView)findViewById(R.id.blurred_hotel_details_txtBreakfast));
		form.setTxtNetwork((TextView)findViewById(R.id.blurred_hotel_details_txtNetwork));
		form.setRoomPrice((TextView)findViewById(R.id.blurred_hotel_details_roomPrice));
		form.setTxtSavingPrice((TextView)findViewById(R.id.blurred_hotel_details_txtSavingPrice));
		form.setTxtFacilities((TextView)findViewById(R.id.blurred_hotel_details_txtFacilities));
		form.setTxtLandmarks((TextView)findViewById(R.id.blurred_hotel_details_txtLandmarks));
		form.setTxtHotelDetails((TextView)findViewById(R.id.blurred_hotel_details_txtHotelDetails));
		form.setBtnBooking((Button)findViewById(R.id.blurred_hotel_details_btnBooking));
		form.setBtnViewComments((Button)findViewById(R.id.blurred_hotel_details_btnViewComments));
		form.setHotelImage((ImageView)findViewById(R.id.blurred_hotel_details_hotelImage));
		form.setStarLay((ImageView)findViewById(R.id.blurred_hotel_details_starLay));
		form.setTrafficInformation((LinearLayout)findViewById(R.id.blurred_hotel_details_trafficLay));
	}
	
	private class BlurredHotelDetailsHandler extends Handler{
		
		public BlurredHotelDetailsHandler(Looper looper) {
            super(looper);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A message with what 1 carries the loaded BlurredHotelInfo in obj.
			if(msg.what==1){				
				BlurredHotelInfo blurredHotelInfo = (BlurredHotelInfo) msg.obj;
				// The hotel, and below it the shown room, are kept on the query held by the
				// application object, so they stay reachable after this activity ends.
				app.getBlurredHotelQuery().setHotel(blurredHotelInfo);
				form.getTxtBussinessArea().setText(blurredHotelInfo.getHotelBussinessArea());
				form.getTxtRate().setText(String.valueOf(blurredHotelInfo.getHotelRate()));
				form.getTxtHotelName().setText(blurredHotelInfo.getHotelName());
				form.getTxtHotelDetails().setText(blurredHotelInfo.getHotelDetails());
				// Only the first room and that room's first price entry are shown; the price and
				// saving lines further down read the same entry.
				BlurredRoom room = blurredHotelInfo.getRoom().get(0);
				form.getRoomType().setText(room.getTypeName());
				form.getTxtBreakfast().setText(room.getPriceList().get(0).getBreakfast());
				form.getTxtNetwork().setText(room.getNetwork());
				app.getBlurredHotelQuery().setRoom(room);
				String StrFacilities = "";
				List<Facilities> facilities = blurredHotelInfo.getFacilities();
				// Joins service names with commas and no trailing separator: two services A and B
				// give "A,B", and an empty list leaves an empty string.
				for (int i = 0; i < facilities.size(); i++) {
					String facility = facilities.get(i).getServiceName();
					if (i==facilities.size()-1) {
						StrFacilities += facility;
						continue;
					}
					StrFacilities += facility + ",";
				}
				form.getTxtFacilities().setText(StrFacilities);
				String StrLandmarks = "";
				List<String> landmarks = blurredHotelInfo.getLandmarks();
				// Same comma join as the facilities above.
				for (int i = 0; i < landmarks.size(); i++) {
					String landmark = landmarks.get(i);
					if (i==landmarks.size()-1) {
						StrLandmarks += landmark;
						continue;
					}
					StrLandmarks += landmark + ",";
				}
				form.getTxtLandmarks().setText(StrLandmarks);
				List<TrafficInformation> trafficInformations = blurredHotelInfo.getTrafficInformation();
				// One white TextView per traffic entry is appended to the layout, with two spaces
				// between name and distance.
				for (TrafficInformation trafficInformation : trafficInformations) {
					String StrTrafficInformation = trafficInformation.getName()+"  "+trafficInformation.getDistance();
					TextView textView = new TextView(BlurredHotelDetailsActivity.this);
					textView.setTextColor(Color.WHITE);
					textView.setText(StrTrafficInformation);
					form.getTrafficInformation().addView(textView);
				}
				
				// 按星级查找对应的图片资源，如 level35
				try {
					R.drawable d = new R.drawable();
					Class c = d.getClass();
					String temp = String.valueOf(blurredHotelInfo.getHotelStar());
					// Dots are stripped so that the star value maps to a field name in R.drawable;
					// a rating with no matching field throws NoSuchFieldException, which is caught
					// and leaves the star image as it was.
					Field field=c.getField("level" + temp.replace(".", ""));
					int img = field.getInt(d);
					form.getStarLay().setImageResource(img);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				
				// Pattern 0 prints no decimals and no grouping and rounds half-even: a reference
				// price of 399.5 and a price of 288 give a saving of 111.5, shown as 112.
				DecimalFormat decimalFormat = new DecimalFormat();
				decimalFormat.applyPattern("0");
				
				form.getTxtSavingPrice().setText(decimalFormat.format(room.getPriceList().get(0).getReferencePrice() - room.getPriceList().get(0).getPrice()));
				form.getRoomPrice().setText("￥" + decimalFormat.format(room.getPriceList().get(0).getPrice()));
				form.getTxtRate().setText(String.valueOf(blurredHotelInfo.getHotelRate()));
				AsyncBitmapLoader imgloader = new AsyncBitmapLoader();
				imgloader.execute(form.getHotelImage(),blurredHotelInfo.getHotelImage());
				// The progress dialog shown by startThread is closed only after every field has
				// been set.
				progressDialog.dismiss();
			}else if(msg.what == 5){
				// A message with what 5 is handled as a network error: the dialog's retry button
				// calls startThread again, which shows the progress dialog anew, and cancel
				// finishes the activity.
				progressDialog.dismiss();
				AlertDialogCreater
				.getAlertDialog(BlurredHotelDetailsActivity.this,
								R.string.sys_exit_network_error)
				.setPositiveButton("重试",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								startThread();
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).show();
			}
		}
		
	}

}
