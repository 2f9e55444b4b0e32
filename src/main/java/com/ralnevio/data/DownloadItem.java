package com.ralnevio.data;

/**
 * A downloaded ad app: the apk's file name in the download folder and its package.
 */
public class DownloadItem {
	public String fileName;
	public String packageName;

	public String getFileName() {
		return fileName;
	}

	public String getPackageName() {
		return packageName;
	}
}
