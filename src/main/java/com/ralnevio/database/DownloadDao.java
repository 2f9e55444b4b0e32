/*
 * Accessor for the download table, whose rows have an autoincrement id and a unique url.
 */
package com.ralnevio.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralnevio.engine.DownloadData;
import com.ralnevio.util.PBLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao extends BaseDao {

	/**
	 * The id is concatenated into the selection, so no selection args are passed.
	 */
	public int updatePackageName(long downloadId,
			String packageNameForDownload) {
		QueryParams params = createParams("download");
		params.selection = "id=" + String.valueOf(downloadId);
		ContentValues values = new ContentValues();
		values.put("pkg_name", packageNameForDownload);
		return update2(params, values);
	}

	/**
	 * Returns the new row id. On a url conflict it returns the matching row's 1-based position
	 * from insertOrGetExisting, and otherwise -1.
	 */
	public long insertDownload(DownloadData downloadData) {
		QueryParams params = createParams("download");
		ContentValues values = toValues(downloadData);
		return insertOrGetExisting(params, values);
	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor queryById(long downloadId) {
		QueryParams params = createParams("download");
		params.selection = "id=" + String.valueOf(downloadId);
		return query2(params);
	}

	public void updateWhere(ContentValues values, String whereClause,
			String[] whereArgs) {
		QueryParams params = createParams("download");
		params.selection = whereClause;
		params.selectionArgs = whereArgs;
		update2(params, values);
	}

	/**
	 * Negative ids are skipped, but 0 is not. Deleting a download row fires the SqlScripts
	 * triggers, which remove its download_detail rows and copy its pkg_name, url, file_name and
	 * adInfo into download_complete_t.
	 */
	public void deleteById(long downloadId) {
		if (downloadId < 0)
			return;
		QueryParams params = createParams("download");
		params.selection = "id=" + String.valueOf(downloadId);
		params.selectionArgs = null;
		delete2(params);
	}

	/**
	 * Returns null, not an empty list, when the cursor is null or has no rows. If mapping a row
	 * throws, the loop stops and the rows read before it are returned.
	 */
	public List<DownloadData> queryAll() {
		List<DownloadData> listObjects = new ArrayList<DownloadData>();
		QueryParams params = createParams("download");
		Cursor cursor = query2(params);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.getCount() == 0) {
				return null;
			}
			cursor.moveToFirst();

			while (cursor.isAfterLast() == false) {
				DownloadData downloadData = new DownloadData();
				fillObject(cursor, downloadData);
				listObjects.add(downloadData);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			PBLog.e("Cursor Error", e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return listObjects;
	}
}
