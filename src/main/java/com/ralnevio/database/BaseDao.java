/*
 * Base class for table accessors. A subclass fills a QueryParams through createParams, then calls
 * update2, query2, insert2, insertOrGetExisting, delete2 or clearTable. Each of these fetches a
 * handle from the DatabaseManager singleton on every call and runs one SQLiteDatabase operation.
 * Failures are caught, logged and reported through return values (0, -1 or null) instead of
 * exceptions. toValues and fillObject convert between objects and rows through the mapper that
 * getMapper() returns.
 */
package com.ralnevio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevio.report.AnnotationMapper;
import com.ralnevio.util.PBLog;

public abstract class BaseDao {

	public DatabaseAnnoMapper mapper = new DatabaseAnnoMapper();

	/**
	 * Returns the number of rows changed. It returns 0 when there is no handle and -1 when the
	 * update throws, so callers can tell the two cases apart.
	 */
	public final int update2(QueryParams queryParams,ContentValues contentValues) {
		if (readableDb() == null)
			return 0;
		try{
			return readableDb().update(queryParams.table, contentValues, queryParams.selection, queryParams.selectionArgs);
		}catch(Exception e){
			PBLog.e("update record failed,error:"+(e.getMessage() == null ? "" : e.getMessage()));
			return -1;
		}
	}

	/**
	 * A null object yields an empty ContentValues and never reaches the mapper.
	 */
	public ContentValues toValues(Object data){
		ContentValues values = new ContentValues();
		if(data == null)
			return values;
		return getMapper().toContentValues(data);
	}

	/**
	 * Selects all columns. Returns null both when there is no handle and on error; the caller owns
	 * any non-null cursor and must close it.
	 */
	public final synchronized  Cursor query2(QueryParams queryParams) {
		if (writableDb() == null)
			return null;
		try{
			return writableDb().query(queryParams.table, null, queryParams.selection, queryParams.selectionArgs, queryParams.groupBy, queryParams.having, queryParams.orderBy, queryParams.limit);
		}catch(Exception e){
			PBLog.e("query record failed,error:"+(e.getMessage() == null ? "" : e.getMessage()));
			return null;
		}
	}

	/**
	 * Returns the manager's getReadableDb() handle. query2 and the conflict scan in
	 * insertOrGetExisting read through it, while the insert, update and delete methods go through
	 * readableDb().
	 */
	public synchronized SQLiteDatabase writableDb() {
		return DatabaseManager.getInstance().getReadableDb();
	}

	public void fillObject(Cursor cursor, Object data){
		getMapper().fromCursor(cursor, data);
	}
	/**
	 * The table name is concatenated into the SQL without escaping, so it must be a known table
	 * name. Errors are only logged.
	 */
	public final void clearTable(String table){
		if (readableDb() == null)
			return;
		try{
			readableDb().execSQL("delete from " + table);
		}catch(Exception e){
			PBLog.d("delete record failed,error:"+(e.getMessage() == null ? "" : e.getMessage()));
		}
	}
	public final long insert2(QueryParams params, ContentValues values) {
		if (readableDb() == null)
			return -1;
		try{
			return readableDb().insert(params.table, null, values);
		}catch(Exception e){
			PBLog.d("insert record failed,error:"+(e.getMessage() == null ? "" : e.getMessage()));
			return -1;
		}
	}

	/**
	 * Returns the manager's getWritableDb() handle, which every insert, update, delete and
	 * clearTable call here uses.
	 */
	public synchronized SQLiteDatabase readableDb() {
		return DatabaseManager.getInstance().getWritableDb();
	}

	public QueryParams createParams(String table){
		QueryParams params = new QueryParams();
		params.table = table;
		return params;
	}

	public AnnotationMapper<?> getMapper(){
		return mapper;
	}
	
	public final void delete2(QueryParams queryParams) {
		if (readableDb() == null)
			return;
		try{
			int deletedRows = readableDb().delete(queryParams.table, queryParams.selection, queryParams.selectionArgs);
			PBLog.d(queryParams.table + " " + queryParams.selection + " " + queryParams.selectionArgs);
			PBLog.d("delete: " + deletedRows + " rows deleted");
		}catch(Exception e){
			PBLog.e("delete record failed,error:"+(e.getMessage() == null ? "" : e.getMessage()));
		}
	}
	
	/**
	 * insertOrThrow raises on a constraint conflict, such as a duplicate url in the download
	 * table, and that sends control to the scan below. Example: if the matching url sits on the
	 * third row in query order, the result is 3, a position and not the row's id.
	 */
	public final long insertOrGetExisting(QueryParams params, ContentValues values) {
		if (readableDb() == null)
			return -1;
		try{
			return readableDb().insertOrThrow(params.table, null, values);
		}catch(Exception e){
			PBLog.d("insertOrThrow record failed,error:"+(e.getMessage() == null ? "" : e.getMessage()));
			// On conflict, return the 1-based position of the row with the same url, or -1
			Cursor cursor = writableDb().query(params.table, null, null, null, null, null, null);
			if (cursor == null)
				return -1;
			if (cursor.getCount() == 0){
				cursor.close();
				return -1;
			}
			int id = 0;
			String url;
			boolean isExist = false;
			while(cursor.moveToNext()){
				id++;
				url = cursor.getString(cursor.getColumnIndex("url"));
				if (url.equals(values.get("url"))){
					isExist = true;
					break;
				}
			}
			cursor.close();
			if (!isExist)
				id = -1;
			return id;
		}
	}
	
}
