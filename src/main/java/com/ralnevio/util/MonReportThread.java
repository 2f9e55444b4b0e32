package com.ralnevio.util;

/**
 * Calls one monitor URL.
 */
public class MonReportThread extends Thread {
	public final LogUtil logUtil;
	public final String url;

	public MonReportThread(LogUtil logUtil, String url) {
		this.logUtil = logUtil;
		this.url = url;
	}

	@Override
	public void run() {
		logUtil.sendMonurl(url);
	}
}
