package com.ralnevio.engine;

import com.ralnevio.database.DatabaseAnno;

/**
 * One download (table download).
 */
public class DownloadData {
	@DatabaseAnno(IntegerPrimaryKey = true)
	public long id;
	@DatabaseAnno
	public String file_name;
	@DatabaseAnno
	public String file_path;
	@DatabaseAnno
	public String url;
	@DatabaseAnno
	public String pkg_name;
	@DatabaseAnno
	public String version;
	@DatabaseAnno
	public long total_size;
	@DatabaseAnno
	public int network_type;
	@DatabaseAnno
	public long request_time;
	@DatabaseAnno
	public int download_status;
	@DatabaseAnno
	public String adInfo;
	@DatabaseAnno
	public int failed_count;
}
