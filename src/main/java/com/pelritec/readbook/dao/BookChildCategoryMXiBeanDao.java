package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.BookChildCategoryMXiBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_CHILD_CATEGORY_MXI_BEAN".
 * There is no key column.
 */
public class BookChildCategoryMXiBeanDao extends AbstractDao<BookChildCategoryMXiBean, Void> {

    public static final String TABLENAME = "BOOK_CHILD_CATEGORY_MXI_BEAN";

    /**
     * Properties of entity BookChildCategoryMXiBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PrentName = new Property(0, String.class, "prentName", false, "PRENT_NAME");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public BookChildCategoryMXiBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChildCategoryMXiBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHILD_CATEGORY_MXI_BEAN\" (" +
                "\"PRENT_NAME\" TEXT," + // 0: prentName
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHILD_CATEGORY_MXI_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookChildCategoryMXiBean entity) {
        stmt.clearBindings();
 
        String prentName = entity.getPrentName();
        if (prentName != null) {
            stmt.bindString(1, prentName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookChildCategoryMXiBean entity) {
        stmt.clearBindings();
 
        String prentName = entity.getPrentName();
        if (prentName != null) {
            stmt.bindString(1, prentName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BookChildCategoryMXiBean readEntity(Cursor cursor, int offset) {
        BookChildCategoryMXiBean entity = new BookChildCategoryMXiBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // prentName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookChildCategoryMXiBean entity, int offset) {
        entity.setPrentName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(BookChildCategoryMXiBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BookChildCategoryMXiBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(BookChildCategoryMXiBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
