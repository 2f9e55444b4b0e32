/*
 * Maps QQ login results to the QQLOGIN_BEAN SQLite table through greenDAO, with the text openid
 * column as the primary key. createTable defines eleven columns in Properties ordinal order. The
 * bindValues overloads write an entity into a statement at ordinal plus one, and the readEntity
 * overloads read a row back from a given cursor offset. Every key method goes through getOpenid,
 * so an entity's identity is its openid, never an insert row id. QQLoginBeanDb uses this DAO to
 * keep a single stored login.
 */
package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.QQLoginBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QQLOGIN_BEAN".
 */
public class QQLoginBeanDao extends AbstractDao<QQLoginBean, String> {

    public static final String TABLENAME = "QQLOGIN_BEAN";

    /**
     * Properties of entity QQLoginBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Openid is the only property flagged as primary key. The expires values are long and the
         * three costs are int, which decides whether getLong or getInt reads them.
         */
        public final static Property Openid = new Property(0, String.class, "openid", true, "OPENID");
        public final static Property Access_token = new Property(1, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Pay_token = new Property(2, String.class, "pay_token", false, "PAY_TOKEN");
        public final static Property Expires_in = new Property(3, long.class, "expires_in", false, "EXPIRES_IN");
        public final static Property Pf = new Property(4, String.class, "pf", false, "PF");
        public final static Property Pfkey = new Property(5, String.class, "pfkey", false, "PFKEY");
        public final static Property Msg = new Property(6, String.class, "msg", false, "MSG");
        public final static Property Login_cost = new Property(7, int.class, "login_cost", false, "LOGIN_COST");
        public final static Property Query_authority_cost = new Property(8, int.class, "query_authority_cost", false, "QUERY_AUTHORITY_COST");
        public final static Property Authority_cost = new Property(9, int.class, "authority_cost", false, "AUTHORITY_COST");
        public final static Property Expires_time = new Property(10, long.class, "expires_time", false, "EXPIRES_TIME");
    }


    public QQLoginBeanDao(DaoConfig config) {
        super(config);
    }
    
    public QQLoginBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because OPENID is the primary key, a second entity with the same openid collides with
        // the first, and insertOrReplace resolves this by replacing the old row. The numeric
        // columns are NOT NULL because their fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"QQLOGIN_BEAN\" (" +
                "\"OPENID\" TEXT PRIMARY KEY NOT NULL ," + // 0: openid
                "\"ACCESS_TOKEN\" TEXT," + // 1: access_token
                "\"PAY_TOKEN\" TEXT," + // 2: pay_token
                "\"EXPIRES_IN\" INTEGER NOT NULL ," + // 3: expires_in
                "\"PF\" TEXT," + // 4: pf
                "\"PFKEY\" TEXT," + // 5: pfkey
                "\"MSG\" TEXT," + // 6: msg
                "\"LOGIN_COST\" INTEGER NOT NULL ," + // 7: login_cost
                "\"QUERY_AUTHORITY_COST\" INTEGER NOT NULL ," + // 8: query_authority_cost
                "\"AUTHORITY_COST\" INTEGER NOT NULL ," + // 9: authority_cost
                "\"EXPIRES_TIME\" INTEGER NOT NULL );"); // 10: expires_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QQLOGIN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, QQLoginBean entity) {
        // Clearing first turns each skipped null string below into SQL NULL, not a value left from
        // an earlier use of this statement. A null openid is likewise left unbound, which the NOT
        // NULL primary key then rejects.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
 
        String pay_token = entity.getPay_token();
        if (pay_token != null) {
            stmt.bindString(3, pay_token);
        }
        // expires_in is a primitive long, so it is always bound, at index 4 for ordinal 3.
        stmt.bindLong(4, entity.getExpires_in());
 
        String pf = entity.getPf();
        if (pf != null) {
            stmt.bindString(5, pf);
        }
 
        String pfkey = entity.getPfkey();
        if (pfkey != null) {
            stmt.bindString(6, pfkey);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
        // The int cost fields widen to long for bindLong. Indices 8 to 11 follow ordinals 7 to 10.
        stmt.bindLong(8, entity.getLogin_cost());
        stmt.bindLong(9, entity.getQuery_authority_cost());
        stmt.bindLong(10, entity.getAuthority_cost());
        stmt.bindLong(11, entity.getExpires_time());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, QQLoginBean entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement; any column change
        // must be made in both.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }
 
        String pay_token = entity.getPay_token();
        if (pay_token != null) {
            stmt.bindString(3, pay_token);
        }
        stmt.bindLong(4, entity.getExpires_in());
 
        String pf = entity.getPf();
        if (pf != null) {
            stmt.bindString(5, pf);
        }
 
        String pfkey = entity.getPfkey();
        if (pfkey != null) {
            stmt.bindString(6, pfkey);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(7, msg);
        }
        stmt.bindLong(8, entity.getLogin_cost());
        stmt.bindLong(9, entity.getQuery_authority_cost());
        stmt.bindLong(10, entity.getAuthority_cost());
        stmt.bindLong(11, entity.getExpires_time());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the openid in the row's first column, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QQLoginBean readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin, so with offset 0 expires_time comes from
        // column 10. Text columns are null-checked, and the NOT NULL numeric columns are read
        // directly.
        QQLoginBean entity = new QQLoginBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // access_token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pay_token
            cursor.getLong(offset + 3), // expires_in
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pf
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pfkey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msg
            cursor.getInt(offset + 7), // login_cost
            cursor.getInt(offset + 8), // query_authority_cost
            cursor.getInt(offset + 9), // authority_cost
            cursor.getLong(offset + 10) // expires_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QQLoginBean entity, int offset) {
        // Same mapping as the constructor form, applied through setters to refill an existing
        // instance.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccess_token(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPay_token(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpires_in(cursor.getLong(offset + 3));
        entity.setPf(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPfkey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogin_cost(cursor.getInt(offset + 7));
        entity.setQuery_authority_cost(cursor.getInt(offset + 8));
        entity.setAuthority_cost(cursor.getInt(offset + 9));
        entity.setExpires_time(cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(QQLoginBean entity, long rowId) {
        // The rowId is ignored because the key is the text openid the entity already holds, so
        // nothing is written back.
        return entity.getOpenid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(QQLoginBean entity) {
        // A null entity yields a null key instead of a call on null.
        if(entity != null) {
            return entity.getOpenid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QQLoginBean entity) {
        // An entity counts as keyed once its openid is set, whether or not a matching row exists.
        return entity.getOpenid() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
