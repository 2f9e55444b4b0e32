package com.ralnevio.ads.internal;

import android.app.Activity;
import android.app.Dialog;

/**
 * The dialog an interstitial ad container is shown in over its activity.
 */
public class AdDialog extends Dialog {

	public AdDialog(Activity activity) {
		super(activity);
	}
}
