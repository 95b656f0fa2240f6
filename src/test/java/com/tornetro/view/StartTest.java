/*
 * Launches the app from the splash screen under Robolectric and checks the main screen: its five
 * grid entries in order, the exit prompt on Back, and the About Us menu item. HotelServer is
 * started once for the class. waitForNext polls until the splash's thread has asked for the next
 * screen, and launch builds MainActivity from that Intent after checking that the splash finished.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.tornetro.adapter.GridItemAdapter;
import com.tornetro.entity.GridItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.HotelServer;

/**
 * 启动：启动页进入首页，首页显示五个入口；README 的启动命令也运行它。
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void startServer() {
		HotelServer.start();
	}

	/** 启动页的线程发出消息后，返回它打开的页面 */
	static Intent waitForNext(android.app.Activity activity) throws InterruptedException {
		// Up to 100 rounds of 100 ms real sleep and one second of simulated looper time, so about
		// 10 s real. The simulated second lets any delayed message the splash posts run. Returns
		// null on timeout, which launch turns into a failure.
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			next = shadowOf(activity).getNextStartedActivity();
		}
		return next;
	}

	static MainActivity launch() throws InterruptedException {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		Intent next = waitForNext(logo);
		assertNotNull("the splash opens nothing", next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The splash must have finished itself once it opened the main screen.
		assertTrue(logo.isFinishing());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	@Test
	public void launcherShowsTheMainScreen() throws Exception {
		MainActivity main = launch();
		// A non-empty tornetro.db shows that the splash copied the database before moving on.
		assertTrue(main.getDatabasePath("tornetro.db").length() > 0);

		GridView grid = (GridView) main.findViewById(R.id.main_gridView);
		List<String> entries = new ArrayList<String>();
		for (GridItem item : ((GridItemAdapter) grid.getAdapter()).getItems()) {
			entries.add(item.getName());
		}
		// Printed only as test output; the checks below do not depend on it.
		System.out.println("主屏幕: " + entries);
		// Exactly five entries, in this order. They are compared against string resources, so the
		// checks hold whatever the resource text is.
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals(main.getString(R.string.strDirectHotel), entries.get(0));
		assertEquals(main.getString(R.string.strSpecialOffers), entries.get(1));
		assertEquals(main.getString(R.string.strBlurredHotel), entries.get(2));
		assertEquals(main.getString(R.string.strMyHotelExperts), entries.get(3));
		assertEquals(main.getString(R.string.strHotelGroup), entries.get(4));

		// Back is delivered straight to onKeyDown. The screen answers with a showing dialog
		// instead of closing.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals(main.getString(R.string.sys_exit_msg), shadowOf(exit).getMessage().toString());
		exit.dismiss();

		// Uses ConfigTest's helper to choose menu_aboutUs and expect AboutUsActivity to start.
		ConfigTest.openMenu(main, R.id.menu_aboutUs, AboutUsActivity.class);
	}
}
