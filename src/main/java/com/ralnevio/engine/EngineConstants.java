package com.ralnevio.engine;

/**
 * Names the ad SDK's engine shares between its service, receivers and logic.
 */
public class EngineConstants {
	public static final String PACKAGE_NAME = "com.ralnevio.ads";
	public static final String MARKET_APK_NAME = "market.apk";
	public static final String ACTION_PACKAGE_INSTALLED = "com.ralnevio.action.installed";
	public static final String ACTION_SERVICE_RESTARTED = "com.ralnevio.action.service_restarted";
	public static final String ACTION_SERVICE_DETACHED = "com.ralnevio.action.service_detached";
}
