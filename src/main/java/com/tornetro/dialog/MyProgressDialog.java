/*
 * Progress dialog with a custom style that starts a loading animation on the platform progress
 * view each time the dialog starts.
 */
package com.tornetro.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.animation.AnimationUtils;

import com.tornetro.view.R;

/**
 * 加载中对话框：自定义样式和旋转的加载动画
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context, R.style.newProgressStyle);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs after super.onStart so the dialog's views exist when the progress view is looked
		// up.
		findViewById(android.R.id.progress).startAnimation(
				AnimationUtils.loadAnimation(getContext(), R.anim.new_loading));
	}
}
