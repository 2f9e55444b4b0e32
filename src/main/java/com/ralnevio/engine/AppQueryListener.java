package com.ralnevio.engine;

/**
 * Told when the engine has looked up the downloaded and the downloading ad apps.
 */
public interface AppQueryListener {
	void onDownloadedAppQueryDone(boolean flag);

	void onDownloadingAppQueryDone(boolean flag);
}
