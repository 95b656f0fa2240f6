/*
 * Robolectric UI tests for the blurred-hotel flow, driving real activities against the stub
 * server: search page, paged result list, details, booking and commit screen. Robolectric only
 * records started intents, so the static helpers chain screens by taking the next intent from the
 * current screen's shadow and building that activity from it. Asynchronous loads are awaited with
 * Screens.waitUntil, and pending main-looper work is flushed with idle() before views are read.
 * Each test begins with Screens.init, which returns the application used for settings and login.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetro.adapter.BlurredHotelListAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.entity.BlurredOrders;
import com.tornetro.entity.City;
import com.tornetro.entity.UserLogin;
import com.tornetro.entity.UsualAddressList;
import com.tornetro.entity.UsualLinkmanList;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.manager.OrderManager;

import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * 模糊酒店：按城市和价格搜索的分页列表、酒店详情、带发票的预订，以及两种被拒绝的提交。
 */
@RunWith(RobolectricTestRunner.class)
public class BlurredHotelTest {

	/** 点击一行打开选择页，像选择页那样把 key 对应的结果交回 */
	static void pick(Activity screen, int rowId, String key, Serializable value) {
		// The row click must call startActivityForResult, or the next line finds nothing.
		screen.findViewById(rowId).performClick();
		// The recorded start holds the intent that receiveResult later uses to match the request.
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		// The same start also sits in the plain started list; consuming it keeps later
		// getNextStartedActivity calls from returning this picker instead of the next real screen.
		shadowOf(screen).getNextStartedActivity();
		// onActivityResult receives RESULT_OK and a copy of the started intent carrying the picked
		// value under key, as a real picker page would send it.
		shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent(started.intent).putExtra(key, value));
	}

	static City beijing() {
		// Only autoId and cityName are filled; the tests read the name back from the search page.
		City city = new City();
		city.setAutoId("1");
		city.setCityName("北京");
		return city;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 点击搜索，打开列表页并等第一页到达 */
	static BlurredHotelListActivity searchList(Activity search) throws Exception {
		search.findViewById(R.id.blurred_hotel_btnSearch).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		// Fails fast if the search button opened something other than the list page.
		assertEquals(BlurredHotelListActivity.class.getName(), next.getComponent().getClassName());
		// setup() runs create, start and resume, which triggers the first page request.
		BlurredHotelListActivity list = Robolectric.buildActivity(BlurredHotelListActivity.class, next).setup().get();
		// The first page arrives asynchronously, so this polls until the adapter holds at least
		// one row.
		Screens.waitUntil(() -> adapter(list).getCount() > 0);
		return list;
	}

	static BlurredHotelListAdapter adapter(Activity list) {
		// The cast below relies on the list having a footer, which makes ListView wrap the adapter
		// in HeaderViewListAdapter.
		ListView view = (ListView) list.findViewById(R.id.blurred_hotel_list_listView);
		// The unwrapped adapter counts only hotels, never the footer row.
		return (BlurredHotelListAdapter) ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
	}

	/** 一行显示的名称、价格和节省比例 */
	static String row(BlurredHotelListActivity list, int position) {
		// Null convertView and parent make the adapter inflate a fresh row, so the text can be
		// read without the list being laid out. A row reads like "中关村商圈三星级酒店 229 12%".
		View row = adapter(list).getView(position, null, null);
		return ((TextView) row.findViewById(R.id.blurred_hotel_item_txtHotelName)).getText() + " "
				+ ((TextView) row.findViewById(R.id.blurred_hotel_item_txtPrice)).getText() + " "
				+ ((TextView) row.findViewById(R.id.blurred_hotel_item_txtSavingRate)).getText();
	}

	static BlurredHotelDetailsActivity details(Intent intent) throws Exception {
		BlurredHotelDetailsActivity details = Robolectric.buildActivity(BlurredHotelDetailsActivity.class, intent).setup().get();
		// Details load asynchronously; a non-empty room type marks the load as done.
		Screens.waitUntil(() -> !text(details, R.id.blurred_hotel_details_roomType).isEmpty());
		return details;
	}

	/** 搜索页初始化查询条件（明天入住住一晚），再打开一家酒店的详情 */
	static BlurredHotelDetailsActivity details(int hotelId) throws Exception {
		// The search activity is built only for its setup side effects; the instance is dropped.
		Robolectric.buildActivity(BlurredHotelSearchActivity.class).setup();
		// The details page is addressed by class name and given only the hotelId extra.
		return details(new Intent().putExtra("hotelId", hotelId).setClassName("com.tornetro.view", BlurredHotelDetailsActivity.class.getName()));
	}

	/** 预订按钮打开的预订页 */
	static BlurredHotelNetBookingActivity booking(BlurredHotelDetailsActivity details) {
		// Expects the booking button to have been clicked already, with a logged-in user, so the
		// next start is the booking page.
		Intent next = shadowOf(details).getNextStartedActivity();
		assertEquals(BlurredHotelNetBookingActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(BlurredHotelNetBookingActivity.class, next).setup().get();
	}

	static UsualLinkmanList linkman(String name, String mobile) {
		UsualLinkmanList linkman = new UsualLinkmanList();
		linkman.setName(name);
		linkman.setMobile(mobile);
		return linkman;
	}

	@Test
	public void searchByCityAndPriceListsMatchingHotelsWithSavingPageByPage() throws Exception {
		DidaApplication app = Screens.init();
		// One hotel per page, so the two matching hotels span two pages and the footer can be
		// tested.
		app.getDef().setNumber(1);
		BlurredHotelSearchActivity search = Robolectric.buildActivity(BlurredHotelSearchActivity.class).setup().get();
		pick(search, R.id.blurred_hotel_search_citylay, "city", beijing());
		search.findViewById(R.id.blurred_hotel_search_advancedTextLay).performClick();
		// The price row only appears after the advanced section is opened on the line above.
		pick(search, R.id.blurred_hotel_search_pricelay, "priceText", "200-400");
		assertEquals("北京", text(search, R.id.blurred_hotel_search_txtCityName));
		assertEquals("200-400 元", text(search, R.id.blurred_hotel_search_txtPrice));

		// 北京模糊价在 200-400 元的有两家，每页一家
		BlurredHotelListActivity list = searchList(search);
		ListView view = (ListView) list.findViewById(R.id.blurred_hotel_list_listView);
		// Page one holds one hotel; the footer is counted separately.
		assertEquals(1, adapter(list).getCount());
		assertEquals("中关村商圈三星级酒店 229 12%", row(list, 0));
		assertEquals(1, view.getFooterViewsCount());

		// Position 1 is the footer row after the single hotel; clicking it asks for page two.
		view.performItemClick(null, 1, 1);
		// Page two appends rather than replaces, so the count grows from 1 to 2.
		Screens.waitUntil(() -> adapter(list).getCount() == 2);
		// Flushes main-looper work before the second row and the footer are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("王府井商圈三星级酒店 342 10%", row(list, 1));
		// With the last page loaded, the footer has been removed.
		assertEquals(0, view.getFooterViewsCount());
	}

	@Test
	public void detailsShowRoomPriceBreakfastNetworkFacilitiesTrafficAndLandmarks() throws Exception {
		Screens.init();
		BlurredHotelSearchActivity search = Robolectric.buildActivity(BlurredHotelSearchActivity.class).setup().get();
		pick(search, R.id.blurred_hotel_search_citylay, "city", beijing());
		BlurredHotelListActivity list = searchList(search);
		((ListView) list.findViewById(R.id.blurred_hotel_list_listView)).performItemClick(null, 0, 0);
		// Position 0 is the first hotel of Beijing's unfiltered list, since no price range was
		// picked in this test.
		BlurredHotelDetailsActivity d = details(shadowOf(list).getNextStartedActivity());

		assertEquals("王府井商圈五星级酒店", text(d, R.id.blurred_hotel_details_txtHotelName));
		assertEquals("标准间", text(d, R.id.blurred_hotel_details_roomType));
		assertEquals("￥704", text(d, R.id.blurred_hotel_details_roomPrice));
		assertEquals("176", text(d, R.id.blurred_hotel_details_txtSavingPrice));
		assertEquals("含双早", text(d, R.id.blurred_hotel_details_txtBreakfast));
		assertEquals("免费宽带", text(d, R.id.blurred_hotel_details_txtNetwork));
		assertEquals("免费无线上网,停车场,中餐厅,商务中心,健身房,室内游泳池,接机服务", text(d, R.id.blurred_hotel_details_txtFacilities));
		assertEquals("王府井步行街,故宫,天安门广场", text(d, R.id.blurred_hotel_details_txtLandmarks));
		LinearLayout traffic = (LinearLayout) d.findViewById(R.id.blurred_hotel_details_trafficLay);
		// Each traffic line becomes one child TextView; only the first and last of the three are
		// checked.
		assertEquals(3, traffic.getChildCount());
		assertEquals("地铁1号线王府井站  300米", ((TextView) traffic.getChildAt(0)).getText().toString());
		assertEquals("首都机场  27公里", ((TextView) traffic.getChildAt(2)).getText().toString());
	}

	@Test
	public void bookingWithInvoiceEndsOnOrderSuccessAndComesBackInBlurredOrders() throws Exception {
		DidaApplication app = Screens.init();
		// Hotel 3 is opened while no user is logged in.
		BlurredHotelDetailsActivity details = details(3);
		// 未登录时先登录，登录成功后进入预订
		details.findViewById(R.id.blurred_hotel_details_btnBooking).performClick();
		// Without a login, the booking button starts LoginActivity for a result instead of the
		// booking page.
		ShadowActivity.IntentForResult gate = shadowOf(details).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());
		UserLogin user = Screens.login(app, "13900090003");
		// Logging in first and then returning RESULT_OK lets the details page go on to booking.
		shadowOf(details).receiveResult(gate.intent, Activity.RESULT_OK, null);
		BlurredHotelNetBookingActivity booking = booking(details);
		// One room for one night costs 533.
		assertEquals("533   元", text(booking, R.id.blurred_hotel_netbooking_txtCountPrice));

		booking.findViewById(R.id.blurred_hotel_netbooking_roomNumLay).performClick();
		// The room-count dialog is the latest one shown; position 1 means two rooms, so the total
		// becomes 2 × 533 = 1066.
		Dialog rooms = ShadowDialog.getLatestDialog();
		((ListView) rooms.findViewById(R.id.roomnum_dialog_listview)).performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2   间", text(booking, R.id.blurred_hotel_netbooking_txtRoomNum));
		// 再次打开预订页，总价仍按两间算
		assertEquals("1066   元", text(Robolectric.buildActivity(BlurredHotelNetBookingActivity.class).setup().get(),
				R.id.blurred_hotel_netbooking_txtCountPrice));

		// 常用联系人和地址由会员管理器添加，再像选择页那样交回
		MemberManager member = (MemberManager) ManagerFactory.createManager(app.getString(R.string.MemberManager), app);
		String userId = String.valueOf(user.getId());
		member.addUsualLinkman(userId, "张三", "13900090031", "zs@example.com");
		member.addUsualLinkman(userId, "李四", "13900090032", "ls@example.com");
		member.addUsualAddress(userId, "北京市朝阳区建国路88号", "张三", "100022");
		// Both linkmen and the address are read back from the server, so the picked objects match
		// what it stored.
		List<UsualLinkmanList> linkmen = member.searchUsualLinkmanList(userId);
		UsualAddressList address = member.searchUsualAddressList(userId).get(0);
		// The first linkman becomes the order contact and the second the guest; the commit page
		// shows 李四 as guest and the stored order has 张三 as linkman.
		pick(booking, R.id.blurred_hotel_netbooking_btnSelectUsualLinkman, "linkman", linkmen.get(0));
		pick(booking, R.id.blurred_hotel_netbooking_btnSelectLiveInLinkman, "linkman", linkmen.get(1));
		// Ticking the invoice box reveals the title, project and address fields.
		booking.findViewById(R.id.blurred_hotel_netbooking_checkBox).performClick();
		assertEquals(View.VISIBLE, booking.findViewById(R.id.blurred_hotel_netbooking_invoiceLay).getVisibility());
		((EditText) booking.findViewById(R.id.blurred_hotel_netbooking_txtInvoiceTitle)).setText("北京某某科技有限公司");
		((EditText) booking.findViewById(R.id.blurred_hotel_netbooking_txtInvoiceProject)).setText("住宿费");
		pick(booking, R.id.blurred_hotel_netbooking_addressLay, "address", address);

		// With contact, guest and invoice data complete, submit opens the commit page instead of
		// an alert.
		booking.findViewById(R.id.blurred_hotel_netbooking_btnSubmit).performClick();
		Intent next = shadowOf(booking).getNextStartedActivity();
		assertEquals(BlurredHotelNetBookingCommitActivity.class.getName(), next.getComponent().getClassName());
		BlurredHotelNetBookingCommitActivity commit = Robolectric.buildActivity(BlurredHotelNetBookingCommitActivity.class, next).setup().get();
		assertEquals("国贸商圈四星级酒店", text(commit, R.id.blurred_hotel_netbooking_commit_txtHotelName));
		assertEquals("1066   元", text(commit, R.id.blurred_hotel_netbooking_commit_txtCountPrice));
		assertEquals("李四", text(commit, R.id.blurred_hotel_netbooking_commit_txtLiveInName));
		assertEquals("北京某某科技有限公司", text(commit, R.id.blurred_hotel_netbooking_commit_txtInvoiceTitle));
		assertEquals("北京市朝阳区建国路88号", text(commit, R.id.blurred_hotel_netbooking_commit_txtInvoiceAddress));

		// Submitting sends the order; the success alert's positive button opens
		// OrderSuccessActivity and finishes the commit page.
		commit.findViewById(R.id.blurred_hotel_netbooking_commit_btnSubmit).performClick();
		AlertDialog done = MemberTest.waitForAlert();
		assertEquals("提交成功", MemberTest.message(done));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		next = shadowOf(commit).getNextStartedActivity();
		assertEquals("com.tornetro.view.OrderSuccessActivity", next.getComponent().getClassName());
		assertTrue(commit.isFinishing());

		OrderManager orders = (OrderManager) ManagerFactory.createManager(app.getString(R.string.OrderManager), app);
		// Reads page 1 with up to 10 orders; exactly one must exist, holding two rooms, the total
		// of 1066 and contact 张三.
		List<BlurredOrders> list = orders.searchBlurredHotelOrder(userId, "1", "10").getBlurredOrder();
		assertEquals(1, list.size());
		assertEquals("国贸商圈四星级酒店", list.get(0).getHotelName());
		assertEquals("标准间", list.get(0).getRoomName());
		assertEquals(2, list.get(0).getNumberOfRooms());
		assertEquals(1066.0, list.get(0).getTotalPrice(), 0.001);
		assertEquals("张三", list.get(0).getLinkMan());
	}

	@Test
	public void invoiceCheckedWithoutTitleIsRefused() throws Exception {
		DidaApplication app = Screens.init();
		// Logging in first makes the booking button go straight to the booking page.
		Screens.login(app, "13900090004");
		BlurredHotelDetailsActivity details = details(5);
		details.findViewById(R.id.blurred_hotel_details_btnBooking).performClick();
		BlurredHotelNetBookingActivity booking = booking(details);
		pick(booking, R.id.blurred_hotel_netbooking_btnSelectUsualLinkman, "linkman", linkman("王五", "13900090041"));
		pick(booking, R.id.blurred_hotel_netbooking_btnSelectLiveInLinkman, "linkman", linkman("王五", "13900090041"));
		// The invoice box is ticked, but only the project is filled and the title is left empty.
		booking.findViewById(R.id.blurred_hotel_netbooking_checkBox).performClick();
		((EditText) booking.findViewById(R.id.blurred_hotel_netbooking_txtInvoiceProject)).setText("住宿费");
		// An address with only the street set is enough to fill the address row.
		UsualAddressList address = new UsualAddressList();
		address.setAddress("上海市黄浦区中山东一路1号");
		pick(booking, R.id.blurred_hotel_netbooking_addressLay, "address", address);

		booking.findViewById(R.id.blurred_hotel_netbooking_btnSubmit).performClick();
		assertEquals("请填写发票资料", MemberTest.message(ShadowAlertDialog.getLatestAlertDialog()));
		// The refusal starts no screen, so the user stays on the booking page.
		assertNull(shadowOf(booking).getNextStartedActivity());
	}

	@Test
	public void searchWithoutCityIsRefused() throws Exception {
		Screens.init();
		BlurredHotelSearchActivity search = Robolectric.buildActivity(BlurredHotelSearchActivity.class).setup().get();
		// No city was picked in this test, so the click shows an alert instead of opening the
		// list.
		search.findViewById(R.id.blurred_hotel_btnSearch).performClick();
		assertEquals("请选择城市", MemberTest.message(ShadowAlertDialog.getLatestAlertDialog()));
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
