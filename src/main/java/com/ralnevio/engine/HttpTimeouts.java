package com.ralnevio.engine;

public class HttpTimeouts {
	public static final int CONNECTION_TIMEOUT = 15000;
	public static final int SO_TIMEOUT = 30000;
}
