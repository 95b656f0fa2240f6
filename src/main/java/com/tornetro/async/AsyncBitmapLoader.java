/*
 * Loads an image from a URL off the main thread. Each call to execute starts its own thread, which
 * opens the URL, decodes the stream into a bitmap and posts a runnable that sets it on the
 * ImageView.
 */
package com.tornetro.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 异步加载图片：在后台线程下载并解码，再回到主线程设置到 ImageView 上
 */
public class AsyncBitmapLoader {

	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whichever thread created
	 * the loader.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public void execute(final ImageView imageView, final String url) {
		new Thread() {
			public void run() {
				try {
					InputStream is = new URL(url).openStream();
					// If the data cannot be decoded, decodeStream returns null and the posted
					// runnable clears the ImageView.
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					handler.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					// On an I/O failure nothing is posted and the ImageView keeps its current
					// image.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
