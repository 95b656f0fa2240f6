/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view, with the radius
 * read once from roundPx; a missing attribute gives 0 and square corners.
 */
package com.tornetro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tornetro.view.R;

/**
 * 圆角图片：按 roundPx 属性裁出圆角
 */
public class RoundedImageView extends ImageView {
	private float roundPx;
	private final Path path = new Path();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
		roundPx = a.getDimension(R.styleable.RoundedImageView_roundPx, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The reused path is rebuilt from the current size on every draw, so the clip stays right
		// after a resize.
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundPx, roundPx, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
