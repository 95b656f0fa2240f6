/*
 * Offers two ways to book the hotel held in the application's current direct hotel query. The
 * online option opens the net booking screen at once when a user is logged in. Otherwise it opens
 * the login screen for a result with request code 1, and onActivityResult continues to net booking
 * once login returns RESULT_OK. The phone option starts a DirectHotelPhoneBookingThread and opens
 * the dialer with the hotel's number.
 */
package com.tornetro.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tornetro.application.DidaApplication;
import com.tornetro.factory.FormFactory;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.DirectHotelBookingSelectionForm;
import com.tornetro.thread.DirectHotelPhoneBookingThread;
import com.tornetro.view.abs.AbstractBasicActivity;

/**
 * 注释：房车预订选择</br>
 */
public class DirectHotelBookingSelectionActivity extends AbstractBasicActivity {

	private DirectHotelBookingSelectionForm form;

	private DidaApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle(getResources().getString(R.string.strBookingSelection));

		initForm();

		// Set after initForm but before any click can reach the listeners below, which both read
		// it.
		app = (DidaApplication) this.getApplicationContext();

		form.getNetBookingLay().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = null;
				if (app.getUserLogin() == null) {
					try {
						intent = IntentFactory.createIntent(
								DirectHotelBookingSelectionActivity.this,
								getResources().getString(
										R.string.LoginActivity));
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					// Request code 1 is what onActivityResult matches to resume online booking
					// after login.
					startActivityForResult(intent, 1);
				} else {
					toNetBookking(intent);
				}
			}
		});

		form.getPhoneBookingLay().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new DirectHotelPhoneBookingThread(DirectHotelBookingSelectionActivity.this).start();
				// The hotline is used unless it equals the empty string, in which case the hotel
				// phone is used instead. ACTION_DIAL only fills in the dialer; the user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:"
								+ (app.getDirectHotelQuery().getHotelHottel().equals("")
								     ? app.getDirectHotelQuery().getHotelPhone(): app.getDirectHotelQuery().getHotelHottel())));
				startActivity(intent);
			}
		});
	}

	/**
	 * 去网上预订
	 * @param intent
	 */
	public void toNetBookking(Intent intent){
		// The intent argument is always replaced here, so callers pass null. The new intent
		// targets the activity named by the DirectHotelNetBookingActivity string resource.
		try {
			intent = IntentFactory.createIntent(DirectHotelBookingSelectionActivity.this,
					getResources().getString(
							R.string.DirectHotelNetBookingActivity));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		startActivity(intent);
	}

	  /*
	   * 请求返回处理
	   * */
	   @Override
	     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        Intent intent = null;

	        // Any other request code, or a login that does not return RESULT_OK, does nothing and
	        // leaves the user on this screen.
	        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
	            // 之前要求去网上预定，登录完毕之后还要到网上预定界面
	            toNetBookking(intent);
	        } 
	    }	
	
	/**
	 * 表单初始化
	 */
	private void initForm() {
		this.setFrameContext(R.layout.direct_hotel_booking_selection);
		try {
			// The form class is named by a string resource; on any of the caught errors form stays
			// null.
			form = (DirectHotelBookingSelectionForm) FormFactory.createForm(getResources().getString(R.string.DirectHotelBookingSelectionForm));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		form
				.setNetBookingLay((LinearLayout) this
						.findViewById(R.id.direct_hotel_booking_selection_netBookingLay));
		form
				.setPhoneBookingLay((LinearLayout) this
						.findViewById(R.id.direct_hotel_booking_selection_phoneBookingLay));
	}
}
