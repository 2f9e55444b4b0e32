package com.ralnevio.engine;

/**
 * Query keys of the download track log.
 */
public class TrackParams {
	public static final String LEADING_BLANK_KEY = "err";
	public static final String MIDDLE_BLANK_KEY = "errs";
	public static final String TRAILING_BLANK_KEY = "fmt";
	public static final String SOURCE_FLAG_KEY = "sf";
	public static final String TRACK_CODE_KEY = "evt";
}
