/*
 * Covers the usual-linkman screens and the empty-field checks of both add screens. The first test
 * adds, lists, picks and deletes a linkman through HotelServer. It then checks two edge cases: a
 * restart before the first load returns closes the earlier progress dialog, and deleting a row
 * already gone from the server shows a failure dialog whose OK finishes the screen. The second
 * test shows that the linkman and address add screens refuse a save with a blank field and stay
 * open.
 */
package com.tornetro.view;

import static com.tornetro.view.UsualSteps.alert;
import static com.tornetro.view.UsualSteps.confirm;
import static com.tornetro.view.UsualSteps.text;
import static com.tornetro.view.UsualSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.UsualLinkmanList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 常用联系人：添加、列出、选取（"linkman" 带回调用方）、删除；缺项的添加被拒绝
 */
@RunWith(RobolectricTestRunner.class)
public class UsualLinkmanTest {

	@Test
	public void linkmanIsAddedListedPickedAndDeleted() throws Exception {
		DidaApplication app = Screens.init();
		Screens.login(app, "13900050002");
		// The "linkman" tag opens the list in picking mode.
		Intent booking = new Intent(app, UsualLinkmanListActivity.class).putExtra("tag", "linkman");
		ActivityController<UsualLinkmanListActivity> picker = Robolectric.buildActivity(UsualLinkmanListActivity.class, booking).setup();
		ListView list = (ListView) picker.get().findViewById(R.id.usual_linkman_list_listView);
		Screens.waitUntil(() -> list.getAdapter() != null);
		assertEquals(0, list.getAdapter().getCount());

		picker.get().findViewById(R.id.usual_linkman_list_addLay).performClick();
		Intent next = shadowOf(picker.get()).getNextStartedActivity();
		AddUsualLinkmanActivity add = Robolectric.buildActivity(AddUsualLinkmanActivity.class, next).setup().get();
		type(add, R.id.usual_add_linkman_txtName, "张三");
		type(add, R.id.usual_add_linkman_txtMobile, "13812345678");
		type(add, R.id.usual_add_linkman_txtEmail, "zhangsan@example.com");
		add.findViewById(R.id.usual_add_linkman_btnSave).performClick();
		// The add screen finishes only after its success dialog is confirmed.
		confirm("添加用户成功");
		assertTrue(add.isFinishing());

		// 回到列表时重新查询
		picker.pause().stop().restart().start().resume();
		Screens.waitUntil(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("张三", text(row, R.id.usual_linkman_list_txtName));
		assertEquals("13812345678", text(row, R.id.usual_linkman_list_txtMobile));
		// The click returns the row's UsualLinkmanList under "linkman" with RESULT_OK, including
		// the e-mail that the row view does not show.
		list.performItemClick(row, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
		UsualLinkmanList picked = (UsualLinkmanList) shadowOf(picker.get()).getResultIntent().getSerializableExtra("linkman");
		assertEquals("zhangsan@example.com", picked.getEmail());
		assertTrue(picker.get().isFinishing());

		// 第一次查询还没回来就回到本页：先前的加载框关掉
		ActivityController<UsualLinkmanListActivity> controller = Robolectric.buildActivity(UsualLinkmanListActivity.class).create();
		UsualLinkmanListActivity manage = controller.get();
		ProgressDialog first = manage.getProgressDialog();
		// onRestart is called by hand, outside the controller's usual lifecycle order.
		manage.onRestart();
		assertFalse(first.isShowing());
		// start and resume complete the lifecycle, so the list loads normally afterwards.
		controller.start().resume();
		ListView list2 = (ListView) manage.findViewById(R.id.usual_linkman_list_listView);
		Screens.waitUntil(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 1);
		// The delete view is kept so the same button can be clicked again after the row has left
		// the list.
		View delete = list2.getAdapter().getView(0, null, list2).findViewById(R.id.usual_linkman_list_delete);
		delete.performClick();
		confirm("确认删除？");
		confirm("删除用户成功");
		Screens.waitUntil(() -> list2.getAdapter().getCount() == 0);

		// 再删同一行：服务器上已没有它，失败提示关掉后才离开本页
		delete.performClick();
		confirm("确认删除？");
		// alert only waits for the failure dialog without pressing it, so the screen can be
		// checked while the dialog is up.
		alert("删除用户失败");
		assertFalse(manage.isFinishing());
		confirm("删除用户失败");
		assertTrue(manage.isFinishing());
	}

	@Test
	public void anAddWithAnEmptyFieldIsRefused() throws Exception {
		DidaApplication app = Screens.init();
		Screens.login(app, "13900050004");
		// Built without extras, and the e-mail field is left blank.
		AddUsualLinkmanActivity linkman = Robolectric.buildActivity(AddUsualLinkmanActivity.class).setup().get();
		type(linkman, R.id.usual_add_linkman_txtName, "王五");
		type(linkman, R.id.usual_add_linkman_txtMobile, "13812345678");
		linkman.findViewById(R.id.usual_add_linkman_btnSave).performClick();
		confirm("请填写完整");
		assertFalse(linkman.isFinishing());

		// The recipient is left blank; the address screen gives the same "请填写完整" message.
		AddUsualAddressActivity address = Robolectric.buildActivity(AddUsualAddressActivity.class).setup().get();
		type(address, R.id.usual_add_address_txtAddress, "上海市黄浦区中山东一路1号");
		type(address, R.id.usual_add_address_txtPostcode, "200002");
		address.findViewById(R.id.usual_add_address_btnSave).performClick();
		confirm("请填写完整");
		assertFalse(address.isFinishing());
	}
}
