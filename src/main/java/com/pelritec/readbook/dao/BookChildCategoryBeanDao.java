package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.BookChildCategoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_CHILD_CATEGORY_BEAN".
 * There is no key column.
 */
public class BookChildCategoryBeanDao extends AbstractDao<BookChildCategoryBean, Void> {

    public static final String TABLENAME = "BOOK_CHILD_CATEGORY_BEAN";

    /**
     * Properties of entity BookChildCategoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ParentName = new Property(0, String.class, "parentName", false, "PARENT_NAME");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImgUrl = new Property(2, String.class, "imgUrl", false, "IMG_URL");
    }


    public BookChildCategoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChildCategoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHILD_CATEGORY_BEAN\" (" +
                "\"PARENT_NAME\" TEXT," + // 0: parentName
                "\"NAME\" TEXT," + // 1: name
                "\"IMG_URL\" TEXT);"); // 2: imgUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHILD_CATEGORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookChildCategoryBean entity) {
        stmt.clearBindings();
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(1, parentName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookChildCategoryBean entity) {
        stmt.clearBindings();
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(1, parentName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BookChildCategoryBean readEntity(Cursor cursor, int offset) {
        BookChildCategoryBean entity = new BookChildCategoryBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // parentName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imgUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookChildCategoryBean entity, int offset) {
        entity.setParentName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(BookChildCategoryBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BookChildCategoryBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(BookChildCategoryBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
