/*
 * Robolectric tests for the settings and about-us pages, reached through the main screen's options
 * menu. The first test changes default city, range and page size, then calls Screens.init again to
 * act as a fresh start. It checks that the application and a new ConfigActivity read the saved
 * values back, and that direct-hotel search uses them. openMenu chains screens by clicking a menu
 * item and building the activity from the intent it started.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 设置：默认城市、周边范围和每页条数保存后，下次启动读回并用于搜索；关于我们。
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 从页面的菜单打开一项，返回打开的页面 */
	static <T extends Activity> T openMenu(Activity from, int itemId, Class<T> type) {
		// The click goes to onOptionsItemSelected, which the pages inherit from
		// AbstractBasicActivity.
		shadowOf(from).clickMenuItem(itemId);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	@Test
	public void settingsAreReadBackAtTheNextStartAndUsedBySearch() throws Exception {
		Screens.init();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConfigActivity config = openMenu(main, R.id.menu_config, ConfigActivity.class);
		assertEquals("10", text(config, R.id.config_rangeText));
		assertEquals("10", text(config, R.id.config_numberText));

		// The picker callback scans the city list for 北京 and clicks that row; if the name is
		// absent, nothing is clicked and the next assertion fails.
		DirectHotelSearchTest.pick(config, R.id.config_cityLay, picker -> {
			ListView list = (ListView) picker.findViewById(R.id.city_list);
			for (int i = 0; i < list.getCount(); i++)
				if (((com.tornetro.entity.City) list.getItemAtPosition(i)).getCityName().equals("北京")) {
					list.performItemClick(null, i, i);
					return;
				}
		});
		assertEquals("北京", text(config, R.id.config_selectedCity));
		((SeekBar) config.findViewById(R.id.config_rangeSeekBar)).setProgress(8);
		((SeekBar) config.findViewById(R.id.config_numberSeekBar)).setProgress(0);
		// The labels are not the raw progress: range progress 8 reads 12 and number progress 0
		// reads 5.
		assertEquals("12", text(config, R.id.config_rangeText));
		assertEquals("5", text(config, R.id.config_numberText));

		// 再次启动：启动线程读回三项设置
		DidaApplication app = Screens.init();
		// The second init reads the saved range and page size back into the application defaults.
		assertEquals(12, app.getDef().getRange());
		assertEquals(5, app.getDef().getNumber());
		ConfigActivity again = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		assertEquals("北京", text(again, R.id.config_selectedCity));
		assertEquals("12", text(again, R.id.config_rangeText));
		// The bars return to the same progress values, so the stored numbers map back to the
		// positions they came from.
		assertEquals(8, ((SeekBar) again.findViewById(R.id.config_rangeSeekBar)).getProgress());
		assertEquals(0, ((SeekBar) again.findViewById(R.id.config_numberSeekBar)).getProgress());

		// 直营搜索页从默认城市开始，不选城市即可搜索；北京的六家酒店每页五条，列表留着“更多”
		Activity search = Robolectric.buildActivity(DirectHotelSearchActivity.class).setup().get();
		assertEquals("北京", text(search, R.id.direct_hotel_search_txtCityName));
		DirectHotelListActivity list = DirectHotelSearchTest.searchList(search);
		// Page size 5 caps the first page at five of Beijing's six hotels, which is why the footer
		// stays.
		assertEquals(5, DirectHotelSearchTest.hotels(list).size());
		assertEquals(1, ((ListView) list.findViewById(R.id.direct_hotel_list_listView)).getFooterViewsCount());
	}

	@Test
	public void aboutUsShowsItsTitleAndText() throws Exception {
		Screens.init();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AboutUsActivity about = openMenu(main, R.id.menu_aboutUs, AboutUsActivity.class);
		// The title lands in master_title from the shared base layout.
		assertEquals("关于我们", text(about, R.id.master_title));
		assertEquals("酒店预订客户端：直销酒店查询与预订、酒店特惠、模糊酒店与我的酒店管家。", text(about, R.id.about_us_text));
	}
}
