package com.ralnevio.util;

/**
 * Calls every video monitor URL of this kind, one after the other.
 */
public class StartPlayMonRunnable implements Runnable {
	public final LogUtil logUtil;

	public StartPlayMonRunnable(LogUtil logUtil) {
		this.logUtil = logUtil;
	}

	@Override
	public void run() {
		for (String url : logUtil.startplaymonurls) {
			logUtil.sendMonurl(url);
		}
	}
}
