/*
 * Maps UserInfoBean objects to and from rows of the USER_INFO_BEAN table for greenDAO, keyed by
 * the text column ACCOUNT_ID. Properties fixes each field's ordinal, and createTable declares the
 * columns in that same order. The two bindValues overloads write an entity into statement
 * parameters, and readKey and the two readEntity methods read it back from a cursor. All of them
 * must agree on one rule: the field at ordinal n is bound at parameter n+1 and read from cursor
 * column offset+n. Booleans are stored as the integers 1 and 0.
 */
package com.pelritec.readbook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelritec.readbook.bean.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "USER_INFO_BEAN".
*/
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    /**
     * Holds the same name as the quoted literal in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes AccountID the primary key, and its type matches the DAO's String key
         * type. Ordinals 0 to 17 must follow the column order in createTable.
         */
        public final static Property AccountID = new Property(0, String.class, "accountID", true, "ACCOUNT_ID");
        public final static Property AccountName = new Property(1, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property PhoneNumbe = new Property(2, String.class, "phoneNumbe", false, "PHONE_NUMBE");
        public final static Property WeChatID = new Property(3, String.class, "weChatID", false, "WE_CHAT_ID");
        public final static Property QqID = new Property(4, String.class, "qqID", false, "QQ_ID");
        public final static Property YaoQingID = new Property(5, String.class, "yaoQingID", false, "YAO_QING_ID");
        /**
         * Primitive properties (int, boolean, long) map to NOT NULL INTEGER columns, while String
         * properties map to nullable TEXT columns.
         */
        public final static Property Sex = new Property(6, int.class, "sex", false, "SEX");
        public final static Property TouxiangIndex = new Property(7, int.class, "touxiangIndex", false, "TOUXIANG_INDEX");
        public final static Property Picture = new Property(8, String.class, "picture", false, "PICTURE");
        public final static Property CreateTime = new Property(9, String.class, "createTime", false, "CREATE_TIME");
        /**
         * Boolean properties are kept in INTEGER columns as 1 for true and 0 for false.
         */
        public final static Property Bindqq = new Property(10, boolean.class, "bindqq", false, "BINDQQ");
        public final static Property BindWeChat = new Property(11, boolean.class, "bindWeChat", false, "BIND_WE_CHAT");
        public final static Property BindPhone = new Property(12, boolean.class, "bindPhone", false, "BIND_PHONE");
        public final static Property Pwd = new Property(13, String.class, "pwd", false, "PWD");
        public final static Property Role_id = new Property(14, int.class, "role_id", false, "ROLE_ID");
        public final static Property FinalDate = new Property(15, long.class, "finalDate", false, "FINAL_DATE");
        public final static Property IsExiteLogin = new Property(16, boolean.class, "isExiteLogin", false, "IS_EXITE_LOGIN");
        public final static Property Code = new Property(17, int.class, "code", false, "CODE");
    }


    /**
     * Builds the DAO from its table configuration only; the second constructor also hands the
     * DaoSession to the base class.
     */
    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds against a database that already has the
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order sets the cursor positions used by readKey and readEntity. ACCOUNT_ID
        // is the only column that is both a primary key and NOT NULL TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"ACCOUNT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: accountID
                "\"ACCOUNT_NAME\" TEXT," + // 1: accountName
                "\"PHONE_NUMBE\" TEXT," + // 2: phoneNumbe
                "\"WE_CHAT_ID\" TEXT," + // 3: weChatID
                "\"QQ_ID\" TEXT," + // 4: qqID
                "\"YAO_QING_ID\" TEXT," + // 5: yaoQingID
                "\"SEX\" INTEGER NOT NULL ," + // 6: sex
                "\"TOUXIANG_INDEX\" INTEGER NOT NULL ," + // 7: touxiangIndex
                "\"PICTURE\" TEXT," + // 8: picture
                "\"CREATE_TIME\" TEXT," + // 9: createTime
                "\"BINDQQ\" INTEGER NOT NULL ," + // 10: bindqq
                "\"BIND_WE_CHAT\" INTEGER NOT NULL ," + // 11: bindWeChat
                "\"BIND_PHONE\" INTEGER NOT NULL ," + // 12: bindPhone
                "\"PWD\" TEXT," + // 13: pwd
                "\"ROLE_ID\" INTEGER NOT NULL ," + // 14: role_id
                "\"FINAL_DATE\" INTEGER NOT NULL ," + // 15: finalDate
                "\"IS_EXITE_LOGIN\" INTEGER NOT NULL ," + // 16: isExiteLogin
                "\"CODE\" INTEGER NOT NULL );"); // 17: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Bindings are cleared first so a null String field leaves its parameter unbound, which
        // means SQL NULL, instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so accountID at ordinal 0 binds to index 1 and code at
        // ordinal 17 binds to index 18.
        String accountID = entity.getAccountID();
        if (accountID != null) {
            stmt.bindString(1, accountID);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }
 
        String phoneNumbe = entity.getPhoneNumbe();
        if (phoneNumbe != null) {
            stmt.bindString(3, phoneNumbe);
        }
 
        String weChatID = entity.getWeChatID();
        if (weChatID != null) {
            stmt.bindString(4, weChatID);
        }
 
        String qqID = entity.getQqID();
        if (qqID != null) {
            stmt.bindString(5, qqID);
        }
 
        String yaoQingID = entity.getYaoQingID();
        if (yaoQingID != null) {
            stmt.bindString(6, yaoQingID);
        }
        // Primitive fields are bound unconditionally because they cannot be null, which satisfies
        // their NOT NULL columns.
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getTouxiangIndex());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(9, picture);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
        // Each boolean becomes 1L for true and 0L for false, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(11, entity.getBindqq() ? 1L: 0L);
        stmt.bindLong(12, entity.getBindWeChat() ? 1L: 0L);
        stmt.bindLong(13, entity.getBindPhone() ? 1L: 0L);
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(14, pwd);
        }
        stmt.bindLong(15, entity.getRole_id());
        // finalDate is bound as a full long and read back with getLong, so no digits are lost in
        // the round trip.
        stmt.bindLong(16, entity.getFinalDate());
        stmt.bindLong(17, entity.getIsExiteLogin() ? 1L: 0L);
        stmt.bindLong(18, entity.getCode());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on an Android
        // SQLiteStatement. Both overloads must change together or the two statement paths will
        // store different data.
        stmt.clearBindings();
 
        String accountID = entity.getAccountID();
        if (accountID != null) {
            stmt.bindString(1, accountID);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }
 
        String phoneNumbe = entity.getPhoneNumbe();
        if (phoneNumbe != null) {
            stmt.bindString(3, phoneNumbe);
        }
 
        String weChatID = entity.getWeChatID();
        if (weChatID != null) {
            stmt.bindString(4, weChatID);
        }
 
        String qqID = entity.getQqID();
        if (qqID != null) {
            stmt.bindString(5, qqID);
        }
 
        String yaoQingID = entity.getYaoQingID();
        if (yaoQingID != null) {
            stmt.bindString(6, yaoQingID);
        }
        stmt.bindLong(7, entity.getSex());
        stmt.bindLong(8, entity.getTouxiangIndex());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(9, picture);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(10, createTime);
        }
        stmt.bindLong(11, entity.getBindqq() ? 1L: 0L);
        stmt.bindLong(12, entity.getBindWeChat() ? 1L: 0L);
        stmt.bindLong(13, entity.getBindPhone() ? 1L: 0L);
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(14, pwd);
        }
        stmt.bindLong(15, entity.getRole_id());
        stmt.bindLong(16, entity.getFinalDate());
        stmt.bindLong(17, entity.getIsExiteLogin() ? 1L: 0L);
        stmt.bindLong(18, entity.getCode());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at cursor column offset+0 (ACCOUNT_ID). The offset lets this row's columns
        // start later within a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the UserInfoBean constructor's parameter order, which must equal the
        // column order. For example, with offset 0 sex is read from column 6, and with offset 3 it
        // is read from column 9.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accountID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phoneNumbe
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // weChatID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qqID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // yaoQingID
            cursor.getInt(offset + 6), // sex
            cursor.getInt(offset + 7), // touxiangIndex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picture
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createTime
            cursor.getShort(offset + 10) != 0, // bindqq
            cursor.getShort(offset + 11) != 0, // bindWeChat
            cursor.getShort(offset + 12) != 0, // bindPhone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pwd
            cursor.getInt(offset + 14), // role_id
            cursor.getLong(offset + 15), // finalDate
            cursor.getShort(offset + 16) != 0, // isExiteLogin
            cursor.getInt(offset + 17) // code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column mapping as
        // the constructor-based overload.
        entity.setAccountID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneNumbe(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWeChatID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQqID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYaoQingID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.getInt(offset + 6));
        entity.setTouxiangIndex(cursor.getInt(offset + 7));
        entity.setPicture(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBindqq(cursor.getShort(offset + 10) != 0);
        entity.setBindWeChat(cursor.getShort(offset + 11) != 0);
        entity.setBindPhone(cursor.getShort(offset + 12) != 0);
        entity.setPwd(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRole_id(cursor.getInt(offset + 14));
        entity.setFinalDate(cursor.getLong(offset + 15));
        entity.setIsExiteLogin(cursor.getShort(offset + 16) != 0);
        entity.setCode(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // The key is the caller-supplied text ACCOUNT_ID, so the rowId returned by the insert is
        // not used as the key.
        return entity.getAccountID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserInfoBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getAccountID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        // An entity whose accountID is null counts as having no key.
        return entity.getAccountID() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class write column values into existing entity objects, as
        // readEntity(cursor, entity, offset) does.
        return true;
    }
    
}
