/*
 * Shared steps for the screen tests. init starts HotelServer, gives Robolectric's telephony shadow
 * a fixed device id and runs LogoThread on the calling thread, so the app's data is ready before
 * any screen is built. waitUntil lets background threads reach the server while it drains the main
 * looper. login registers a user through MemberManager, logs it in and stores it on the
 * application. Call init before login, because login needs the server and the device id that init
 * sets up.
 */
package com.tornetro.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.tornetro.application.DidaApplication;
import com.tornetro.entity.UserLogin;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.manager.MemberManager;
import com.tornetro.thread.LogoThread;
import com.tornetro.utils.DigestUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.HotelServer;

/**
 * 界面测试的共用步骤：启动服务器替身、像启动页一样初始化应用、等待后台线程、登录用户。
 */
public class Screens {
	/**
	 * Used both as the telephony shadow's device id in init and as the device id that login sends
	 * when registering and computing the login code, so the two always agree.
	 */
	public static final String IMEI = "356938035643809";

	/** 启动服务器替身，设置设备的 IMEI，并像启动页一样复制数据库、读入默认配置 */
	public static DidaApplication init() {
		HotelServer.start();
		DidaApplication app = (DidaApplication) RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		// run() is called directly instead of start(), so LogoThread's work finishes on the test
		// thread before init returns. Only its handler messages go to the main looper.
		new LogoThread(app, new Handler(Looper.getMainLooper())).run();
		return app;
	}

	/** 让主线程处理消息，直到条件成立（后台线程访问服务器需要真实的时间） */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms real sleep plus 100 ms of simulated looper time, so about 10
		// s of wall clock. The sleep gives the background thread time to reach the server, and
		// idleFor delivers the result it posts.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// The condition is checked once more after the loop, so a condition that never held fails
		// with "timed out" instead of returning quietly.
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** 通过会员管理器注册并登录一个新用户，作为应用的当前用户 */
	public static UserLogin login(DidaApplication app, String mobile) throws Exception {
		MemberManager manager = (MemberManager) ManagerFactory.createManager(
				app.getString(R.string.MemberManager), app);
		// The password sent at registration is the MD5 of "secret1" padded with '*' to 50
		// characters, while getLoginCode receives the plain "secret1". The login code the server
		// expects is built from that stored value.
		manager.userRegister(mobile, DigestUtils.getMD5Str(DigestUtils.supplementString("secret1", "*", 50)),
				IMEI, mobile + "@example.com");
		UserLogin user = manager.userLogin(mobile, manager.getLoginCode(mobile, "secret1", IMEI));
		app.setUserLogin(user);
		return user;
	}
}
