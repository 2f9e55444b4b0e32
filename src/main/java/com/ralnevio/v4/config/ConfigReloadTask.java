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
		// This call returns at once while started is still true; only the reset below lets the
		// following start go ahead.
		ConfigLoader.startConfigUpdate(ConfigLoader.getAppContext(), config);

		if (ConfigLoader.isStarted()) {
			ConfigLoader.setStarted(false);
		}
	}
}
