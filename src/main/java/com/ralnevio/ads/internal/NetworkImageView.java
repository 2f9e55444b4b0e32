package com.ralnevio.ads.internal;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * The SDK's image view for an ad image loaded through Volley's ImageLoader; an optional listener
 * hears when the image has arrived or failed.
 */
public class NetworkImageView extends ImageView {

	public ImageListener imageListener;
	public ImageContainer imageContainer;

	public NetworkImageView(Context context) {
		super(context);
	}

	public void setImageListener(ImageListener listener) {
		this.imageListener = listener;
	}

	public void setImageUrl(String url, ImageLoader imageLoader) {
		if (imageContainer != null) {
			imageContainer.cancelRequest();
		}
		imageContainer = imageLoader.get(url, new ImageListener() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// An immediate call without a bitmap only says the request has started.
				if (response.getBitmap() == null) {
					return;
				}
				setImageBitmap(response.getBitmap());
				if (imageListener != null && isImmediate) {
					// a cached image answers inside get(): heard after the caller has built its views, as Volley's own view does
					post(() -> imageListener.onResponse(response, true));
				} else if (imageListener != null) {
					imageListener.onResponse(response, isImmediate);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if (imageListener != null) {
					imageListener.onErrorResponse(error);
				}
			}
		});
	}
}
