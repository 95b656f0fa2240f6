/*
 * Confirms that an order was submitted and sends the user back to the main screen. onCreate
 * replaces the three hotel query objects held in DidaApplication with new ones, then binds the
 * page and its single button. The button opens the main activity with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes this page. onKeyDown returns false without delegating to the superclass, so the
 * inherited key handling is skipped here.
 */
package com.tornetro.view;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.BlurredHotelQuery;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.entity.SpecialOffersQuery;
import com.tornetro.factory.IntentFactory;
import com.tornetro.view.abs.AbstractBasicActivity;

/**
 * 成功提交订单
 */
public class OrderSuccessActivity extends AbstractBasicActivity {
	private Button btn;
	private DidaApplication app;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getResources().getString(R.string.orderSuccess));	
		// Fresh query objects replace the ones used for this booking, so the next direct, blurred
		// or special-offer search starts from empty queries.
		app=(DidaApplication)getApplication();
		app.setDirectHotelQuery(new DirectHotelQuery());
		app.setBlurredHotelQuery(new BlurredHotelQuery());
		app.setSpecialHotelQuery(new SpecialOffersQuery());
		initForm();
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory
							.createIntent(OrderSuccessActivity.this,
									getResources().getString(
											R.string.MainActivity));
					// CLEAR_TOP removes any activities stacked above an existing main activity, so
					// the booking pages do not remain behind it.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				startActivity(intent);
				finish();
			}
		});
	}

	private void initForm() {
		// Both top-bar buttons are hidden, leaving the order_success button as the on-screen way
		// to leave.
		findViewById(R.id.master_top_leftBtn).setVisibility(View.GONE);
		findViewById(R.id.master_top_rightBtn).setVisibility(View.GONE);
		setFrameContext(R.layout.order_success);
		btn = (Button) findViewById(R.id.order_success_btn);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {	
		return false;
	}
	
}
