package com.ralnevio.ads;

import android.app.Activity;
import android.os.Bundle;

import com.ralnevio.ads.internal.HTMLViewer;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.exception.PBException;
import com.ralnevio.util.Utils;

/**
 * The screen of an interactive (H5) ad: shows the "url" extra (coco://openInteract?redirect=...)
 * full screen and closes when the page is closed.
 */
public class AdActivity extends Activity {

	public HTMLViewer viewer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		if (url == null) {
			finish();
			return;
		}
		viewer = Utils.openH5(this, url, true, new AdListener() {
			@Override
			public void onReceiveAd() {
			}

			@Override
			public void onFailedToReceiveAd(PBException exception) {
			}

			@Override
			public void onClickAd() {
			}

			@Override
			public void onPresentScreen() {
			}

			@Override
			public void onDismissScreen() {
				finish();
			}
		});
	}
}
