/*
 * Reads, updates and deletes rows of download_complete_t by packageName. This is the table that
 * download_complete_trigger in SqlScripts fills when a download row is deleted.
 */
package com.ralnevio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralnevio.data.DownloadCompleteInfo;
import com.ralnevio.util.PBLog;

public class DownloadCompleteDao extends BaseDao {

	public DatabaseAnnoMapper mapper2 = new DatabaseAnnoMapper();
	
	/**
	 * Sets adInfo on the row for packageName and returns update2's result: the affected row count,
	 * 0 without a handle, or -1 on error.
	 */
	public int updateAdInfo(String packageName, String adInfo) {
		ContentValues values = new ContentValues();
		values.put("adInfo", adInfo);

		QueryParams params = createParams("download_complete_t");
		params.selection = String.format("%s = ? ","packageName");
		params.selectionArgs = new String[] { packageName };

		return update2(params, values);
	}
	
		/**
		 * Returns null for a null or empty name, a missing handle or no match. Otherwise it maps
		 * only the first row through mapper2. If mapping throws, the error is logged and the
		 * partly filled object is still returned.
		 */
		public DownloadCompleteInfo findByPackageName(String packageName) {
			if (TextUtils.isEmpty(packageName))
				return null;
			QueryParams params = createParams("download_complete_t");
			params.selection = String.format("%s = ? ","packageName");
			params.selectionArgs = new String[] { packageName };
	
			Cursor cursor = query2(params);
	
			if (cursor == null)
				return null;
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
	
			DownloadCompleteInfo data = new DownloadCompleteInfo();
	
			try {
				cursor.moveToFirst();
	
				mapper2.fromCursor(cursor, data);
	
			} catch (Exception e) {
				PBLog.e("Cursor Error", e);
			} finally {
				cursor.close();
			}
			return data;
		}
	
		/**
		 * The caller owns the returned cursor and must close it.
		 */
		public Cursor queryAll() {
	
			QueryParams params = createParams("download_complete_t");
	
			Cursor cursor = query2(params);
	
			if (cursor == null)
				return null;
	
			return cursor;
		}
		
		/**
		 * Only null is rejected here; an empty name still runs the delete.
		 */
		public void deleteByPackageName(String packageName) {
			if (packageName == null)
				return;
			QueryParams params = createParams("download_complete_t");
			params.selection = String.format("%s = ? ","packageName");
			params.selectionArgs = new String[] { packageName };
	
			delete2(params);
		}
}
