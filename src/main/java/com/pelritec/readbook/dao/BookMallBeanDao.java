/*
 * Maps BookMallBean objects to the BOOK_MALL_BEAN SQLite table for greenDAO, with an integer ID
 * primary key, a nullable NAME text column and a non-null STYLE integer. Properties gives each
 * column's ordinal, Java type and column name. The bind and read methods use those same positions:
 * 1-based for statements, and cursor offset plus the 0-based ordinal for reads. Column order in
 * createTable, Properties and those methods must therefore stay in step. The key is the bean's own
 * id rather than a row id assigned by the database.
 */
package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.BookMallBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BookMallBeanDao extends AbstractDao<BookMallBean, Integer> {
    public static final String TABLENAME = "BOOK_MALL_BEAN";

    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable and the offsets in
         * readEntity; true marks Id as the primary key.
         */
        public static final Property Id = new Property(0, Integer.TYPE, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Style = new Property(2, Integer.TYPE, "style", false, "STYLE");
    }

    public BookMallBeanDao(DaoConfig config) {
        super(config);
    }

    public BookMallBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table.
        sb.append(ifNotExists ? "IF NOT EXISTS " : "");
        sb.append("\"BOOK_MALL_BEAN\" (");
        sb.append("\"ID\" INTEGER PRIMARY KEY NOT NULL ,");
        sb.append("\"NAME\" TEXT,");
        sb.append("\"STYLE\" INTEGER NOT NULL );");
        db.execSQL(sb.toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("\"BOOK_MALL_BEAN\"");
        db.execSQL(sb.toString());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement stmt, BookMallBean entity) {
        // Clearing first matters when a statement is reused. When name is null, slot 2 is skipped,
        // and without clearing it would keep the previous entity's name. After clearing, it binds
        // as SQL NULL.
        stmt.clearBindings();
        // Id and style are ints widened to long for bindLong.
        stmt.bindLong(1, (long) entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, (long) entity.getStyle());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement stmt, BookMallBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, (long) entity.getId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, (long) entity.getStyle());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Integer getKey(BookMallBean entity) {
        if (entity != null) {
            return Integer.valueOf(entity.getId());
        }
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(BookMallBean entity) {
        // Every entity carries a primitive int id, so this check throws instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public BookMallBean readEntity(Cursor cursor, int offset) {
        // For example, with offset 3, id comes from cursor column 3, name from column 4 (null when
        // that column is NULL) and style from column 5.
        return new BookMallBean(cursor.getInt(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.getInt(offset + 2));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, BookMallBean entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStyle(cursor.getInt(offset + 2));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Integer readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset.
        return Integer.valueOf(cursor.getInt(offset + 0));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Integer updateKeyAfterInsert(BookMallBean entity, long rowId) {
        return Integer.valueOf(entity.getId());
    }
}
