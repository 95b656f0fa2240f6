/*
 * Robolectric end-to-end tests for direct-hotel booking against the stub server, checking both the
 * screens and the orders the server records. bookFirstRoom opens a Beijing hotel's details through
 * DirectHotelDetailsTest, presses the first room's booking button and builds the booking-selection
 * page. pickLinkman drives the usual-linkman picker and waits for its single row. orders reads the
 * user's direct net orders back through OrderManager, so each test can confirm what was stored.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.DirectOrders;
import com.tornetro.entity.UserLogin;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.manager.OrderManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * 预订直营酒店：网上预订两间房到下单成功，电话预订拨打酒店电话；服务器都记下订单。
 */
@RunWith(RobolectricTestRunner.class)
public class DirectHotelBookingTest {

	/** 在详情页点击第一个房型的预订按钮，打开预订方式选择页 */
	static Activity bookFirstRoom(String hotelName) throws Exception {
		ActivityController<DirectHotelDetailsActivity> controller = DirectHotelDetailsTest.openDetails("北京", hotelName);
		DirectHotelDetailsActivity details = controller.get();
		ListView rooms = (ListView) details.findViewById(R.id.direct_hotel_roomList);
		// The row is built straight from the adapter with the list as parent, and its button is
		// clicked; the list does not need to be laid out.
		rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.direct_hotel_room_item_btnBooking).performClick();
		// Pausing and stopping the details screen mirrors leaving it before the selection page is
		// built.
		controller.pause().stop();
		Intent next = shadowOf(details).getNextStartedActivity();
		return Robolectric.buildActivity(DirectHotelBookingSelectionActivity.class, next).setup().get();
	}

	static List<DirectOrders> orders(DidaApplication app, UserLogin user) throws Exception {
		OrderManager manager = (OrderManager) ManagerFactory.createManager(app.getString(R.string.OrderManager), app);
		// Reads page 1 with up to 10 orders, enough for the single order each test expects.
		return manager.searchDirectHotelNetOrderList(String.valueOf(user.getId()), "1", "10").getListOrder();
	}

	static void pickLinkman(Activity booking, int buttonId) throws Exception {
		DirectHotelSearchTest.pick(booking, buttonId, picker -> {
			ListView list = (ListView) picker.findViewById(R.id.usual_linkman_list_listView);
			try {
				// The picker loads asynchronously and must show exactly one linkman. waitUntil
				// throws a checked InterruptedException, which the callback cannot pass on, so it
				// is wrapped.
				Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			// Row 0 is the only usual linkman, so the same person fills whichever field the button
			// belongs to.
			list.performItemClick(null, 0, 0);
		});
	}

	@Test
	public void netBookingForTwoRoomsEndsOnOrderSuccess() throws Exception {
		DidaApplication app = Screens.init();
		UserLogin user = Screens.login(app, "13900060002");
		MemberManager members = (MemberManager) ManagerFactory.createManager(app.getString(R.string.MemberManager), app);
		// This single usual linkman is the one both pickLinkman calls select, making 王小明 both
		// contact and guest.
		members.addUsualLinkman(String.valueOf(user.getId()), "王小明", "13900060003", "wang@example.com");

		Activity selection = bookFirstRoom("北京国贸商务酒店");
		selection.findViewById(R.id.direct_hotel_booking_selection_netBookingLay).performClick();
		Intent next = shadowOf(selection).getNextStartedActivity();
		Activity booking = Robolectric.buildActivity(DirectHotelNetBookingActivity.class, next).setup().get();

		booking.findViewById(R.id.direct_hotel_netbooking_roomNumLay).performClick();
		Dialog roomNum = ShadowDialog.getLatestDialog();
		((ListView) roomNum.findViewById(R.id.roomnum_dialog_listview)).performItemClick(null, 1, 1);
		// Flushes the dialog's selection onto the booking page before the room count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2   间", DirectHotelDetailsTest.text(booking, R.id.direct_hotel_netbooking_txtRoomNum));
		pickLinkman(booking, R.id.direct_hotel_netbooking_btnSelectUsualLinkman);
		pickLinkman(booking, R.id.direct_hotel_netbooking_btnSelectLiveInLinkman);
		assertEquals("王小明", DirectHotelDetailsTest.text(booking, R.id.direct_hotel_netbooking_txtLiveInName));

		booking.findViewById(R.id.direct_hotel_netbooking_btnSubmit).performClick();
		next = shadowOf(booking).getNextStartedActivity();
		Activity commit = Robolectric.buildActivity(DirectHotelNetBookingCommitActivity.class, next).setup().get();
		// 标准间 650 元，两间一晚
		assertEquals("1300   元", DirectHotelDetailsTest.text(commit, R.id.direct_hotel_netbooking_commit_txtCountPrice));
		// 连点两下只提交一次
		commit.findViewById(R.id.direct_hotel_netbooking_commit_btnSubmit).performClick();
		// The second click must not produce a second order; the check at the end expects a single
		// one.
		commit.findViewById(R.id.direct_hotel_netbooking_commit_btnSubmit).performClick();
		// The result arrives asynchronously, so the test polls until the alert shows the success
		// message.
		Screens.waitUntil(() -> "提交成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the alert is what starts the success page.
		next = shadowOf(commit).getNextStartedActivity();
		assertEquals(OrderSuccessActivity.class.getName(), next.getComponent().getClassName());

		Activity success = Robolectric.buildActivity(OrderSuccessActivity.class, next).setup().get();
		// The success page's button leads back to the main screen.
		success.findViewById(R.id.order_success_btn).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());

		List<DirectOrders> orders = orders(app, user);
		// Exactly one order confirms that the double click submitted only once.
		assertEquals(1, orders.size());
		assertEquals("北京国贸商务酒店", orders.get(0).getHotelName());
		assertEquals("标准间", orders.get(0).getRoomName());
		assertEquals(2, orders.get(0).getNumberOfRooms());
		assertEquals(1300.0, orders.get(0).getTotalPrice(), 0.001);
		assertEquals("王小明", orders.get(0).getLinkMan());
	}

	@Test
	public void phoneBookingDialsTheHotel() throws Exception {
		DidaApplication app = Screens.init();
		UserLogin user = Screens.login(app, "13900060004");

		// 该酒店没有服务热线，拨打酒店电话
		Activity selection = bookFirstRoom("北京中关村快捷酒店");
		selection.findViewById(R.id.direct_hotel_booking_selection_phoneBookingLay).performClick();
		Intent dial = shadowOf(selection).getNextStartedActivity();
		// Phone booking starts ACTION_DIAL with the hotel's number as a tel: URI, which only opens
		// the dialer and places no call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-62561234", dial.getData().toString());

		// The phone order is recorded asynchronously, so the test polls the server. The checked
		// exception from orders is wrapped because the lambda cannot throw it.
		Screens.waitUntil(() -> {
			try {
				return orders(app, user).size() == 1;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("北京中关村快捷酒店", orders(app, user).get(0).getHotelName());
		// Phone bookings are stored with state 电话预订, which sets them apart from net orders.
		assertEquals("电话预订", orders(app, user).get(0).getState());
	}
}
