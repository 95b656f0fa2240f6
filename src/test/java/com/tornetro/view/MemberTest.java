/*
 * Covers the member screens: registration, login with saved credentials, device activation,
 * logout, and the my-hotel-experts grid entry, which asks for login when no user is set. The
 * helpers click grid items with a real row view, type into fields, and wait for the first alert
 * that is not a progress dialog. These screens show a ProgressDialog while a server call runs and
 * then an AlertDialog with the result. Two tests call Screens.login and then set the user to null,
 * so the screen under test starts logged out. The activation test stops and restarts the stub
 * HotelServer to reach the network-error path.
 */
package com.tornetro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tornetro.application.DidaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.HotelServer;

/**
 * 会员：注册、登录、激活、退出登录，以及"我的酒店专家"的登录关口。
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	static void click(GridView grid, int position) {
		// The row is built with getView so the click listener receives a real view instead of
		// null.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** 等到加载框之后弹出的提示框，返回它 */
	static AlertDialog waitForAlert() throws InterruptedException {
		Screens.waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// A ProgressDialog is itself an AlertDialog, so it is excluded, and the dialog must
			// also be showing rather than an earlier dismissed one.
			return d != null && !(d instanceof ProgressDialog) && d.isShowing();
		});
		// Returns the latest dialog after the wait, which is the one the condition matched unless
		// another appeared in between.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** 首页点"我的酒店专家"，返回它打开的页面 */
	static ShadowActivity.IntentForResult openGate(MainActivity main) {
		// Position 3 is the my-hotel-experts entry; with no user it opens the login page for a
		// result.
		click((GridView) main.findViewById(R.id.main_gridView), 3);
		return shadowOf(main).getNextStartedActivityForResult();
	}

	@Test
	public void registerThenLogInOpensMyHotelExperts() throws Exception {
		DidaApplication app = Screens.init();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity.IntentForResult gate = openGate(main);
		assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());
		// Request code 1 is what ties the login result back to this entry on the main screen.
		assertEquals(1, gate.requestCode);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate.intent).setup().get();

		login.findViewById(R.id.login_btnRegister).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		type(register, R.id.register_txtMobile, "13900040001");
		type(register, R.id.register_txtEmail, "m40001@example.com");
		type(register, R.id.register_txtPassword, "pw40001");
		type(register, R.id.register_txtRePassword, "pw40001");
		register.findViewById(R.id.register_btnSubmit).performClick();
		// Registration goes through the server, so its outcome arrives as an alert after the
		// progress dialog.
		AlertDialog done = waitForAlert();
		assertEquals("注册成功！", message(done));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work queued by the positive click, which finishes the register screen,
		// before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(register.isFinishing());

		type(login, R.id.login_txtUsername, "13900040001");
		type(login, R.id.login_txtPassword, "pw40001");
		((CheckBox) login.findViewById(R.id.login_chkSavingUsername)).setChecked(true);
		((CheckBox) login.findViewById(R.id.login_chkSavingPassword)).setChecked(true);
		login.findViewById(R.id.login_btnLogin).performClick();
		// The login page finishing is the sign that the server accepted the credentials.
		Screens.waitUntil(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("13900040001", app.getUserLogin().getMobile());
		// A positive id shows the user was filled from the server's reply.
		assertTrue(app.getUserLogin().getId() > 0);

		// Delivers the login result to the main screen; a null data intent is enough here, and the
		// main screen then starts the experts page.
		shadowOf(main).receiveResult(gate.intent, Activity.RESULT_OK, null);
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyHotelExpertsActivity.class.getName(), next.getComponent().getClassName());
		MyHotelExpertsActivity experts = Robolectric.buildActivity(MyHotelExpertsActivity.class, next).setup().get();
		assertEquals(experts.getString(R.string.strMyHotelExperts),
				((TextView) experts.findViewById(R.id.master_title)).getText().toString());
		assertEquals(5, ((GridView) experts.findViewById(R.id.main_gridView)).getAdapter().getCount());

		// 下次打开登录页，保存的用户名和密码回来了
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13900040001", ((EditText) again.findViewById(R.id.login_txtUsername)).getText().toString());
		assertEquals("pw40001", ((EditText) again.findViewById(R.id.login_txtPassword)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.login_chkSavingUsername)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.login_chkSavingPassword)).isChecked());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		DidaApplication app = Screens.init();
		Screens.login(app, "13900040002");
		// Clearing the user means the login page below starts with no one logged in.
		app.setUserLogin(null);
		// 取不到设备号的设备也能登录（这里密码错误，得到的是服务器的拒绝）
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_txtUsername, "13900040002");
		type(login, R.id.login_txtPassword, "wrong");
		login.findViewById(R.id.login_btnLogin).performClick();
		assertEquals("用户名或密码错误", message(waitForAlert()));
		// A refused login leaves the page open and sets no user.
		assertFalse(login.isFinishing());
		assertNull(app.getUserLogin());
	}

	@Test
	public void registeredUserActivatesAnotherDevice() throws Exception {
		DidaApplication app = Screens.init();
		Screens.login(app, "13900040003");
		app.setUserLogin(null);
		// A new device id stands for the second device being activated.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035640003");
		ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class).setup().get();
		type(activation, R.id.activation_txtMobile, "13900040003");
		type(activation, R.id.activation_txtEmail, "13900040003@example.com");
		type(activation, R.id.activation_txtPassword, "secret1");
		// 连不上服务器时提示网络错误，服务器回来后点重试
		HotelServer.stop();
		activation.findViewById(R.id.activation_btnSubmit).performClick();
		AlertDialog failed = waitForAlert();
		// The server is restarted as soon as the failure alert appears, so the retry reaches a
		// live server.
		HotelServer.start();
		assertEquals(activation.getString(R.string.sys_exit_network_error), message(failed));
		// The positive button on the failure alert retries the activation, and idling starts that
		// retry before the wait for the next alert.
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog done = waitForAlert();
		assertEquals("激活成功！", message(done));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activation.isFinishing());
	}

	@Test
	public void emptyFieldIsRefusedAndEmailAloneIsEnough() throws Exception {
		Screens.init();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.register_txtMobile, "13900040004");
		type(register, R.id.register_txtEmail, "m40004@example.com");
		type(register, R.id.register_txtPassword, "pw40004");
		register.findViewById(R.id.register_btnSubmit).performClick();
		// The re-password field is empty, so the form check refuses before any server call; the
		// plain alert is read at once, with no wait.
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请填写完整", message(refused));
		assertFalse(refused instanceof ProgressDialog);

		// 手机号和邮箱填一个即可
		type(register, R.id.register_txtMobile, "");
		type(register, R.id.register_txtRePassword, "pw40004");
		register.findViewById(R.id.register_btnSubmit).performClick();
		assertEquals("注册成功！", message(waitForAlert()));
	}

	@Test
	public void logOutReturnsToMainAndTheGateAsksAgain() throws Exception {
		DidaApplication app = Screens.init();
		Screens.login(app, "13900040005");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click((GridView) main.findViewById(R.id.main_gridView), 3);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MyHotelExpertsActivity.class.getName(), next.getComponent().getClassName());
		MyHotelExpertsActivity experts = Robolectric.buildActivity(MyHotelExpertsActivity.class, next).setup().get();
		// Position 4 on the experts grid logs out, which finishes the page and clears the user.
		click((GridView) experts.findViewById(R.id.main_gridView), 4);
		assertTrue(experts.isFinishing());
		assertNull(app.getUserLogin());

		// With no user set, the same home entry opens the login page again.
		ShadowActivity.IntentForResult gate = openGate(main);
		assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());
	}
}
