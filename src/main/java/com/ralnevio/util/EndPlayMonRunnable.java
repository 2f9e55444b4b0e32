package com.ralnevio.util;

/**
 * Calls every video monitor URL of this kind, one after the other.
 */
public class EndPlayMonRunnable implements Runnable {
	public final LogUtil logUtil;

	public EndPlayMonRunnable(LogUtil logUtil) {
		this.logUtil = logUtil;
	}

	@Override
	public void run() {
		for (String url : logUtil.enplaymonurl) {
			logUtil.sendMonurl(url);
		}
	}
}
