package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.ReadHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_HISTORY_BEAN".
 * Keyed by noteUrl, so each book keeps one history row.
 */
public class ReadHistoryBeanDao extends AbstractDao<ReadHistoryBean, String> {

    public static final String TABLENAME = "READ_HISTORY_BEAN";

    /**
     * Properties of entity ReadHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property NoteUrl = new Property(0, String.class, "noteUrl", true, "NOTE_URL");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property CoverImg = new Property(3, String.class, "coverImg", false, "COVER_IMG");
        public final static Property ChapterName = new Property(4, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property DurChapter = new Property(5, int.class, "durChapter", false, "DUR_CHAPTER");
        public final static Property DurChapterPage = new Property(6, int.class, "durChapterPage", false, "DUR_CHAPTER_PAGE");
        public final static Property FinalDate = new Property(7, long.class, "finalDate", false, "FINAL_DATE");
        public final static Property Tag = new Property(8, String.class, "tag", false, "TAG");
        public final static Property BookType = new Property(9, int.class, "bookType", false, "BOOK_TYPE");
        public final static Property ReadTime = new Property(10, String.class, "readTime", false, "READ_TIME");
    }


    public ReadHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ReadHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY_BEAN\" (" +
                "\"NOTE_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: noteUrl
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"AUTHOR\" TEXT," + // 2: author
                "\"COVER_IMG\" TEXT," + // 3: coverImg
                "\"CHAPTER_NAME\" TEXT," + // 4: chapterName
                "\"DUR_CHAPTER\" INTEGER NOT NULL ," + // 5: durChapter
                "\"DUR_CHAPTER_PAGE\" INTEGER NOT NULL ," + // 6: durChapterPage
                "\"FINAL_DATE\" INTEGER NOT NULL ," + // 7: finalDate
                "\"TAG\" TEXT," + // 8: tag
                "\"BOOK_TYPE\" INTEGER NOT NULL ," + // 9: bookType
                "\"READ_TIME\" TEXT);"); // 10: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ReadHistoryBean entity) {
        stmt.clearBindings();
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(4, coverImg);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
        stmt.bindLong(6, entity.getDurChapter());
        stmt.bindLong(7, entity.getDurChapterPage());
        stmt.bindLong(8, entity.getFinalDate());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
        stmt.bindLong(10, entity.getBookType());
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(11, readTime);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ReadHistoryBean entity) {
        stmt.clearBindings();
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(4, coverImg);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(5, chapterName);
        }
        stmt.bindLong(6, entity.getDurChapter());
        stmt.bindLong(7, entity.getDurChapterPage());
        stmt.bindLong(8, entity.getFinalDate());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
        stmt.bindLong(10, entity.getBookType());
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(11, readTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReadHistoryBean readEntity(Cursor cursor, int offset) {
        ReadHistoryBean entity = new ReadHistoryBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noteUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterName
            cursor.getInt(offset + 5), // durChapter
            cursor.getInt(offset + 6), // durChapterPage
            cursor.getLong(offset + 7), // finalDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag
            cursor.getInt(offset + 9), // bookType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // readTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReadHistoryBean entity, int offset) {
        entity.setNoteUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDurChapter(cursor.getInt(offset + 5));
        entity.setDurChapterPage(cursor.getInt(offset + 6));
        entity.setFinalDate(cursor.getLong(offset + 7));
        entity.setTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBookType(cursor.getInt(offset + 9));
        entity.setReadTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ReadHistoryBean entity, long rowId) {
        return entity.getNoteUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReadHistoryBean entity) {
        if(entity != null) {
            return entity.getNoteUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadHistoryBean entity) {
        return entity.getNoteUrl() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
