package com.ralnevio.engine;

public class DownloadConfig {
	public static final String DOWNLOAD_FOLDER_NAME = "chance_download";
}
