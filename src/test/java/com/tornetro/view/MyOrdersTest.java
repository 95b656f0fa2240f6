/*
 * Places one direct-hotel booking and one blurred-hotel booking for a logged-in user through
 * OrderManager. It then checks that MyOrdersListActivity shows each booking in its own list. It
 * also checks that the direct order opens an info page with its hotel, room type, room count,
 * total price, state and contact name. The stay runs from tomorrow to the day after, computed from
 * LocalDate.now, so the dates are always in the future.
 */
package com.tornetro.view;

import static com.tornetro.view.UsualSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.UserLogin;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.OrderManager;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的订单：预订出现在列表中，详情页显示酒店、房型、间数、总价和状态
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	@Test
	public void aBookingShowsInMyOrdersAndItsInfo() throws Exception {
		DidaApplication app = Screens.init();
		UserLogin user = Screens.login(app, "13900050010");
		// 预订来自直营和模糊酒店的预订页，这里经应用自己的管理器下单
		OrderManager manager = (OrderManager) ManagerFactory.createManager(app.getString(R.string.OrderManager), app);
		// LocalDate.toString gives yyyy-MM-dd strings, one and two days ahead.
		String in = LocalDate.now().plusDays(1).toString(), out = LocalDate.now().plusDays(2).toString();
		String userId = String.valueOf(user.getId());
		// Each booking call returns true when the order is accepted; the 1760 passed here shows up
		// on the info page as 1760.0.
		assertTrue(manager.directHotelBookingByNet("1", in, out, "11", userId, "", "张三", "2", "1760", user.getMobile(), Screens.IMEI));
		assertTrue(manager.blurredHotelBooking("6", in, out, "61", userId, "", "李四", "1", "0", "", "", "0", "476", user.getMobile(),
				Screens.IMEI));

		MyOrdersListActivity orders = Robolectric.buildActivity(MyOrdersListActivity.class).setup().get();
		ListView direct = (ListView) orders.findViewById(R.id.my_orders_list_direct_listView);
		ListView blurred = (ListView) orders.findViewById(R.id.my_orders_list_blurred_listView);
		// Only the direct adapter is awaited; the blurred list is read after its tab button, which
		// relies on both lists being filled together.
		Screens.waitUntil(() -> direct.getAdapter() != null);
		assertEquals(1, direct.getAdapter().getCount());
		View row = direct.getAdapter().getView(0, null, direct);
		assertEquals("北京王府井大饭店", text(row, R.id.my_orders_list_item_txtName));
		// A freshly placed order shows the 待确认 state.
		assertEquals("待确认", text(row, R.id.my_orders_list_item_txtState));

		orders.findViewById(R.id.my_orders_list_blurred_btn).performClick();
		// The blurred tab button is what makes its list visible.
		assertEquals(View.VISIBLE, blurred.getVisibility());
		assertEquals(1, blurred.getAdapter().getCount());
		assertEquals("陆家嘴商圈四星级酒店",
				text(blurred.getAdapter().getView(0, null, blurred), R.id.my_orders_list_item_txtName));

		// The rendered row is passed as the clicked view, so the listener gets a real view.
		direct.performItemClick(row, 0, 0);
		Intent next = shadowOf(orders).getNextStartedActivity();
		assertEquals(MyOrderInfoActivity.class.getName(), next.getComponent().getClassName());
		// Fields are looked up under master_frame, the content frame of the info page.
		View info = Robolectric.buildActivity(MyOrderInfoActivity.class, next).setup().get().findViewById(R.id.master_frame);
		assertEquals("北京王府井大饭店", text(info, R.id.my_order_info_txtHotelName));
		assertEquals("标准间", text(info, R.id.my_order_info_txtRoomType));
		// The count and price text carry their unit after three spaces, so these exact matches
		// depend on that format.
		assertEquals("2   间", text(info, R.id.my_order_info_txtRoomNum));
		assertEquals("1760.0   元", text(info, R.id.my_order_info_txtCountPrice));
		assertEquals("待确认", text(info, R.id.my_order_info_txtState));
		assertEquals("张三", text(info, R.id.my_order_info_txtLinkmanName));
	}
}
