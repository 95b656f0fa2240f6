/*
 * Tests the direct-hotel search screen and supplies helpers that other test classes reuse. pick
 * drives any picker opened for a result and feeds its result intent back to the search screen, and
 * pickCity builds on it. searchList opens the first result page, while hotels and names read that
 * page's data from the adapter wrapped inside the ListView's HeaderViewListAdapter. The main test
 * picks a city, business area, star and price, then pages through the results one hotel at a time.
 * The other tests check that a recycled star row is rebound and that a search with no city and no
 * location shows a prompt instead of navigating.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornetro.adapter.DirectHotelListAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.entity.City;
import com.tornetro.entity.Hotels;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * 直营酒店搜索：城市、星级、价格选择后的分页列表，以及未选城市时的提示。
 */
@RunWith(RobolectricTestRunner.class)
public class DirectHotelSearchTest {

	/** 点击搜索页的一行，打开它的选择页，由 pick 在选择页上选择，再把结果交回搜索页 */
	static void pick(Activity search, int rowId, java.util.function.Consumer<Activity> pick) {
		// The row starts its picker for a result, and the shadow records the intent instead of
		// launching it.
		search.findViewById(rowId).performClick();
		ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
		// The picker class is read from the recorded intent, so one helper serves the city, star
		// and price pickers.
		Activity picker = Robolectric.buildActivity((Class<? extends Activity>) classOf(started.intent), started.intent).setup().get();
		pick.accept(picker);
		// Fails early if the picker did not set RESULT_OK, for example when no list item matched.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// Hands the picker's result intent back to the search screen, keyed by the original intent
		// so the shadow can match the request.
		shadowOf(search).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	/**
	 * Resolves the intent's component class; a missing class becomes an unchecked
	 * IllegalStateException, so the caller needs no throws clause.
	 */
	static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void pickCity(Activity search, String name) {
		pick(search, R.id.direct_hotel_search_citylay, picker -> {
			ListView list = (ListView) picker.findViewById(R.id.city_list);
			// The loop stops at the first matching city; if none matches nothing is clicked and
			// the RESULT_OK check in pick fails.
			for (int i = 0; i < list.getCount(); i++)
				if (((City) list.getItemAtPosition(i)).getCityName().equals(name)) {
					list.performItemClick(null, i, i);
					return;
				}
		});
	}

	/** 点击搜索，打开列表页并等第一页到达 */
	static DirectHotelListActivity searchList(Activity search) throws Exception {
		search.findViewById(R.id.direct_hotel_btnSearch).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		// The class check separates this path, where a city is set, from the nearby list opened
		// without a city.
		assertEquals(DirectHotelListActivity.class.getName(), next.getComponent().getClassName());
		DirectHotelListActivity list = Robolectric.buildActivity(DirectHotelListActivity.class, next).setup().get();
		// The first page is taken to have arrived once the hotel list is non-empty.
		Screens.waitUntil(() -> !hotels(list).isEmpty());
		return list;
	}

	static List<Hotels> hotels(DirectHotelListActivity list) {
		ListView view = (ListView) list.findViewById(R.id.direct_hotel_list_listView);
		// The ListView wraps its adapter because of the footer row; unwrapping gives the adapter's
		// own hotel list, which grows as pages are appended.
		return ((DirectHotelListAdapter) ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter()).getHotels();
	}

	static List<String> names(List<Hotels> hotels) {
		List<String> names = new ArrayList<String>();
		for (Hotels h : hotels)
			names.add(h.getHotelName());
		return names;
	}

	@Test
	public void searchWithCityStarAndPriceShowsMatchingHotelsPageByPage() throws Exception {
		DidaApplication app = Screens.init();
		// Sets the page size to one hotel, so the two matches below span two pages.
		app.getDef().setNumber(1);
		Activity search = Robolectric.buildActivity(DirectHotelSearchActivity.class).setup().get();

		// 先选上海和它的一个商圈；换成北京后商圈回到不限
		pickCity(search, "上海");
		// The business-area row sits in the advanced section, which is opened first.
		search.findViewById(R.id.direct_hotel_search_advancedTextLay).performClick();
		search.findViewById(R.id.direct_hotel_search_commercialCenterlay).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.bussinessarea_dialog_listView)).performItemClick(null, 1, 1);
		// The dialog's choice reaches the search screen through the main looper, so the looper is
		// idled before the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("外滩", ((TextView) search.findViewById(R.id.direct_hotel_search_txtCommercialCenter)).getText().toString());
		pickCity(search, "北京");
		assertEquals("不限", ((TextView) search.findViewById(R.id.direct_hotel_search_txtCommercialCenter)).getText().toString());
		// Changing city resets the shared query's area id to "0", which matches the 不限 label.
		assertEquals("0", app.getDirectHotelQuery().getBussinessAreaId());
		pick(search, R.id.direct_hotel_search_starlay, picker -> {
			ListView list = (ListView) picker.findViewById(R.id.star_dialog_listview);
			for (int i = 0; i < list.getCount(); i++)
				if ((Integer) list.getItemAtPosition(i) == 3)
					list.performItemClick(null, i, i);
		});
		// 不动价格条直接确认，价格仍是搜索页起始的 0-5000
		pick(search, R.id.direct_hotel_search_pricelay, picker -> picker.findViewById(R.id.price_dialog_btnOk).performClick());
		// Confirming without touching the bars keeps the range the search screen starts with.
		assertEquals("0-5000", app.getDirectHotelQuery().getPrice());
		// The bar progress values map straight to yuan here, so 400 and 250 become the 250-400
		// label.
		pick(search, R.id.direct_hotel_search_pricelay, picker -> {
			((SeekBar) picker.findViewById(R.id.price_dialog_maxseek)).setProgress(400);
			((SeekBar) picker.findViewById(R.id.price_dialog_minseek)).setProgress(250);
			picker.findViewById(R.id.price_dialog_btnOk).performClick();
		});
		assertEquals("三星级", ((TextView) search.findViewById(R.id.direct_hotel_search_txtStar)).getText().toString());
		assertEquals("250-400 元", ((TextView) search.findViewById(R.id.direct_hotel_search_txtPrice)).getText().toString());

