package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.UnLoginReadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UN_LOGIN_READ_BEAN".
 * Keyed by bookId, so each book keeps one row of reading done while logged out.
 */
public class UnLoginReadBeanDao extends AbstractDao<UnLoginReadBean, String> {

    public static final String TABLENAME = "UN_LOGIN_READ_BEAN";

    /**
     * Properties of entity UnLoginReadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property ChapterId = new Property(1, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property Duration = new Property(2, long.class, "duration", false, "DURATION");
        public final static Property Endtime = new Property(3, long.class, "endtime", false, "ENDTIME");
        public final static Property Points = new Property(4, int.class, "points", false, "POINTS");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
    }


    public UnLoginReadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UnLoginReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UN_LOGIN_READ_BEAN\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"CHAPTER_ID\" TEXT," + // 1: chapterId
                "\"DURATION\" INTEGER NOT NULL ," + // 2: duration
                "\"ENDTIME\" INTEGER NOT NULL ," + // 3: endtime
                "\"POINTS\" INTEGER NOT NULL ," + // 4: points
                "\"DATE\" TEXT);"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UN_LOGIN_READ_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UnLoginReadBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }
        stmt.bindLong(3, entity.getDuration());
        stmt.bindLong(4, entity.getEndtime());
        stmt.bindLong(5, entity.getPoints());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UnLoginReadBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(2, chapterId);
        }
        stmt.bindLong(3, entity.getDuration());
        stmt.bindLong(4, entity.getEndtime());
        stmt.bindLong(5, entity.getPoints());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UnLoginReadBean readEntity(Cursor cursor, int offset) {
        UnLoginReadBean entity = new UnLoginReadBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chapterId
            cursor.getLong(offset + 2), // duration
            cursor.getLong(offset + 3), // endtime
            cursor.getInt(offset + 4), // points
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UnLoginReadBean entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDuration(cursor.getLong(offset + 2));
        entity.setEndtime(cursor.getLong(offset + 3));
        entity.setPoints(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(UnLoginReadBean entity, long rowId) {
        return entity.getBookId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UnLoginReadBean entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnLoginReadBean entity) {
        return entity.getBookId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
