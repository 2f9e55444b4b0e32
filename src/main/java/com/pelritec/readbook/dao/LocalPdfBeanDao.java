/*
 * Maps LocalPdfBean objects to rows of LOCAL_PDF_BEAN, whose primary key is the text ID column
 * rather than SQLite's row id. createTable and dropTable build the DDL, and bindValues writes an
 * entity into a prepared statement by position. readEntity, readKey and the Properties ordinals
 * read rows back using the same six-column order.
 */
package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.LocalPdfBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocalPdfBeanDao extends AbstractDao<LocalPdfBean, String> {
   public static final String TABLENAME = "LOCAL_PDF_BEAN";

   public LocalPdfBeanDao(DaoConfig config) {
      super(config);
   }

   public LocalPdfBeanDao(DaoConfig config, DaoSession daoSession) {
      super(config, daoSession);
   }

   public static void createTable(Database database, boolean ifNotExists) {
      StringBuilder builder = new StringBuilder();
      builder.append("CREATE TABLE ");
      String constraint;
      if(ifNotExists) {
         constraint = "IF NOT EXISTS ";
      } else {
         constraint = "";
      }

      // This column order fixes the positions used everywhere else: ID 0, DOWN_NAME 1,
      // DOWN_SUCC_TIME 2, LAST_OPEN_TIME 3, FILE_SIZE 4, TAG 5. The three INTEGER columns are NOT
      // NULL, which is why they are bound and read as plain longs.
      database.execSQL(builder.append(constraint).append("\"LOCAL_PDF_BEAN\" (").append("\"ID\" TEXT PRIMARY KEY NOT NULL ,").append("\"DOWN_NAME\" TEXT,").append("\"DOWN_SUCC_TIME\" INTEGER NOT NULL ,").append("\"LAST_OPEN_TIME\" INTEGER NOT NULL ,").append("\"FILE_SIZE\" INTEGER NOT NULL ,").append("\"TAG\" TEXT);").toString());
   }

   public static void dropTable(Database database, boolean ifExists) {
      StringBuilder builder = new StringBuilder().append("DROP TABLE ");
      String constraint;
      if(ifExists) {
         constraint = "IF EXISTS ";
      } else {
         constraint = "";
      }

      database.execSQL(builder.append(constraint).append("\"LOCAL_PDF_BEAN\"").toString());
   }

   public final void bindValues(SQLiteStatement statement, LocalPdfBean entity) {
      // Clearing first matters because statements are reused. A null field skips its bind, and
      // without the clear that slot would keep the previous entity's value instead of becoming
      // NULL. Bind slots are 1-based, so column 0 goes to slot 1.
      statement.clearBindings();
      String value = entity.getId();
      // A null id leaves slot 1 as NULL, which the NOT NULL primary key rejects on insert.
      if(value != null) {
         statement.bindString(1, value);
      }

      value = entity.getDownName();
      if(value != null) {
         statement.bindString(2, value);
      }

      statement.bindLong(3, entity.getDownSuccTime());
      statement.bindLong(4, entity.getLastOpenTime());
      statement.bindLong(5, entity.getFileSize());
      value = entity.getTag();
      if(value != null) {
         statement.bindString(6, value);
      }

   }

   /**
    * Same bindings as the SQLiteStatement overload, for greenDAO's Database statement wrapper, so
    * both must change together when a column changes.
    */
   public final void bindValues(DatabaseStatement statement, LocalPdfBean entity) {
      statement.clearBindings();
      String value = entity.getId();
      if(value != null) {
         statement.bindString(1, value);
      }

      value = entity.getDownName();
      if(value != null) {
         statement.bindString(2, value);
      }

      statement.bindLong(3, entity.getDownSuccTime());
      statement.bindLong(4, entity.getLastOpenTime());
      statement.bindLong(5, entity.getFileSize());
      value = entity.getTag();
      if(value != null) {
         statement.bindString(6, value);
      }

   }

   public String getKey(LocalPdfBean entity) {
      String key;
      if(entity != null) {
         key = entity.getId();
      } else {
         key = null;
      }

      return key;
   }

   /**
    * A key counts as present only when the id is non-null.
    */
   public boolean hasKey(LocalPdfBean entity) {
      boolean result;
      if(entity.getId() != null) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isEntityUpdateable() {
      return true;
   }

   /**
    * offset is where this entity's columns start in the cursor; with offset 3, for example, the id
    * comes from column 3 and the tag from column 8. Text columns turn SQL NULL into null, while
    * the long columns are read directly.
    */
   public LocalPdfBean readEntity(Cursor cursor, int offset) {
      return new LocalPdfBean(cursor.isNull(offset + 0)?null:cursor.getString(offset + 0), cursor.isNull(offset + 1)?null:cursor.getString(offset + 1), cursor.getLong(offset + 2), cursor.getLong(offset + 3), cursor.getLong(offset + 4), cursor.isNull(offset + 5)?null:cursor.getString(offset + 5));
   }

   public void readEntity(Cursor cursor, LocalPdfBean entity, int offset) {
      entity.setId(cursor.isNull(offset + 0)?null:cursor.getString(offset + 0));
      entity.setDownName(cursor.isNull(offset + 1)?null:cursor.getString(offset + 1));
      entity.setDownSuccTime(cursor.getLong(offset + 2));
      entity.setLastOpenTime(cursor.getLong(offset + 3));
      entity.setFileSize(cursor.getLong(offset + 4));
      entity.setTag(cursor.isNull(offset + 5)?null:cursor.getString(offset + 5));
   }

   /**
    * Reads only the id column at offset; a NULL id yields null.
    */
   public String readKey(Cursor cursor, int offset) {
      String key;
      if(cursor.isNull(offset + 0)) {
         key = null;
      } else {
         key = cursor.getString(offset + 0);
      }

      return key;
   }

   /**
    * The row id from SQLite is ignored because the key is the text id already set on the entity,
    * so nothing changes after insert.
    */
   public final String updateKeyAfterInsert(LocalPdfBean entity, long rowId) {
      return entity.getId();
   }

   /**
    * Each Property's first argument is the column position used by bindValues and readEntity, not
    * its place in this list. Id is the only one marked as primary key.
    */
   public static class Properties {
      public static final Property DownName = new Property(1, String.class, "downName", false, "DOWN_NAME");
      public static final Property DownSuccTime = new Property(2, Long.TYPE, "downSuccTime", false, "DOWN_SUCC_TIME");
      public static final Property FileSize = new Property(4, Long.TYPE, "fileSize", false, "FILE_SIZE");
      public static final Property Id = new Property(0, String.class, "id", true, "ID");
      public static final Property LastOpenTime = new Property(3, Long.TYPE, "lastOpenTime", false, "LAST_OPEN_TIME");
      public static final Property Tag = new Property(5, String.class, "tag", false, "TAG");
   }
}
