package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectOrders;
import com.tornetro.entity.UserLogin;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.OrderManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 预订直营酒店：电话预订拨打酒店电话，服务器记下订单。
 */
@RunWith(RobolectricTestRunner.class)
public class DirectHotelBookingTest {

	/** 在详情页点击第一个房型的预订按钮，打开预订方式选择页 */
	static Activity bookFirstRoom(String hotelName) throws Exception {
		ActivityController<DirectHotelDetailsActivity> controller = DirectHotelDetailsTest.openDetails("北京", hotelName);
		DirectHotelDetailsActivity details = controller.get();
		ListView rooms = (ListView) details.findViewById(R.id.direct_hotel_roomList);
		rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.direct_hotel_room_item_btnBooking).performClick();
		controller.pause().stop();
		Intent next = shadowOf(details).getNextStartedActivity();
		return Robolectric.buildActivity(DirectHotelBookingSelectionActivity.class, next).setup().get();
	}

	static List<DirectOrders> orders(DidaApplication app, UserLogin user) throws Exception {
		OrderManager manager = (OrderManager) ManagerFactory.createManager(app.getString(R.string.OrderManager), app);
		return manager.searchDirectHotelNetOrderList(String.valueOf(user.getId()), "1", "10").getListOrder();
	}

	@Test
	public void phoneBookingDialsTheHotel() throws Exception {
		DidaApplication app = Screens.init();
		UserLogin user = Screens.login(app, "13900060004");

		// 该酒店没有服务热线，拨打酒店电话
		Activity selection = bookFirstRoom("北京中关村快捷酒店");
		selection.findViewById(R.id.direct_hotel_booking_selection_phoneBookingLay).performClick();
		Intent dial = shadowOf(selection).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62561234", dial.getData().toString());

		Screens.waitUntil(() -> {
			try {
				return orders(app, user).size() == 1;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("北京中关村快捷酒店", orders(app, user).get(0).getHotelName());
		assertEquals("电话预订", orders(app, user).get(0).getState());
	}
}
