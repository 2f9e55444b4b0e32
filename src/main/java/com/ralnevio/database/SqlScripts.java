/*
 * Holds the SQL text that DatabaseHelper runs: table creation for a new database, then triggers,
 * then the per-version upgrade lists. download_trigger deletes the download_detail rows of a
 * deleted download row. Before the same delete, download_complete_trigger removes any
 * download_complete_t row with that package name and inserts a copy of the deleted row's pkg_name,
 * url, file_name and adInfo. Removing first keeps the UNIQUE packageName column from rejecting a
 * second copy for one package.
 */
package com.ralnevio.database;

/** 
 * 所有的table脚本，包括触发器脚本
 */
public class SqlScripts {

	/**
	 * The five tables for a new database at version 3. pre_download_t is defined exactly as in
	 * preDownloadStatements, so a new install and a database upgraded from version 1 end with the
	 * same table. The UNIQUE url on download is what sends BaseDao.insertOrGetExisting into its
	 * url scan.
	 */
	public static final String[] createTableStatements = new String[] { 
			"create table report_t (" +
					"id                INTEGER PRIMARY KEY AUTOINCREMENT," +
					"url               TEXT NOT NULL," +
					" reportJsonData    text default''," +
					"type              text not null," +
					"createTime        numeric default 0," +
					"status            integer default 0);",			
			"CREATE TABLE IF NOT EXISTS download ("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "file_name TEXT NOT NULL," 
			+ "file_path TEXT NOT NULL,"
			+ "url TEXT UNIQUE NOT NULL,"
			+ "pkg_name TEXT," 
			+ "version TEXT,"
			+ "total_size INTEGER DEFAULT 0,"
			+ "network_type INTEGER," 
			+ "request_time INTEGER," 
			+ "download_status INTEGER DEFAULT 0,"
			+ "adInfo TEXT NOT NULL, " // 添加记录adinfo
			+ "failed_count INTEGER DEFAULT 0" + ");",
			"CREATE TABLE IF NOT EXISTS download_detail("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "download_id INTEGER NOT NULL,"
			+ "download_index INTEGER NOT NULL,"
			+ "from_position INTEGER NOT NULL,"
			+ "to_position INTEGER NOT NULL,"
			+ "buffer_received INTEGER NOT NULL" 
			+ ");",			
			"CREATE TABLE IF NOT EXISTS download_complete_t("
			+ "packageName TEXT UNIQUE NOT NULL,"
			+ "url TEXT NOT NULL," 
			+ "fileName TEXT NOT NULL," 
			+ "adInfo TEXT NOT NULL" 
			+ ");",
			"CREATE TABLE IF NOT EXISTS pre_download_t("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "adtype INTEGER NOT NULL,"
			+ "adinfo TEXT NOT NULL,"
			+ "appinfo TEXT NOT NULL, " 
			+ "remote_image TEXT NOT NULL," 
			+ "apk_url TEXT UNIQUE,"
			+ "ad_res_download_status BIT DEFAULT 0 ," 
			+ "ad_apk_download_status BIT DEFAULT 0 ," 
			+ "ad_apk_installed_status BIT DEFAULT 0 ," 
			+ "ad_progress_down_status BIT DEFAULT 0 ," 
			+ "ad_install_adtype INTEGER DEFAULT 0,"
			+ "ad_expire Long DEFAULT 4131316860"	
			+ ")", };

	// 创建数据库触发器语句
	public static final String[] triggerStatements = new String[] {
			"CREATE TRIGGER IF NOT EXISTS download_trigger "
					+ "DELETE ON download BEGIN "
					+ "DELETE FROM download_detail where download_id = old.id;"
					+ "END;",
			"CREATE TRIGGER IF NOT EXISTS download_complete_trigger " 
					+ "BEFORE DELETE ON download "
					+ "BEGIN "
					+ "DELETE FROM download_complete_t where download_complete_t.packageName=OLD.pkg_name;"
					+ "INSERT INTO download_complete_t(packageName,url,fileName,adinfo) " 
					+"VALUES(OLD.pkg_name,OLD.url,OLD.file_name,OLD.adInfo);"
					+"END"};

	// 升级 1->2 语句,添加新的表
	public static final String[] preDownloadStatements = new String[] { 
			"CREATE TABLE IF NOT EXISTS pre_download_t("
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "adtype INTEGER NOT NULL,"
					+ "adinfo TEXT NOT NULL,"
					+ "appinfo TEXT NOT NULL, " 
					+ "remote_image TEXT NOT NULL,"
					+ "apk_url TEXT UNIQUE,"
					+ "ad_res_download_status BIT DEFAULT 0 ,"
					+ "ad_apk_download_status BIT DEFAULT 0 ,"
					+ "ad_apk_installed_status BIT DEFAULT 0 ," 
					+ "ad_progress_down_status BIT DEFAULT 0 ,"
					+ "ad_install_adtype INTEGER DEFAULT 0,"
					+ "ad_expire Long DEFAULT 4131316860" 
					+ ")",};

	// 升级 2->3
	public static final String[] emptyStatements = new String[] {};

	public static String[] getCreateStatements() {
		return createTableStatements;
	}

	/**
	 * These must run after getCreateStatements, since both triggers name tables created there.
	 */
	public static String[] getTriggerStatements() {
		return triggerStatements;
	}
	
	public static String[] getPreDownloadStatements() {
		return preDownloadStatements;
	}
	
	/**
	 * Empty, so the upgrade from 2 to 3 only changes the stored version.
	 */
	public static String[] getEmptyStatements() {
		return emptyStatements;
	}
}
