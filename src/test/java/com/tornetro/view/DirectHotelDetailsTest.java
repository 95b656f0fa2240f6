/*
 * Drives the direct-hotel details screen through Robolectric. openDetails reaches it the way a
 * user would: through the search screen, the city picker and the result list helpers in
 * DirectHotelSearchTest. It returns the controller so the test can later pause and destroy the
 * activity. The test checks the header fields, the room list, the info text, the special-offer
 * carousel and the add-to-usual-hotels confirm flow. It then reopens the same intent in a paused
 * activity to see the carousel start and then stop once that page is gone, and it ends by reading
 * the usual-hotel list through MemberManager for the logged-in user.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectRoom;
import com.tornetro.entity.UserLogin;
import com.tornetro.entity.UsualHotel;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 直营酒店详情：酒店、房型和特惠，加入常用酒店。
 */
@RunWith(RobolectricTestRunner.class)
public class DirectHotelDetailsTest {

	/** 搜索城市的酒店，在列表中点击名为 name 的酒店，打开详情页并等详情和房型到达 */
	static ActivityController<DirectHotelDetailsActivity> openDetails(String city, String name) throws Exception {
		// setup() runs create, start and resume, so the search screen is interactive before the
		// city is picked.
		Activity search = Robolectric.buildActivity(DirectHotelSearchActivity.class).setup().get();
		DirectHotelSearchTest.pickCity(search, city);
		DirectHotelListActivity list = DirectHotelSearchTest.searchList(search);
		// The index comes from the wrapped adapter's hotel list and is used directly as the
		// ListView position, which relies on the list having no header rows ahead of the hotels.
		int position = DirectHotelSearchTest.names(DirectHotelSearchTest.hotels(list)).indexOf(name);
		((ListView) list.findViewById(R.id.direct_hotel_list_listView)).performItemClick(null, position, position);
		// The click only records the intent and does not launch it, so the details activity is
		// built from that intent by hand.
		Intent next = shadowOf(list).getNextStartedActivity();
		ActivityController<DirectHotelDetailsActivity> details = Robolectric.buildActivity(DirectHotelDetailsActivity.class, next).setup();
		ListView rooms = (ListView) details.get().findViewById(R.id.direct_hotel_roomList);
		// The room adapter is set only once the loaded data is in place, so waiting for it to be
		// non-null is the signal that details and rooms have arrived.
		Screens.waitUntil(() -> rooms.getAdapter() != null);
		return details;
	}

	/**
	 * Reads a TextView's text by id; a view of another type makes the cast throw
	 * ClassCastException.
	 */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsShowHotelRoomsAndOffersAndAddItToUsualHotels() throws Exception {
		// The logged-in user is kept so that its id can look up the usual-hotel list at the end.
		DidaApplication app = Screens.init();
		UserLogin user = Screens.login(app, "13900060001");
		ActivityController<DirectHotelDetailsActivity> controller = openDetails("北京", "北京王府井大饭店");
		DirectHotelDetailsActivity details = controller.get();

		assertEquals("北京王府井大饭店", text(details, R.id.direct_hotel_details_txtHotelName));
		assertEquals("北京市东城区王府井大街57号", text(details, R.id.direct_hotel_details_txtAddress));
		assertEquals("王府井", text(details, R.id.direct_hotel_details_txtBussinessArea));
		assertEquals("010-65137766", text(details, R.id.direct_hotel_details_txtPhone));
		ImageView image = (ImageView) details.findViewById(R.id.direct_hotel_details_hotelImage);
		// The image loads on its own schedule, and the test passes only once the ImageView holds a
		// BitmapDrawable.
		Screens.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

		ListView rooms = (ListView) details.findViewById(R.id.direct_hotel_roomList);
		List<String> names = new ArrayList<String>();
		// Items are read straight from the adapter rather than from rendered rows, so this checks
		// the data and its order, not the row layout.
		for (int i = 0; i < rooms.getAdapter().getCount(); i++)
			names.add(((DirectRoom) rooms.getAdapter().getItem(i)).getTypeName());
		assertEquals(List.of("标准间", "豪华大床房"), names);
		// The long info text is checked only after the info button has been clicked.
		details.findViewById(R.id.direct_hotel_details_btnHotelInfo).performClick();
		assertTrue(text(details, R.id.direct_hotel_details_txtInfo).startsWith("北京王府井大饭店地处北京王府井商圈"));

		// 特惠轮播：入住期间只有一条特惠
		LinearLayout offers = (LinearLayout) details.findViewById(R.id.direct_hotel_details_bottomLay);
		// Offers are added as child views of bottomLay, so the item id appearing inside it shows
		// the first offer has been inflated.
		Screens.waitUntil(() -> offers.findViewById(R.id.direct_hotel_details_special_offers_item_details) != null);
		assertEquals("连住三晚赠送一晚", text(details, R.id.direct_hotel_details_special_offers_item_details));

		details.findViewById(R.id.direct_hotel_details_addMyHotelLay).performClick();
		// getLatestAlertDialog returns the most recently shown dialog, so after the positive click
		// the wait below polls for a newer dialog that carries the success message.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("加入常住酒店列表?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// String.valueOf turns a null message into "null", so the comparison stays false instead
		// of throwing while the latest dialog has no message.
		Screens.waitUntil(() -> "添加成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// The first activity is torn down fully before its intent is reused, so the second
		// instance is the only live one.
		controller.pause().stop().destroy();

		// 特惠在页面暂停后才到达：轮播照样开始，页面关闭后停下
		ActivityController<DirectHotelDetailsActivity> paused = Robolectric.buildActivity(DirectHotelDetailsActivity.class, controller.getIntent()).create().start().resume().pause();
		LinearLayout carousel = (LinearLayout) paused.get().findViewById(R.id.direct_hotel_details_bottomLay);
		Screens.waitUntil(() -> carousel.findViewById(R.id.direct_hotel_details_special_offers_item_details) != null);
		paused.stop().destroy();
		// Clearing the children after destroy means any child that shows up again can only come
		// from a carousel that is still running.
		carousel.removeAllViews();
		// The sleep and the main-looper idle give any carousel work still scheduled a chance to
		// run; a child count of zero afterwards shows the rotation ended with the page.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, carousel.getChildCount());

		// The manager is obtained by its resource-string name through ManagerFactory and queried
		// with the user id as a string.
		MemberManager members = (MemberManager) ManagerFactory.createManager(app.getString(R.string.MemberManager), app);
		List<UsualHotel> usual = members.searchUsualHotelList(String.valueOf(user.getId()));
		// Exactly one entry shows that the confirmed add stored the hotel once.
		assertEquals(1, usual.size());
		assertEquals("北京王府井大饭店", usual.get(0).getHotelName());
	}
}
