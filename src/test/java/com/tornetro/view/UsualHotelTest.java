/*
 * Checks the usual-hotel screen for a logged-in user. Two hotels are put on HotelServer through
 * MemberManager, the screen lists them, and one is deleted after two confirmations. A check-in
 * date result then moves the stay's check-out, and tapping the remaining hotel opens the
 * direct-hotel details with that hotel in the application's query.
 */
package com.tornetro.view;

import static com.tornetro.view.UsualSteps.confirm;
import static com.tornetro.view.UsualSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tornetro.adapter.UsualHotelAdapter;
import com.tornetro.application.DidaApplication;
import com.tornetro.entity.CalenderEntity;
import com.tornetro.entity.UserLogin;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 常用酒店：列出登录用户的常用酒店，删除其中一家
 */
@RunWith(RobolectricTestRunner.class)
public class UsualHotelTest {

	@Test
	public void usualHotelsAreListedAndOneIsDeleted() throws Exception {
		DidaApplication app = Screens.init();
		UserLogin user = Screens.login(app, "13900050001");
		// 收藏酒店的是直营酒店详情页，这里经应用自己的管理器放到服务器上
		MemberManager manager = (MemberManager) ManagerFactory.createManager(app.getString(R.string.MemberManager), app);
		// Ids 1 and 5 are 北京王府井大饭店 and 上海外滩江景酒店 in the server's data. addUsualHotel returns false
		// when the server refuses, for example for a hotel already in this user's list.
		assertTrue(manager.addUsualHotel(String.valueOf(user.getId()), "1"));
		assertTrue(manager.addUsualHotel(String.valueOf(user.getId()), "5"));

		UsualHotelActivity screen = Robolectric.buildActivity(UsualHotelActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.usual_hotel_listView);
		Screens.waitUntil(() -> list.getAdapter().getCount() == 2);
		UsualHotelAdapter adapter = (UsualHotelAdapter) list.getAdapter();
		// Row 0 is hotel 1 because the server lists a user's hotels in the order they were added.
		View row = adapter.getView(0, null, list);
		assertEquals("北京王府井大饭店", text(row, R.id.usual_hotel_item_txtHotelName));
		assertEquals("王府井", text(row, R.id.usual_hotel_item_txtHotelBussinessArea));

		row.findViewById(R.id.usual_hotel_item_btnDelete).performClick();
		confirm("确认删除？");
		confirm("删除酒店成功");
		Screens.waitUntil(() -> list.getAdapter().getCount() == 1);
		// getUsualHotel reads the adapter's own list, which after the reload holds only hotel 5.
		assertEquals("上海外滩江景酒店", adapter.getUsualHotel().get(0).getHotelName());

		// 入住日选在离店日当天：离店日改为次日，查询中的离店日期随之改变
		CalenderEntity day = new CalenderEntity();
		// Only the date string matters to the checks below; the day of week is a fixed
		// Calendar.MONDAY whatever weekday today+2 is.
		day.setValueDate(LocalDate.now().plusDays(2).toString());
		day.setDayOfWeek(Calendar.MONDAY);
		// Request code 3 delivers the check-in date, as on the special-offer query screen.
		shadowOf(screen).callOnActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("selectedDate", day));
		String checkOut = LocalDate.now().plusDays(3).toString();
		assertEquals(checkOut, app.getDirectHotelQuery().getCheckOutDate());
		// The check-out label must begin with the new date; anything after it is not checked.
		assertTrue(text(screen.findViewById(R.id.master_frame), R.id.usual_hotel_txtCheckOutDate).startsWith(checkOut));

		// 点击酒店打开直营酒店详情页
		list.performItemClick(adapter.getView(0, null, list), 0, 0);
		// After the delete, position 0 is hotel 5, so the query on the application must now carry
		// id 5.
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(app.getString(R.string.DirectHotelDetailsActivity), details.getComponent().getClassName());
		assertEquals(5, app.getDirectHotelQuery().getHotel().getHotelID());
	}
}
