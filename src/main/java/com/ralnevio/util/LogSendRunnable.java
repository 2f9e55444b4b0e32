package com.ralnevio.util;

import com.ralnevio.exception.PBException;
import com.ralnevio.v4.http.HttpRequestManager;
import com.ralnevio.v4.request2.SignedUrlBuilder;

/**
 * Sends one log line (signed) on the log pool; a log that cannot be sent is saved to go out later.
 */
public class LogSendRunnable implements Runnable {
	public final LogUtil logUtil;
	public final SignedUrlBuilder builder;
	public final String url;
	public final String filename;

	public LogSendRunnable(LogUtil logUtil, SignedUrlBuilder builder, String url, String filename) {
		this.logUtil = logUtil;
		this.builder = builder;
		this.url = url;
		this.filename = filename;
	}

	@Override
	public void run() {
		try {
			HttpRequestManager.getInstance(LogUtil.mContext).request(String.class, builder.buildUrl(), "GET", null);
		} catch (PBException e) {
			PBLog.d(LogUtil.TAG, "send log failed:" + e.getErrorMsg());
			logUtil.saveClientLog(url, filename);
		} catch (Exception e) {
			PBLog.e("view", e);
		}
	}
}
