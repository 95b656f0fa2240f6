/*
 * Robolectric test against a local stub server that registers a user and checks that login works
 * only with the registered password and IMEI. Registration sends the MD5 of the padded password:
 * "secret1" has 7 characters, so 43 '*' are appended to reach 50 before hashing. Login sends the
 * code getLoginCode builds from mobile, password and IMEI. A refused login returns a UserLogin
 * with id 0 rather than null.
 */
package com.tornetro.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tornetro.entity.UserLogin;
import com.tornetro.factory.ManagerFactory;
import com.tornetro.utils.DigestUtils;
import com.tornetro.view.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.HotelServer;

/**
 * 登录所依赖的规则：登录码由用户名、密码和 IMEI 算出，服务器只认注册时的密码和设备。
 */
@RunWith(RobolectricTestRunner.class)
public class MemberManagerTest {

	@BeforeClass
	public static void startServer() {
		HotelServer.start();
	}

	@Test
	public void registeredUserLogsInOnlyWithItsPassword() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MemberManager manager = (MemberManager) ManagerFactory.createManager(
				context.getString(R.string.MemberManager), context);
		String mobile = "13900000301";
		String imei = "356938035643809";
		// 注册界面发送补位后的密码摘要
		assertTrue(manager.userRegister(mobile,
				DigestUtils.getMD5Str(DigestUtils.supplementString("secret1", "*", 50)), imei, "m301@example.com"));

		UserLogin user = manager.userLogin(mobile, manager.getLoginCode(mobile, "secret1", imei));
		assertTrue(user.getId() > 0);
		assertEquals(mobile, user.getMobile());

		// Wrong password with the right device yields id 0.
		UserLogin refused = manager.userLogin(mobile, manager.getLoginCode(mobile, "secret2", imei));
		assertEquals(0, refused.getId());
		// Right password on a different IMEI is refused too, so the code depends on the device as
		// well.
		UserLogin otherDevice = manager.userLogin(mobile, manager.getLoginCode(mobile, "secret1", "000000000000000"));
		assertEquals(0, otherDevice.getId());
	}
}
