/*
 * Drives the special-offer screens with Robolectric against HotelServer. search fills the query
 * screen through faked activity results and opens the list screen, and openFirstHotel goes one
 * step further to the first hotel's offers. open checks the target of each started Intent before
 * building that screen. The tests check which hotels one city and date yield, one hotel's offers
 * and dial button, the hand-over of dates to the direct-hotel details, and the refusal when no
 * city is chosen. Each test calls Screens.init first.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.CalenderEntity;
import com.tornetro.entity.City;
import com.tornetro.entity.SpecialOffers;
import com.tornetro.entity.SpecialOffersHotel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 特惠酒店：按城市和日期查询有特惠的酒店，一家酒店的特惠，再到它的详情；未选城市时拒绝查询。
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialOffersTest {

	/** 打开 next 所指的页面，并确认它是 expected */
	static <T extends Activity> T open(Class<T> expected, Intent next) {
		// Fails with a readable class-name mismatch if the last click started some other screen,
		// before building the expected one from that Intent.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** 等列表装入数据，返回适配器 */
	static ListAdapter loaded(ListView list) throws InterruptedException {
		// The adapter is set only once the background query's result has been posted, so a
		// non-null adapter marks the list as loaded.
		Screens.waitUntil(() -> list.getAdapter() != null);
		return list.getAdapter();
	}

	/**
	 * 在查询页选城市（autoId）、入住日期选今天起第 days 天，然后查询，返回加载完的列表页。
	 * 两个选择页属于直销酒店部分，这里像它们一样把结果（"city"、"selectedDate"）按查询页的请求码（城市 0，入住日期 3）交回。
	 */
	static SpecialOffersListActivity search(String autoId, String cityName, int days) throws InterruptedException {
		SpecialOffersSearchActivity search = Robolectric.buildActivity(SpecialOffersSearchActivity.class).setup().get();
		City city = new City();
		city.setAutoId(autoId);
		city.setCityName(cityName);
		// Request code 0 delivers the picked City under "city". Only autoId and cityName are
		// filled, which is all this query path is given here.
		shadowOf(search).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("city", city));
		LocalDate in = LocalDate.now().plusDays(days);
		CalenderEntity day = new CalenderEntity();
		day.setValueDate(in.toString());
		// Converts java.time's Monday=1..Sunday=7 to Calendar's Sunday=1..Saturday=7. For Sunday,
		// 7 % 7 + 1 = 1; for Monday, 1 % 7 + 1 = 2.
		day.setDayOfWeek(in.getDayOfWeek().getValue() % 7 + 1);
		// Request code 3 delivers the check-in date under "selectedDate". The first test shows
		// that check-out then becomes the following day.
		shadowOf(search).callOnActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("selectedDate", day));

		// The list screen is built from the Intent that the search button started, and its list is
		// awaited before returning.
		search.findViewById(R.id.special_offers_btnSearch).performClick();
		SpecialOffersListActivity list = open(SpecialOffersListActivity.class, shadowOf(search).getNextStartedActivity());
		loaded((ListView) list.findViewById(R.id.special_offers_list_listView));
		return list;
	}

	/** 北京明天入住，点开第一家酒店（北京王府井大饭店）的特惠页，等它加载完 */
	static SpecialOffersActivity openFirstHotel() throws InterruptedException {
		// City autoId "1" with 北京, check-in one day from today.
		SpecialOffersListActivity list = search("1", "北京", 1);
		ListView listView = (ListView) list.findViewById(R.id.special_offers_list_listView);
		// Hotel 1 comes first in the server's data, and its offer running from day -30 to day 60
		// covers tomorrow, so it heads the list.
		assertEquals("北京王府井大饭店", ((SpecialOffersHotel) listView.getAdapter().getItem(0)).getHotelName());
		// Position 0 is the hotel just checked; no row view is passed.
		listView.performItemClick(null, 0, 0);
		SpecialOffersActivity offers = open(SpecialOffersActivity.class, shadowOf(list).getNextStartedActivity());
		loaded((ListView) offers.findViewById(R.id.special_offers_listView));
		return offers;
	}

	@Test
	public void searchListsOnlyTheCitysHotelsWithAnOfferInTheDates() throws Exception {
		DidaApplication app = Screens.init();
		// 上海：外滩江景酒店特惠到第 90 天，陆家嘴商务酒店到第 45 天，外滩经济酒店没有特惠
		SpecialOffersListActivity list = search("2", "上海", 50);
		// The search stores its query on the application, with check-in at today+50 and check-out
		// exactly one day later.
		assertEquals(LocalDate.now().plusDays(50).toString(), app.getSpecialHotelQuery().getCheckInDate());
		assertEquals(LocalDate.now().plusDays(51).toString(), app.getSpecialHotelQuery().getCheckOutDate());
		ListAdapter adapter = ((ListView) list.findViewById(R.id.special_offers_list_listView)).getAdapter();
		List<String> names = new ArrayList<String>();
		// Names are collected in adapter order, so the list equality below checks both which
		// hotels appear and how many.
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((SpecialOffersHotel) adapter.getItem(i)).getHotelName());
		}
		assertEquals(List.of("上海外滩江景酒店"), names);
	}

	@Test
	public void aHotelsScreenListsItsOffers() throws Exception {
		Screens.init();
		SpecialOffersActivity offers = openFirstHotel();
		ListView listView = (ListView) offers.findViewById(R.id.special_offers_listView);
		// 国庆八折从第 90 天开始，不在明天的日期内
		assertEquals(1, listView.getAdapter().getCount());
		// The one remaining offer is hotel 1's, which runs from day -30 to day 60.
		assertEquals("连住三晚赠送一晚", ((SpecialOffers) listView.getAdapter().getItem(0)).getContent());
		// 电话按钮拨打该酒店
		listView.getAdapter().getView(0, null, listView).findViewById(R.id.specialoffers_item_btnPhone).performClick();
		// The row is built through the adapter, as the list would build it, to reach its phone
		// button. The dial URI carries hotel 1's phone number.
		Intent dial = shadowOf(offers).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65137766", dial.getDataString());
	}

	@Test
	public void detailsButtonOpensTheHotelsDirectDetailsWithTheSameDates() throws Exception {
		DidaApplication app = Screens.init();
		SpecialOffersActivity offers = openFirstHotel();
		// Tapping the hotel header opens the details screen. That screen is named by a string
		// resource, hence the comparison with getString.
		offers.findViewById(R.id.special_offers_hotelLay).performClick();
		Intent details = shadowOf(offers).getNextStartedActivity();
		assertEquals(app.getString(R.string.DirectHotelDetailsActivity), details.getComponent().getClassName());
		// The direct-hotel query on the application now holds hotel 1's id and name.
		assertEquals(1, app.getDirectHotelQuery().getHotel().getHotelID());
		assertEquals("北京王府井大饭店", app.getDirectHotelQuery().getHotel().getHotelName());
		// The stay dates are copied from the special-offer query, so the details screen shows the
		// same nights.
		assertEquals(app.getSpecialHotelQuery().getCheckInDate(), app.getDirectHotelQuery().getCheckInDate());
		assertEquals(app.getSpecialHotelQuery().getCheckOutDate(), app.getDirectHotelQuery().getCheckOutDate());
	}

	@Test
	public void searchWithoutACityIsRefused() throws Exception {
		Screens.init();
		SpecialOffersSearchActivity search = Robolectric.buildActivity(SpecialOffersSearchActivity.class).setup().get();
		// With no city delivered, the click only shows a dialog and starts nothing.
		search.findViewById(R.id.special_offers_btnSearch).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择城市", shadowOf(alert).getMessage().toString());
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
