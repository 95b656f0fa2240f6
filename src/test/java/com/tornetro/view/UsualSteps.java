/*
 * Dialog and text helpers for the usual-list tests. alert waits through Screens.waitUntil until
 * the newest AlertDialog shows a given message, and confirm then presses its positive button and
 * drains the main looper. text and type read and set a view's text by id.
 */
package com.tornetro.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 我的酒店专家各页面测试的共用步骤：对话框、输入和读取文字
 */
public class UsualSteps {

	/** 等到显示着给定消息的对话框 */
	static AlertDialog alert(String message) throws InterruptedException {
		Screens.waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing message into "null", so equals never throws. Only the
			// latest dialog is examined, so an older dialog that is still showing does not count.
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** 等到该对话框并点它的确定按钮 */
	static void confirm(String message) throws InterruptedException {
		alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted, such as the next dialog or finishing the
		// activity, before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}
}
