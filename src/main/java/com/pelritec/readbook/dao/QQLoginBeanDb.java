/*
 * Keeps one QQ login record through the greenDAO session from DbHelper. instertOrUpdate empties
 * the table before inserting, and getQQLoginBean returns that row only while the current time in
 * milliseconds is below its expires_in. One instance is shared through Companion.getInstance.
 */
package com.pelritec.readbook.dao;

import android.content.Context;

import com.pelritec.readbook.bean.QQLoginBean;

import java.util.List;

public final class QQLoginBeanDb {

    public static QQLoginBeanDb qqLoginBeanDb;
    public static final Companion Companion = new Companion();
    public Context mContext;

    public QQLoginBeanDb(Context context){
        // The application context is kept so the shared static instance holds no shorter-lived
        // context.
        mContext = context.getApplicationContext();
    }

    public final QQLoginBean getQQLoginBean(){
        List<com.pelritec.readbook.bean.QQLoginBean> mList = DbHelper.getInstance(mContext).getmDaoSession().getQQLoginBeanDao().loadAll();
        // Only the first row is checked. An empty table, or an expires_in at or below now, gives
        // null.
        if(mList!= null && !mList.isEmpty() && System.currentTimeMillis() < mList.get(0).getExpires_in()){
            return mList.get(0);
        }
        return null;
    }

    public final void instertOrUpdate(QQLoginBean qqLoginBean){
        // Deleting first keeps a single row even when the new openid differs from the stored one.
        DbHelper.getInstance(mContext).getmDaoSession().getQQLoginBeanDao().deleteAll();
        DbHelper.getInstance(mContext).getmDaoSession().getQQLoginBeanDao().insertOrReplace(qqLoginBean);
    }

    public static final class Companion {
        public Companion(){

        }

        /**
         * The first caller's context builds the instance, and later context arguments are ignored.
         */
        public final QQLoginBeanDb getInstance(Context context){
            if (qqLoginBeanDb == null) {
                synchronized (QQLoginBeanDb.class){
                    if (qqLoginBeanDb == null) {
                        qqLoginBeanDb = new QQLoginBeanDb(context);
                    }
                }
            }
            return qqLoginBeanDb;
        }
    }

}
