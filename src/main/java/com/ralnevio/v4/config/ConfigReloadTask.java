package com.ralnevio.v4.config;

/**
 * Runs one hour after a start and triggers the next fetch cycle.
 */
public final class ConfigReloadTask implements Runnable {
	public final String config;

	public ConfigReloadTask(String config) {
		this.config = config;
	}

	@Override
	public void run() {
		// The flag is reset first, so that this start fetches again and schedules the next reload.
		if (ConfigLoader.isStarted()) {
			ConfigLoader.setStarted(false);
		}

		ConfigLoader.startConfigUpdate(ConfigLoader.getAppContext(), config);
	}
}
