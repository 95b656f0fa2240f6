/*
 * Checks the nearby-hotel path. A GPS fix is simulated near Wangfujing and no city is picked. The
 * search screen then shows its current-location label, and the search button opens the nearby list
 * instead of the city result list. initAtWangfujing runs first in both tests, so the fix is in
 * place before searchNear builds the search screen. One test checks which hotels fall inside the
 * configured range and the distance shown for each. The other opens the third row's details and
 * checks the navigation intent built from the fix and the hotel's coordinates.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.NearDirectHotel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * 附近酒店：设备定位在王府井，未选城市时搜索打开附近酒店列表，再打开详情和实时导航。
 */
@RunWith(RobolectricTestRunner.class)
public class DirectHotelNearTest {

	/** 初始化应用，让设备的定位报告王府井 */
	static DidaApplication initAtWangfujing() {
		DidaApplication app = Screens.init();
		ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		// GPS is enabled first so the app sees an active provider, and the fix is reported after
		// that.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9139);
		fix.setLongitude(116.4109);
		locations.simulateLocation(fix);
		// Idling the main looper delivers any location callbacks queued by simulateLocation before
		// the app is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return app;
	}

	/** 点击搜索，打开附近酒店列表并等结果到达 */
	static ListView searchNear() throws Exception {
		Activity search = Robolectric.buildActivity(DirectHotelSearchActivity.class).setup().get();
		assertEquals("当前位置附近", ((TextView) search.findViewById(R.id.direct_hotel_search_txtCityName)).getText().toString());
		search.findViewById(R.id.direct_hotel_btnSearch).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(DirectHotelNearListActivity.class.getName(), next.getComponent().getClassName());
		DirectHotelNearListActivity near = Robolectric.buildActivity(DirectHotelNearListActivity.class, next).setup().get();
		ListView list = (ListView) near.findViewById(R.id.direct_hotel_near_list_listView);
		// The near list's adapter is set only once the results have arrived, so a non-null adapter
		// marks the end of the search.
		Screens.waitUntil(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void searchWithoutCityListsHotelsWithinRangeWithDistances() throws Exception {
		DidaApplication app = initAtWangfujing();
		// The default range of 10 sets the cut-off that the row check below depends on.
		assertEquals(10, app.getDef().getRange());
		ListView list = searchNear();

		// 10 公里内的三家，按距离排列；中关村的酒店（11.8 公里）不在其中
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are built through getView so that the displayed distance text is checked, not
			// just the data.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.direct_hotel_near_item_txtHotelName)).getText() + " "
					+ ((TextView) row.findViewById(R.id.direct_hotel_near_item_txtDistance)).getText());
		}
		// The rows come in ascending distance with one decimal place, and the hotel beyond the 10
		// km range is left out.
		assertEquals(List.of("北京王府井大饭店 0.0公里", "北京王府井精品酒店 0.3公里", "北京国贸商务酒店 4.2公里"), rows);
	}

	@Test
	public void nearbyHotelOpensDetailsAndNavigatesFromTheFix() throws Exception {
		initAtWangfujing();
		ListView list = searchNear();
		// Position 2 is the third row, the 4.2 km hotel, whose id arrives as the hotelId extra.
		list.performItemClick(null, 2, 2);
		// The list's context is the near-list activity, so its shadow holds the intent the click
		// started.
		Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(3, next.getIntExtra("hotelId", 0));
		DirectHotelDetailsActivity details = Robolectric.buildActivity(DirectHotelDetailsActivity.class, next).setup().get();
		ListView rooms = (ListView) details.findViewById(R.id.direct_hotel_roomList);
		Screens.waitUntil(() -> rooms.getAdapter() != null);
		assertEquals("北京国贸商务酒店", DirectHotelDetailsTest.text(details, R.id.direct_hotel_details_txtHotelName));

		details.findViewById(R.id.direct_hotel_details_btnNav).performClick();
		Intent map = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The map link carries the simulated fix as the start and the hotel's latitude and
		// longitude as the destination, each pair joined by an encoded space.
		assertEquals("http://maps.google.com/maps?f=d&saddr=39.9139%20116.4109&daddr=39.9087%20116.46&hl=cn", map.getDataString());
	}
}
