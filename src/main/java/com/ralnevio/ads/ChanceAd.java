/*
 * Runs the JLibrary entry point and logs any Exception it raises instead of rethrowing it.
 */
package com.ralnevio.ads;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.ralnevio.util.PBLog;

public class ChanceAd {

	/**
	 * 声明周期init
	 */
	public static void init(final Context context) {
		try {
			JLibrary.InitEntry(context);
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}
}
