package com.pelritec.readbook.dao;

import android.content.Context;

/**
 * The one place that opens the book database: the first caller's application context opens it
 * through DbOpenHelper (so an upgrade migrates rows instead of dropping them), and every store
 * takes the same DaoSession from here.
 */
public class DbHelper {
    public static final String DB_NAME = "book_db";
    public static volatile DbHelper instance;
    public DaoSession mDaoSession;

    public DbHelper(Context context) {
        DbOpenHelper helper = new DbOpenHelper(context.getApplicationContext(), DB_NAME);
        this.mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper(context);
                }
            }
        }
        return instance;
    }

    public DaoSession getmDaoSession() {
        return this.mDaoSession;
    }
}
