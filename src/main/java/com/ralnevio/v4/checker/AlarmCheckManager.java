package com.ralnevio.v4.checker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs checkers every interval on the main looper; the first run comes one interval after start.
 */
public class AlarmCheckManager {
	public static AlarmCheckManager instance;
	public final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized AlarmCheckManager getInstance(Context context) {
		if (instance == null) {
			instance = new AlarmCheckManager();
		}
		return instance;
	}

	public void start(final Checker checker) {
		if (checker == null || checker.getInterval() <= 0)
			return;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checker.run();
				handler.postDelayed(this, checker.getInterval());
			}
		}, checker.getInterval());
	}

	public void stop(Checker checker) {
		handler.removeCallbacksAndMessages(null);
	}
}
