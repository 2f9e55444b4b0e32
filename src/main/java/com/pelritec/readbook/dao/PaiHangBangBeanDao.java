/*
 * Maps ranking entries to and from the PAI_HANG_BANG_BEAN SQLite table through greenDAO.
 * createTable and dropTable manage the schema, the bindValues overloads copy an entity into a
 * statement, and the readEntity overloads rebuild or refill an entity from a cursor row. The
 * Properties ordinals fix the column order, so the schema string, the bind indices (ordinal plus
 * one) and the cursor offsets must change together. The table has no primary key, so every key
 * method reports none.
 */
package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.PaiHangBangBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAI_HANG_BANG_BEAN".
 */
public class PaiHangBangBeanDao extends AbstractDao<PaiHangBangBean, Void> {

    public static final String TABLENAME = "PAI_HANG_BANG_BEAN";

    /**
     * Properties of entity PaiHangBangBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are cursor column positions. ID has the primary-key flag false, so it is
         * only a stored integer.
         */
        public final static Property CategoryName = new Property(0, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rank = new Property(2, int.class, "rank", false, "RANK");
        public final static Property Id = new Property(3, int.class, "id", false, "ID");
    }


    public PaiHangBangBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PaiHangBangBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without the prefix, CREATE fails if the table already exists. With it, a repeat call
        // does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAI_HANG_BANG_BEAN\" (" +
                "\"CATEGORY_NAME\" TEXT," + // 0: categoryName
                "\"NAME\" TEXT," + // 1: name
                "\"RANK\" INTEGER NOT NULL ," + // 2: rank
                "\"ID\" INTEGER NOT NULL );"); // 3: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAI_HANG_BANG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PaiHangBangBean entity) {
        // Clearing first matters because null strings below are skipped rather than bound. The
        // skipped slot is then NULL instead of a value left on this reused statement by an earlier
        // entity.
        stmt.clearBindings();
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(1, categoryName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Rank and id are primitives, so they are always bound: RANK, ordinal 2, goes to index 3,
        // and ID goes to index 4.
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getId());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PaiHangBangBean entity) {
        // Same bindings as the DatabaseStatement overload, for the raw Android statement; keep
        // both in step.
        stmt.clearBindings();
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(1, categoryName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getRank());
        stmt.bindLong(4, entity.getId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public PaiHangBangBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 5 the name
        // comes from column 6 and the rank from column 7. RANK and ID are NOT NULL, so they are
        // read without a null check.
        PaiHangBangBean entity = new PaiHangBangBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // rank
            cursor.getInt(offset + 3) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PaiHangBangBean entity, int offset) {
        // Same mapping as the constructor form, applied through setters to reuse an existing
        // instance.
        entity.setCategoryName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRank(cursor.getInt(offset + 2));
        entity.setId(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Void updateKeyAfterInsert(PaiHangBangBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PaiHangBangBean entity) {
        // The key type is Void, so the key is always null and hasKey always returns false.
        return null;
    }

    @Override
    public boolean hasKey(PaiHangBangBean entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
