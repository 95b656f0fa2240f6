/*
 * Shows a hotel group details page with two tabbed panes, a bottom block that opens hotel details,
 * and a register button that opens a web page. Before starting the details activity, the bottom
 * block writes a fixed hotel ID and default stay dates into the DirectHotelQuery on
 * DidaApplication, creating the query if none exists yet.
 */
package com.tornetro.view;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectHotelQuery;
import com.tornetro.entity.Hotels;
import com.tornetro.factory.IntentFactory;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HotelGroupDetailsActivity extends AbstractBasicActivity {
	private DidaApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setPageTitle("酒店集团详情");
        
		app = (DidaApplication) getApplicationContext();
		
		this.setFrameContext(R.layout.hotel_group_details);

		LinearLayout linear = (LinearLayout) this
				.findViewById(R.id.hotel_group_details_bottomLay);
		
		final Button info = (Button)this.findViewById(R.id.hotel_group_details_btnInfo);
		final Button notice = (Button)this.findViewById(R.id.hotel_group_details_btnNotice);
		final ScrollView infoView = (ScrollView)this.findViewById(R.id.hotel_group_details_info);
		final ScrollView noticeView = (ScrollView)this.findViewById(R.id.hotel_group_details_notice);
		Button reg = (Button)this.findViewById(R.id.hotel_group_details_btnRegister);
		
		// The info and notice buttons act as tabs: each shows its own ScrollView and hides the
		// other, so one pane is visible after any tap.
		info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				infoView.setVisibility(View.VISIBLE);
				noticeView.setVisibility(View.GONE);
			}
		});
		
		notice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				infoView.setVisibility(View.GONE);
				noticeView.setVisibility(View.VISIBLE);
			}
		});
		
		linear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Hotels hotel = new Hotels();
				// The hotel is identified only by the fixed ID 883; the shared query is created
				// first if it is absent, so setHotel has an object to write to.
				hotel.setHotelID(883);
				
				if (app.getDirectHotelQuery() == null) {
					app.setDirectHotelQuery(new DirectHotelQuery());
				}
				app.getDirectHotelQuery().setHotel(hotel);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				// Check-in is tomorrow and check-out the day after, formatted yyyy-MM-dd as on the
				// search screen, replacing any dates already in the query.
				Calendar orderCalendar = Calendar.getInstance();
				orderCalendar.add(Calendar.DATE, 1);
				app.getDirectHotelQuery().setCheckInDate(
						sdf.format(orderCalendar.getTime()));
				orderCalendar.add(Calendar.DATE, 1);
				app.getDirectHotelQuery().setCheckOutDate(
						sdf.format(orderCalendar.getTime()));

				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(
							HotelGroupDetailsActivity.this, getResources()
									.getString(
											R.string.DirectHotelDetailsActivity));
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// The activity is started with request code 1, and a push-up slide transition is
				// applied right after startActivityForResult.
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_up_in,
						R.anim.push_up_out);
			}
		});
		
		reg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens a fixed external web page in whatever app handles ACTION_VIEW for that
				// URI.
				Uri uri = Uri.parse("https://www.shangri-la.com/en/corporate/goldencircle/aboutus/joingc");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
			}
		});
	}

}
