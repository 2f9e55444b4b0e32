package com.ralnevio.util;

/**
 * Stores the id UuidManager delivers as the environment's uniqid.
 */
public class UuidCallback {
	public final EnvironmentUtil environment;

	public UuidCallback(EnvironmentUtil environment) {
		this.environment = environment;
	}

	public void onResult(String uuid) {
		environment.uniqid = uuid;
	}
}
