package com.ralnevio.data;

import com.ralnevio.database.DatabaseAnno;

/**
 * A finished download (table download_complete_t), kept until its app is installed.
 */
public class DownloadCompleteInfo {
	@DatabaseAnno
	public String packageName;
	@DatabaseAnno
	public String url;
	@DatabaseAnno
	public String fileName;
	@DatabaseAnno
	public String adInfo;
}
