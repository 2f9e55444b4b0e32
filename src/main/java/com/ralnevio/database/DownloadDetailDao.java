/*
 * Accessor for download_detail rows, which carry download_index, from_position, to_position and
 * buffer_received and link to a download row through download_id.
 */
package com.ralnevio.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralnevio.engine.DownloadSubData;

public class DownloadDetailDao extends BaseDao {

	private Cursor queryWhere(String selection, String[] selectionArgs) {
		QueryParams params = createParams("download_detail");
		params.selection = selection;
		params.selectionArgs = selectionArgs;

		return query2(params);
	}

	public int updateWhere(ContentValues values,
			String whereClause,
			String[] whereArgs) {
		QueryParams params = createParams("download_detail");
		params.selection = whereClause;
		params.selectionArgs = whereArgs;

		return update2(params, values);
	}

	/**
	 * Uses plain insert2, so a failure returns -1 without the url lookup that download rows get.
	 */
	public long insertDetail(DownloadSubData download) {
		QueryParams params = createParams("download_detail");
		ContentValues values = toValues(download);
		return insert2(params, values);
	}

	/**
	 * Ids of 0 or below return null. The id is passed as a bound argument here, while
	 * deleteByDownloadId concatenates it into the selection.
	 */
	public Cursor queryByDownloadId(long downloadId) {
		if (downloadId <= 0)
			return null;
		return queryWhere(String.format("%s = ? ",
				"download_id"),
				new String[] { "" + downloadId });
	}

	public void deleteByDownloadId(long downloadId) {
		if (downloadId <= 0)
			return;
		QueryParams params = createParams("download_detail");
		params.selection = "download_id="
				+ String.valueOf(downloadId);
		params.selectionArgs = null;

		delete2(params);
	}
}
