/*
 * Shows the hotel group list screen with its title, and makes the list block open the group
 * details activity, whose class IntentFactory looks up from a string resource name.
 */
package com.tornetro.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tornetro.entity.GridItem;
import com.tornetro.factory.IntentFactory;
import com.tornetro.form.MyHotelExpersForm;
import com.tornetro.view.abs.AbstractBasicActivity;

import java.util.List;

public class HotelGroupActivity extends AbstractBasicActivity {
	private MyHotelExpersForm form;

	private List<GridItem> gridListItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setPageTitle(this.getResources()
				.getString(R.string.strHotelGroup));

		this.setFrameContext(R.layout.hotel_group_list);

		LinearLayout linear = (LinearLayout) this
				.findViewById(R.id.hotel_group_list_linear);
		// The whole LinearLayout is one click target; a ClassNotFoundException from the lookup is
		// caught and printed.
		linear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = null;
				try {
					intent = IntentFactory.createIntent(
							HotelGroupActivity.this, getResources().getString(
									R.string.HotelGroupDetailsActivity));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				startActivity(intent);
			}
		});

	}

}
