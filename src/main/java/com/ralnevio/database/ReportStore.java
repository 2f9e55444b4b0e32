package com.ralnevio.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralnevio.report.ReportData;
import com.ralnevio.util.PBLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The report queue's table report_t. A report is sent with status 1; the reply then deletes the
 * reports being sent, or marks them 4 (failed) so that they go out again with the next batch of
 * stored reports.
 */
public class ReportStore extends BaseDao {

	public long insert(ReportData data) {
		return insert2(createParams("report_t"), toValues(data));
	}

	/**
	 * Failed reports (status 4) and those still in flight, oldest first; marks them as being sent.
	 */
	public List<ReportData> takeFailed() {
		QueryParams params = createParams("report_t");
		params.selection = "status = ?";
		params.selectionArgs = new String[] { "4" };
		params.orderBy = "id";
		List<ReportData> list = new ArrayList<ReportData>();
		Cursor cursor = query2(params);
		if (cursor == null)
			return list;
		try {
			while (cursor.moveToNext()) {
				ReportData data = new ReportData();
				fillObject(cursor, data);
				list.add(data);
			}
		} catch (Exception e) {
			PBLog.e("Cursor Error", e);
		} finally {
			cursor.close();
		}
		for (ReportData data : list) {
			updateStatus(1, data.id);
		}
		return list;
	}

	public void updateStatus(int status, Long... ids) {
		if (ids == null)
			return;
		for (Long id : ids) {
			QueryParams params = createParams("report_t");
			params.selection = "id = ?";
			params.selectionArgs = new String[] { String.valueOf(id) };
			ContentValues values = new ContentValues();
			values.put("status", status);
			update2(params, values);
		}
	}

	/**
	 * Deletes the reports being sent (status 1), the ones the server has just taken.
	 */
	public void deleteReports() {
		QueryParams params = createParams("report_t");
		params.selection = "status = ?";
		params.selectionArgs = new String[] { "1" };
		delete2(params);
	}
}
