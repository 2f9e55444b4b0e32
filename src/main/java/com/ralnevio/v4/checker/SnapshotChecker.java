package com.ralnevio.v4.checker;

import android.content.Context;

import com.ralnevio.exception.PBException;
import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.http.HttpRequestManager;
import com.ralnevio.v4.report.BatchReportRequest;

/**
 * Each round sends the list of installed apps (BatchReportRequest "AppList").
 */
public class SnapshotChecker extends Checker {
	public final Context context;

	public SnapshotChecker(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				BatchReportRequest request = new BatchReportRequest("AppList", context,
						Utils.getInstallApps(context).toArray());
				try {
					HttpRequestManager.getInstance(context).request(String.class, request.getUrl(),
							request.getMethod(), request.getEntity(), request.getHeaders());
				} catch (PBException e) {
					PBLog.d("SnapshotChecker", "applist failed:" + e.getErrorMsg());
				}
			}
		}, "snapshot").start();
	}
}
