package com.ralnevio.data;

/**
 * An installed app as the install and app-list reports send it.
 */
public class AppInfo {
	public String appname;
	public String pkg;
	public String apk;
	public String vern;
	public int verc;
	public long tms;
}
