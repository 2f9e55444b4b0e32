package com.ralnevio.engine;

public interface LifecycleListener {
	void onResume();

	void onPause();

	void onDestroy();
}
