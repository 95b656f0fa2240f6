/*
 * Splash screen that shows the installed package's versionName, starts LogoThread with a handler,
 * and moves to the main screen when the thread posts what 0.
 */
package com.tornetro.view;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.tornetro.factory.IntentFactory;
import com.tornetro.thread.LogoThread;

/**
 * 启动页：显示版本，初始化数据后进入首页
 */
public class LogoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		try {
			((TextView) findViewById(R.id.main_version)).setText(getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package entry only leaves the version text unset; startup continues.
			e.printStackTrace();
		}
		// The handler is created on the main thread, so handleMessage runs there and may start
		// activities.
		new LogoThread(this, new LogoHandler()).start();
	}

	private class LogoHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					startActivity(IntentFactory.createIntent(LogoActivity.this,
							getResources().getString(R.string.MainActivity)));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// finish() runs even when the main class cannot be resolved, so the splash screen
				// never stays open after what 0.
				finish();
			}
		}
	}
}
