/*
 * Walks the usual-address screens end to end for a newly registered user. The picker, opened with
 * tag "address", starts empty; the add screen saves an entry to HotelServer; the picker reloads on
 * return and hands the chosen row back as its result. A second instance opened without the tag
 * then deletes the entry. Each step waits on the list adapter because loading happens on a
 * background thread.
 */
package com.tornetro.view;

import static com.tornetro.view.UsualSteps.confirm;
import static com.tornetro.view.UsualSteps.text;
import static com.tornetro.view.UsualSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.UsualAddressList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 常用地址：添加、列出、选取（"address" 带回调用方）、删除
 */
@RunWith(RobolectricTestRunner.class)
public class UsualAddressTest {

	@Test
	public void addressIsAddedListedPickedAndDeleted() throws Exception {
		DidaApplication app = Screens.init();
		// Each test uses its own mobile number, so this user has no addresses even though the
		// server's data outlives a single test in the JVM.
		Screens.login(app, "13900050003");
		// With the "tag" extra, tapping a row returns it to the caller instead of managing it.
		Intent booking = new Intent(app, UsualAddressActivity.class).putExtra("tag", "address");
		ActivityController<UsualAddressActivity> picker = Robolectric.buildActivity(UsualAddressActivity.class, booking).setup();
		ListView list = (ListView) picker.get().findViewById(R.id.usual_address_list_listView);
		Screens.waitUntil(() -> list.getAdapter() != null);
		// The adapter is set even when the user has no addresses, with zero rows.
		assertEquals(0, list.getAdapter().getCount());

		picker.get().findViewById(R.id.usual_address_list_addLay).performClick();
		Intent next = shadowOf(picker.get()).getNextStartedActivity();
		AddUsualAddressActivity add = Robolectric.buildActivity(AddUsualAddressActivity.class, next).setup().get();
		type(add, R.id.usual_add_address_txtAddress, "北京市海淀区中关村大街1号");
		type(add, R.id.usual_add_address_txtRecipient, "李四");
		type(add, R.id.usual_add_address_txtPostcode, "100080");
		add.findViewById(R.id.usual_add_address_btnSave).performClick();
		// The save is confirmed in a dialog, and only after OK does the add screen finish.
		confirm("添加用户成功");
		assertTrue(add.isFinishing());

		// 回到列表时重新查询
		picker.pause().stop().restart().start().resume();
		// Waiting for exactly one row also covers a reload still running after resume returns.
		Screens.waitUntil(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("北京市海淀区中关村大街1号", text(row, R.id.usual_address_list_txtAddress));
		assertEquals("李四", text(row, R.id.usual_address_list_txtRecipient));
		assertEquals("100080", text(row, R.id.usual_address_list_txtPostcode));
		// In picking mode the click sets RESULT_OK with the row's UsualAddressList under "address"
		// and finishes the picker.
		list.performItemClick(row, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
		UsualAddressList picked = (UsualAddressList) shadowOf(picker.get()).getResultIntent().getSerializableExtra("address");
		assertEquals("100080", picked.getPostCode());
		assertTrue(picker.get().isFinishing());

		// Opened without "tag", the same screen lets entries be deleted rather than picked.
		UsualAddressActivity manage = Robolectric.buildActivity(UsualAddressActivity.class).setup().get();
		ListView list2 = (ListView) manage.findViewById(R.id.usual_address_list_listView);
		Screens.waitUntil(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 1);
		// Deleting takes two dialogs, a confirmation and then a success message, after which the
		// list reloads to zero rows.
		list2.getAdapter().getView(0, null, list2).findViewById(R.id.usual_address_list_delete).performClick();
		confirm("确认删除？");
		confirm("删除地址成功");
		Screens.waitUntil(() -> list2.getAdapter().getCount() == 0);
	}
}