		// 北京的三星级、250-400 元酒店有两家，每页一家
		DirectHotelListActivity list = searchList(search);
		ListView view = (ListView) list.findViewById(R.id.direct_hotel_list_listView);
		assertEquals(List.of("北京中关村快捷酒店"), names(hotels(list)));
		// A single footer row, the more item, is shown while further pages remain.
		assertEquals(1, view.getFooterViewsCount());

		// Position 1 is the footer after the single hotel, so clicking it asks for the next page.
		view.performItemClick(null, 1, 1);
		// Waits for the second page to be appended, then idles the main looper so the queued UI
		// updates finish before the footer count is checked.
		Screens.waitUntil(() -> hotels(list).size() == 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("北京中关村快捷酒店", "北京王府井精品酒店"), names(hotels(list)));
		// 最后一页到达后去掉“更多”
		assertEquals(0, view.getFooterViewsCount());
	}

	@Test
	public void recycledStarRowShowsItsOwnStar() {
		Activity picker = Robolectric.buildActivity(StarDialogActivity.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.star_dialog_listview);
		Adapter adapter = list.getAdapter();
		// 滚动时列表把“不限”一行交回来给五星级用
		View row = adapter.getView(4, adapter.getView(0, null, list), list);
		assertEquals("五星级", ((TextView) row.findViewById(R.id.star_list_item_text)).getText().toString());
		// A count of exactly five means the reused row's icon layout was rebuilt for this star
		// rather than kept or added to.
		assertEquals(5, ((LinearLayout) row.findViewById(R.id.star_list_item_imageLay)).getChildCount());
	}

	@Test
	public void searchWithoutCityAsksForCity() throws Exception {
		DidaApplication app = Screens.init();
		// With no fix the app has no current position, so the search has nothing to fall back on.
		assertNull(app.getLocation());
		Activity search = Robolectric.buildActivity(DirectHotelSearchActivity.class).setup().get();
		assertEquals(View.GONE, search.findViewById(R.id.direct_hotel_search_gpsWaitingLay).getVisibility());

		search.findViewById(R.id.direct_hotel_btnSearch).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择城市", shadowOf(alert).getMessage().toString());
		// The alert takes the place of navigation, and no activity is started.
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
