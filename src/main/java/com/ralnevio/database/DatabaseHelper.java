/*
 * Opens the SQLite file at schema version 3 and builds or migrates its schema from the statement
 * arrays in SqlScripts, running each build or migration inside one transaction.
 */
package com.ralnevio.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 3;

	/**
	 * The file name is formatted from dirPath and logFlag; for example, the flag "default" gives a
	 * file ending in _default.db inside dirPath.
	 */
	public DatabaseHelper(Context context, String dirPath,String logFlag) {
		super(context, String.format("%s/.punchBox_%s.db", dirPath,logFlag), null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.beginTransaction();

			// Tables are created before triggers because the triggers name download,
			// download_detail and download_complete_t. Any failure is rethrown as SQLException
			// without the original cause, and endTransaction in finally then rolls back every
			// statement.
			String[] createStatements = SqlScripts.getCreateStatements();
			for (String sql : createStatements) {
				db.execSQL(sql);
			}

			String[] triggerStatements = SqlScripts.getTriggerStatements();
			for (String sql : triggerStatements) {
				db.execSQL(sql);
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			throw new SQLException("create database failed...");
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.beginTransaction();

			// A version 1 database gets pre_download_t, and version 2 runs the empty list, so in
			// both cases the stored version moves to 3. Any other old version runs no statements.
			if (oldVersion == 1) {
				String[] preDownloadStatements = SqlScripts.getPreDownloadStatements();
				for (String sql : preDownloadStatements) {
					db.execSQL(sql);
				}
				String[] emptyStatements = SqlScripts.getEmptyStatements();
				for (String sql : emptyStatements) {
					db.execSQL(sql);
				}
			} else if (oldVersion == 2) {
				String[] emptyStatements = SqlScripts.getEmptyStatements();
				for (String sql : emptyStatements) {
					db.execSQL(sql);
				}
			} 

			db.setTransactionSuccessful();
		} catch (Exception e) {
			throw new SQLException("update database failed...");
		} finally {
			db.endTransaction();
		}

	}

}
