package com.ralnevio.v4.checker;

/**
 * A task the alarm manager runs again and again, every interval (milliseconds, as text).
 */
public abstract class Checker implements Runnable {
	public long interval;

	public void setInterval(String interval) {
		try {
			this.interval = Long.parseLong(interval);
		} catch (NumberFormatException e) {
			this.interval = 0;
		}
	}

	public long getInterval() {
		return interval;
	}
}
