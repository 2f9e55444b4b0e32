package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.BookShelfBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_SHELF_BEAN".
 * Keyed by noteUrl, so adding a book to the shelf again replaces its row.
 */
public class BookShelfBeanDao extends AbstractDao<BookShelfBean, String> {

    public static final String TABLENAME = "BOOK_SHELF_BEAN";

    /**
     * Properties of entity BookShelfBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property NoteUrl = new Property(0, String.class, "noteUrl", true, "NOTE_URL");
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property BookTitle = new Property(2, String.class, "bookTitle", false, "BOOK_TITLE");
        public final static Property BookType = new Property(3, String.class, "bookType", false, "BOOK_TYPE");
        public final static Property BookAuthor = new Property(4, String.class, "bookAuthor", false, "BOOK_AUTHOR");
        public final static Property NewChapterID = new Property(5, int.class, "newChapterID", false, "NEW_CHAPTER_ID");
        public final static Property NewChapterTitle = new Property(6, String.class, "newChapterTitle", false, "NEW_CHAPTER_TITLE");
        public final static Property LastChapterID = new Property(7, int.class, "lastChapterID", false, "LAST_CHAPTER_ID");
        public final static Property LastChapterTitle = new Property(8, String.class, "lastChapterTitle", false, "LAST_CHAPTER_TITLE");
        public final static Property DurChapter = new Property(9, int.class, "durChapter", false, "DUR_CHAPTER");
        public final static Property DurChapterPage = new Property(10, int.class, "durChapterPage", false, "DUR_CHAPTER_PAGE");
        public final static Property FinalDate = new Property(11, long.class, "finalDate", false, "FINAL_DATE");
        public final static Property Tag = new Property(12, String.class, "tag", false, "TAG");
        public final static Property CoverImg = new Property(13, String.class, "coverImg", false, "COVER_IMG");
        public final static Property SerialStatus = new Property(14, String.class, "serialStatus", false, "SERIAL_STATUS");
        public final static Property Abstract = new Property(15, String.class, "Abstract", false, "ABSTRACT");
        public final static Property Rec_msg = new Property(16, String.class, "rec_msg", false, "REC_MSG");
        public final static Property UserId = new Property(17, String.class, "userId", false, "USER_ID");
        public final static Property DurChapterName = new Property(18, String.class, "durChapterName", false, "DUR_CHAPTER_NAME");
    }


    public BookShelfBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookShelfBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_SHELF_BEAN\" (" +
                "\"NOTE_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: noteUrl
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"BOOK_TITLE\" TEXT," + // 2: bookTitle
                "\"BOOK_TYPE\" TEXT," + // 3: bookType
                "\"BOOK_AUTHOR\" TEXT," + // 4: bookAuthor
                "\"NEW_CHAPTER_ID\" INTEGER NOT NULL ," + // 5: newChapterID
                "\"NEW_CHAPTER_TITLE\" TEXT," + // 6: newChapterTitle
                "\"LAST_CHAPTER_ID\" INTEGER NOT NULL ," + // 7: lastChapterID
                "\"LAST_CHAPTER_TITLE\" TEXT," + // 8: lastChapterTitle
                "\"DUR_CHAPTER\" INTEGER NOT NULL ," + // 9: durChapter
                "\"DUR_CHAPTER_PAGE\" INTEGER NOT NULL ," + // 10: durChapterPage
                "\"FINAL_DATE\" INTEGER NOT NULL ," + // 11: finalDate
                "\"TAG\" TEXT," + // 12: tag
                "\"COVER_IMG\" TEXT," + // 13: coverImg
                "\"SERIAL_STATUS\" TEXT," + // 14: serialStatus
                "\"ABSTRACT\" TEXT," + // 15: Abstract
                "\"REC_MSG\" TEXT," + // 16: rec_msg
                "\"USER_ID\" TEXT," + // 17: userId
                "\"DUR_CHAPTER_NAME\" TEXT);"); // 18: durChapterName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_SHELF_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BookShelfBean entity) {
        stmt.clearBindings();
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }
        stmt.bindLong(2, entity.getBookId());
 
        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(3, bookTitle);
        }
 
        String bookType = entity.getBookType();
        if (bookType != null) {
            stmt.bindString(4, bookType);
        }
 
        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(5, bookAuthor);
        }
        stmt.bindLong(6, entity.getNewChapterID());
 
        String newChapterTitle = entity.getNewChapterTitle();
        if (newChapterTitle != null) {
            stmt.bindString(7, newChapterTitle);
        }
        stmt.bindLong(8, entity.getLastChapterID());
 
        String lastChapterTitle = entity.getLastChapterTitle();
        if (lastChapterTitle != null) {
            stmt.bindString(9, lastChapterTitle);
        }
        stmt.bindLong(10, entity.getDurChapter());
        stmt.bindLong(11, entity.getDurChapterPage());
        stmt.bindLong(12, entity.getFinalDate());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(14, coverImg);
        }
 
        String serialStatus = entity.getSerialStatus();
        if (serialStatus != null) {
            stmt.bindString(15, serialStatus);
        }
 
        String Abstract = entity.getAbstract();
        if (Abstract != null) {
            stmt.bindString(16, Abstract);
        }
 
        String rec_msg = entity.getRec_msg();
        if (rec_msg != null) {
            stmt.bindString(17, rec_msg);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
 
        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(19, durChapterName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, BookShelfBean entity) {
        stmt.clearBindings();
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }
        stmt.bindLong(2, entity.getBookId());
 
        String bookTitle = entity.getBookTitle();
        if (bookTitle != null) {
            stmt.bindString(3, bookTitle);
        }
 
        String bookType = entity.getBookType();
        if (bookType != null) {
            stmt.bindString(4, bookType);
        }
 
        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(5, bookAuthor);
        }
        stmt.bindLong(6, entity.getNewChapterID());
 
        String newChapterTitle = entity.getNewChapterTitle();
        if (newChapterTitle != null) {
            stmt.bindString(7, newChapterTitle);
        }
        stmt.bindLong(8, entity.getLastChapterID());
 
        String lastChapterTitle = entity.getLastChapterTitle();
        if (lastChapterTitle != null) {
            stmt.bindString(9, lastChapterTitle);
        }
        stmt.bindLong(10, entity.getDurChapter());
        stmt.bindLong(11, entity.getDurChapterPage());
        stmt.bindLong(12, entity.getFinalDate());
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(14, coverImg);
        }
 
        String serialStatus = entity.getSerialStatus();
        if (serialStatus != null) {
            stmt.bindString(15, serialStatus);
        }
 
        String Abstract = entity.getAbstract();
        if (Abstract != null) {
            stmt.bindString(16, Abstract);
        }
 
        String rec_msg = entity.getRec_msg();
        if (rec_msg != null) {
            stmt.bindString(17, rec_msg);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(18, userId);
        }
 
        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(19, durChapterName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookShelfBean readEntity(Cursor cursor, int offset) {
        BookShelfBean entity = new BookShelfBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noteUrl
            cursor.getInt(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookAuthor
            cursor.getInt(offset + 5), // newChapterID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // newChapterTitle
            cursor.getInt(offset + 7), // lastChapterID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastChapterTitle
            cursor.getInt(offset + 9), // durChapter
            cursor.getInt(offset + 10), // durChapterPage
            cursor.getLong(offset + 11), // finalDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // coverImg
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // serialStatus
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Abstract
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // rec_msg
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // durChapterName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookShelfBean entity, int offset) {
        entity.setNoteUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setBookTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNewChapterID(cursor.getInt(offset + 5));
        entity.setNewChapterTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastChapterID(cursor.getInt(offset + 7));
        entity.setLastChapterTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDurChapter(cursor.getInt(offset + 9));
        entity.setDurChapterPage(cursor.getInt(offset + 10));
        entity.setFinalDate(cursor.getLong(offset + 11));
        entity.setTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCoverImg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSerialStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAbstract(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRec_msg(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDurChapterName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(BookShelfBean entity, long rowId) {
        return entity.getNoteUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BookShelfBean entity) {
        if(entity != null) {
            return entity.getNoteUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookShelfBean entity) {
        return entity.getNoteUrl() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
