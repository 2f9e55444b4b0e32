package com.ralnevio.recommend.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's one Volley queue and its image loader (with a small memory cache).
 */
public class VolleyRequestQueue {

	public static RequestQueue queue;
	public static ImageLoader imageLoader;

	public static synchronized RequestQueue getInstance(Context context) {
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return queue;
	}

	public static synchronized ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
			imageLoader = new ImageLoader(getInstance(context), new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}
}
