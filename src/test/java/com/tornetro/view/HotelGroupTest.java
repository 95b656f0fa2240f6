/*
 * Walks the hotel-group flow from the home grid. The fifth grid item opens the group page, and the
 * group row opens its details. There, two buttons toggle the info and notice panels so that only
 * one is visible at a time. The bottom bar stores a hotel on the shared query and starts the
 * direct-hotel details for a result, and the register button starts an ACTION_VIEW intent. Each
 * screen is built from the intent the previous one recorded, because started activities are only
 * recorded, not launched.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.tornetro.application.DidaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 酒店集团：首页的集团入口打开集团页，集团页打开详情，详情的介绍与须知切换，旗下酒店打开直营酒店详情，加入会员打开网页。
 */
@RunWith(RobolectricTestRunner.class)
public class HotelGroupTest {

	@Test
	public void groupDetailsSwitchTabsAndOpenTheHotelDetails() throws Exception {
		DidaApplication app = Screens.init();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.main_gridView);
		// Grid position 4 is the hotel-group entry, which the next assertion confirms by class
		// name.
		grid.performItemClick(null, 4, 4);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(HotelGroupActivity.class.getName(), opened.getComponent().getClassName());
		HotelGroupActivity group = Robolectric.buildActivity(HotelGroupActivity.class, opened).setup().get();
		group.findViewById(R.id.hotel_group_list_linear).performClick();
		Intent next = shadowOf(group).getNextStartedActivity();
		assertEquals(HotelGroupDetailsActivity.class.getName(), next.getComponent().getClassName());
		HotelGroupDetailsActivity details = Robolectric.buildActivity(HotelGroupDetailsActivity.class, next).setup().get();

		View info = details.findViewById(R.id.hotel_group_details_info);
		View notice = details.findViewById(R.id.hotel_group_details_notice);
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals(View.GONE, notice.getVisibility());
		details.findViewById(R.id.hotel_group_details_btnNotice).performClick();
		assertEquals(View.GONE, info.getVisibility());
		assertEquals(View.VISIBLE, notice.getVisibility());
		details.findViewById(R.id.hotel_group_details_btnInfo).performClick();
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals(View.GONE, notice.getVisibility());

		details.findViewById(R.id.hotel_group_details_bottomLay).performClick();
		// The details page is started for a result, so it is read from the for-result record
		// rather than getNextStartedActivity.
		Intent hotel = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals(DirectHotelDetailsActivity.class.getName(), hotel.getComponent().getClassName());
		// The chosen hotel is checked on the application's query object, where the bottom bar
		// stores it, not in the intent.
		assertEquals(883, app.getDirectHotelQuery().getHotel().getHotelID());

		details.findViewById(R.id.hotel_group_details_btnRegister).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(details).getNextStartedActivity().getAction());
	}
}
