/*
 * Base activity that installs the shared master layout (title, back and home buttons, content
 * frame) and the options menu for its subclasses. Subclasses must call super.onCreate first,
 * because setContentView there is what lets setPageTitle and setFrameContext find master_title and
 * master_frame. Page layouts are inflated into the frame instead of replacing the content view.
 * Target activities are resolved from string resources by class name through createIntent.
 */
package com.tornetro.view.abs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornetro.factory.IntentFactory;
import com.tornetro.view.R;

/**
 * 所有页面的基类：母版布局（标题、返回和首页按钮、内容框）和菜单
 */
public abstract class AbstractBasicActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master);
		// 返回
		findViewById(R.id.master_top_leftBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// 首页
		findViewById(R.id.master_top_rightBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = createIntent(R.string.MainActivity);
				// CLEAR_TOP makes an existing main activity on the stack come forward and closes
				// every screen above it, instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/**
	 * 设置页面标题
	 */
	protected void setPageTitle(String title) {
		((TextView) findViewById(R.id.master_title)).setText(title);
	}

	/**
	 * 把页面布局放进母版的内容框
	 */
	protected void setFrameContext(int layoutId) {
		// Passing the frame as root attaches the inflated page to it, so repeated calls add pages
		// side by side in the frame.
		getLayoutInflater().inflate(layoutId, (FrameLayout) findViewById(R.id.master_frame));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_config) {
			startActivity(createIntent(R.string.ConfigActivity));
			return true;
		} else if (item.getItemId() == R.id.menu_aboutUs) {
			startActivity(createIntent(R.string.AboutUsActivity));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private Intent createIntent(int className) {
		try {
			return IntentFactory.createIntent(this, getResources().getString(className));
		} catch (ClassNotFoundException e) {
			// A resource name that maps to no class is treated as a programming error and surfaces
			// as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
