/*
 * Process-wide holder of the two database handles. init opens both once through DatabaseHelper,
 * the getters return them and reopen when the database directory has vanished, and close releases
 * them. The opened flag gates init, so init must run before any getter, and after close the next
 * init opens fresh handles.
 */
package com.ralnevio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralnevio.util.PBLog;
import com.ralnevio.util.Utils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DatabaseManager {

	public static final String TAG = "com.ralnevio.database.c";

	public Context context;

	/**
	 * Created eagerly; getInstance replaces it only if it has been set to null.
	 */
	public static DatabaseManager instance = new DatabaseManager();

	public SQLiteDatabase writableDb;

	public SQLiteDatabase readableDb;

	public String  dbDirPath;

	/**
	 * 初始化标志
	 */
	public boolean initialized;

	public AtomicBoolean opened = new AtomicBoolean(false);

	public static synchronized DatabaseManager getInstance(){
		if(instance == null){
			instance = new DatabaseManager();
		}
		return instance;
	}
	
	public synchronized void init(Context context) {
		this.context = context;
		this.dbDirPath = context.getFilesDir() + "/.com.ralnevio/files/";
		// Returns early when already opened or when Utils.isExternalStorageAvailable() is false,
		// which leaves the handles as they were.
		if(opened.get() || Utils.isExternalStorageAvailable() == false){
			return ;
		}else{
			File file = new File(dbDirPath);
			if(file.exists() == false){
				file.mkdirs();
			}
		}
		try{
			// Both handles come from one helper. If opening throws, the error is only logged, but
			// initialized and opened are still set. The handles then stay null until close() or a
			// missing directory clears opened.
			SQLiteOpenHelper helper = new DatabaseHelper(context,dbDirPath,"default");
			writableDb = helper.getWritableDatabase();
			readableDb = helper.getReadableDatabase();
		}catch(Exception e){
			PBLog.d(TAG, "open writable or readable database error.");
		}
		this.initialized = true;
		opened.set(true);
	}

	public synchronized SQLiteDatabase getReadableDb() {
		if(!initialized) {
			PBLog.e("did not call through to initDatabaseContext(android.content.Context context) initialize DatabaseContext");
		}
		
		// If the directory is gone, it is recreated and opened is cleared, so the nested init call
		// (allowed by reentrant locking) opens the database again. Before init runs, dbDirPath is
		// null, new File throws, and the catch only logs.
		try{
			File file = new File(dbDirPath);
			if(file.exists() == false){
				file.mkdirs();
				//数据库文件删除了，重新标记
				opened.set(false);
				init(context);
			}

		}catch(Exception e){
			Log.e("SQLiteException", "SQLite file doesn't exists");
		}

		return readableDb;
	}

	public synchronized SQLiteDatabase getWritableDb() {
		if(!initialized) {
			PBLog.e("did not call through to initDatabaseContext(android.content.Context context) initialize DatabaseContext");
		}
		
		try{
			File file = new File(dbDirPath);
			if(file.exists() == false){
				file.mkdirs();
				opened.set(false);
				init(context);
			}
		}catch(Exception e){
			Log.e("SQLiteException", "SQLite file doesn't exists");
		}
		
		return writableDb;
	}

	public synchronized void close() {
		// Cleared first so that the next init reopens the database; initialized is left true.
		opened.set(false);

		if (writableDb != null && writableDb.isOpen()) {
			writableDb.close();
			writableDb = null;
		}
		if (readableDb != null && readableDb.isOpen()) {
			readableDb.close();
			readableDb = null;
		}
	}
}
