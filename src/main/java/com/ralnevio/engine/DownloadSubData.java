package com.ralnevio.engine;

import com.ralnevio.database.DatabaseAnno;

/**
 * One part of a download (table download_detail).
 */
public class DownloadSubData {
	@DatabaseAnno(IntegerPrimaryKey = true)
	public long id;
	@DatabaseAnno
	public long download_id;
	@DatabaseAnno
	public int download_index;
	@DatabaseAnno
	public long from_position;
	@DatabaseAnno
	public long to_position;
	@DatabaseAnno
	public long buffer_received;
}
