/*
 * Sets up the greenDAO schema for the app's local SQLite database at version 14. It creates or
 * drops the fifteen entity tables, registers each DAO class so the base class can build its
 * DaoConfig, and hands out DaoSession objects that share this master's database and configs. The
 * nested OpenHelper creates every table on first open, and DevOpenHelper upgrades by discarding
 * all tables and rebuilding them. A typical flow is: open a helper, call getWritableDb, build a
 * DaoMaster, then call newSession.
 */
package com.pelritec.readbook.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
   /**
    * Kept in step with the literal 14 passed in the constructor and in both OpenHelper
    * constructors, so a schema change needs all of them raised together.
    */
   public static final int SCHEMA_VERSION = 14;

   /**
    * Runs each DAO's CREATE TABLE in turn. With ifNotExists false, any table that already exists
    * makes SQLite throw, so call it that way only on an empty database or right after
    * dropAllTables.
    */
   public static void createAllTables(Database database, boolean ifNotExists) {
      UnLoginReadBeanDao.createTable(database, ifNotExists);
      QQLoginBeanDao.createTable(database, ifNotExists);
      ReadHistoryBeanDao.createTable(database, ifNotExists);
      LocalPdfBeanDao.createTable(database, ifNotExists);
      BookChildCategoryMXiBeanDao.createTable(database, ifNotExists);
      SearchBeanDao.createTable(database, ifNotExists);
      UserInfoBeanDao.createTable(database, ifNotExists);
      BookCategoryBeanDao.createTable(database, ifNotExists);
      BookInfoBeanDao.createTable(database, ifNotExists);
      BookShelfBeanDao.createTable(database, ifNotExists);
      BookMallBeanDao.createTable(database, ifNotExists);
      BookChildCategoryBeanDao.createTable(database, ifNotExists);
      BookContentBeanDao.createTable(database, ifNotExists);
      ChapterListBeanDao.createTable(database, ifNotExists);
      PaiHangBangBeanDao.createTable(database, ifNotExists);
   }

   /**
    * Covers the same fifteen tables as createAllTables. With ifExists true, a missing table is
    * skipped instead of failing.
    */
   public static void dropAllTables(Database database, boolean ifExists) {
      UnLoginReadBeanDao.dropTable(database, ifExists);
      QQLoginBeanDao.dropTable(database, ifExists);
      ReadHistoryBeanDao.dropTable(database, ifExists);
      LocalPdfBeanDao.dropTable(database, ifExists);
      BookChildCategoryMXiBeanDao.dropTable(database, ifExists);
      SearchBeanDao.dropTable(database, ifExists);
      UserInfoBeanDao.dropTable(database, ifExists);
      BookCategoryBeanDao.dropTable(database, ifExists);
      BookInfoBeanDao.dropTable(database, ifExists);
      BookShelfBeanDao.dropTable(database, ifExists);
      BookMallBeanDao.dropTable(database, ifExists);
      BookChildCategoryBeanDao.dropTable(database, ifExists);
      BookContentBeanDao.dropTable(database, ifExists);
      ChapterListBeanDao.dropTable(database, ifExists);
      PaiHangBangBeanDao.dropTable(database, ifExists);
   }

   /**
    * Opening through DevOpenHelper creates the tables on first use and wipes them on a version
    * change, so sessions from here lose stored rows on upgrade.
    */
   public static DaoSession newDevSession(Context context, String name) {
      Database writableDb = (new DaoMaster.DevOpenHelper(context, name)).getWritableDb();
      return (new DaoMaster(writableDb)).newSession();
   }

   public DaoMaster(SQLiteDatabase database) {
      this(new StandardDatabase(database));
   }

   /**
    * Registering a DAO class makes the base class build its DaoConfig into daoConfigMap, keyed by
    * that class. DaoSession later looks up each one, so a class left out here gives a null config
    * there.
    */
   public DaoMaster(Database database) {
      super(database, 14);
      this.registerDaoClass(UnLoginReadBeanDao.class);
      this.registerDaoClass(QQLoginBeanDao.class);
      this.registerDaoClass(ReadHistoryBeanDao.class);
      this.registerDaoClass(LocalPdfBeanDao.class);
      this.registerDaoClass(BookChildCategoryMXiBeanDao.class);
      this.registerDaoClass(SearchBeanDao.class);
      this.registerDaoClass(UserInfoBeanDao.class);
      this.registerDaoClass(BookCategoryBeanDao.class);
      this.registerDaoClass(BookInfoBeanDao.class);
      this.registerDaoClass(BookShelfBeanDao.class);
      this.registerDaoClass(BookMallBeanDao.class);
      this.registerDaoClass(BookChildCategoryBeanDao.class);
      this.registerDaoClass(BookContentBeanDao.class);
      this.registerDaoClass(ChapterListBeanDao.class);
      this.registerDaoClass(PaiHangBangBeanDao.class);
   }

   /**
    * Uses a per-session identity scope, so loading the same key twice in one session returns the
    * same cached object.
    */
   public DaoSession newSession() {
      return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
   }

   public DaoSession newSession(IdentityScopeType type) {
      return new DaoSession(this.db, type, this.daoConfigMap);
   }

   public static class DevOpenHelper extends DaoMaster.OpenHelper {
      public DevOpenHelper(Context context, String name) {
         super(context, name);
      }

      public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
         super(context, name, factory);
      }

      /**
       * Drops every table before onCreate because onCreate uses plain CREATE TABLE, which would
       * fail on tables that still exist. All stored rows are lost.
       */
      public void onUpgrade(Database database, int oldVersion, int newVersion) {
         Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
         DaoMaster.dropAllTables(database, true);
         this.onCreate(database);
      }
   }

   /**
    * Passes version 14 to the platform helper, which compares it with the version stored in the
    * database file to choose between onCreate and onUpgrade.
    */
   public abstract static class OpenHelper extends DatabaseOpenHelper {
      public OpenHelper(Context context, String name) {
         super(context, name, 14);
      }

      public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
         super(context, name, factory, 14);
      }

      public void onCreate(Database database) {
         Log.i("greenDAO", "Creating tables for schema version 14");
         DaoMaster.createAllTables(database, false);
      }
   }
}
