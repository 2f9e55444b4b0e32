/*
 * An image view that starts Glide loading the progress drawable into itself as an animated GIF as
 * soon as it is built. Every constructor chains to the three-argument one, so the load runs once
 * per instance and any failure is logged.
 */
package com.pelritec.readbook.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.DrawableRes;
import app.util.AppLogger;
import com.bumptech.glide.Glide;

public class GifImageView extends AppCompatImageView {

	public GifImageView(Context context) {
		this(context, null);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadGif();
	}

	public final void loadGif() {
		try {
			Glide.with(this).asGif().load(DrawableRes.progress).into(this);
		}catch (Exception e) {
			AppLogger.instance.logException(e);
		}
	}

}
