package com.ralnevio.util;

/**
 * Calls every video monitor URL of this kind, one after the other.
 */
public class ClosePlayMonRunnable implements Runnable {
	public final LogUtil logUtil;

	public ClosePlayMonRunnable(LogUtil logUtil) {
		this.logUtil = logUtil;
	}

	@Override
	public void run() {
		for (String url : logUtil.closeplaymonurl) {
			logUtil.sendMonurl(url);
		}
	}
}
