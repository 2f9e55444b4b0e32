package com.ralnevio.engine;

/**
 * Network type and status values the connectivity monitor passes in its messages.
 */
public class NetworkConstants {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_MOBILE = 1;
	public static final int TYPE_WIFI = 2;
	public static final int STATUS_OFF = 0;
	public static final int STATUS_ON = 1;
}
