/*
 * Opens the app database at DaoMaster's schema version. When the stored version is older, it hands
 * the listed DAO classes to MigrationHelper instead of wiping the tables, and it logs any
 * exception rather than rethrowing it.
 */
package com.pelritec.readbook.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.util.AppLogger;

public class DbOpenHelper extends DaoMaster.OpenHelper {
   public DbOpenHelper(Context context, String name) {
      super(context, name);
   }

   public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
   }

   /**
    * Because the exception is caught here, the open call does not fail and the platform still
    * records the new version, even if migration stopped partway.
    */
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      try {
         AppLogger.instance.logDebug("database update " + oldVersion + " to " + newVersion);
         // migrate existing tables instead of dropping them, so stored data survives the upgrade
         if(oldVersion < newVersion) {
            MigrationHelper.migrate(database, BookInfoBeanDao.class, BookShelfBeanDao.class, ChapterListBeanDao.class, SearchBeanDao.class, ReadHistoryBeanDao.class, BookCategoryBeanDao.class, BookChildCategoryBeanDao.class, PaiHangBangBeanDao.class, QQLoginBeanDao.class, UserInfoBeanDao.class, BookMallBeanDao.class, UnLoginReadBeanDao.class, LocalPdfBeanDao.class);
         }
      } catch (Exception e) {
         AppLogger.instance.logException(e);
      }

   }
}
