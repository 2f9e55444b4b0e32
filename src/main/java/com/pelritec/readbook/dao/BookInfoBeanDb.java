/*
 * Lazily creates one shared access object for book-info records, which looks up a record by its
 * note URL or saves one through the greenDAO session obtained from DbHelper. Callers go through
 * Companion.getInstance, which checks the static field before and again inside a lock on the class
 * before creating the instance. Each operation fetches the DAO session anew from DbHelper using
 * the stored application context.
 */
package com.pelritec.readbook.dao;

import android.content.Context;

import com.pelritec.readbook.bean.BookInfoBean;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class BookInfoBeanDb {

    /**
     * Holds the single instance; it is written only inside the synchronized block of getInstance.
     */
    public static BookInfoBeanDb bookInfoBeadDb;
    public Context mContext;

    public static final Companion Companion = new Companion(null);


    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BookInfoBeanDb getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (BookInfoBeanDb.bookInfoBeadDb == null) {
                synchronized (BookInfoBeanDb.class) {
                    // This second null check catches a caller that passed the first check while
                    // another thread was creating the instance, so it does not build a second one.
                    if (BookInfoBeanDb.bookInfoBeadDb == null) {
                        BookInfoBeanDb bookInfoBeadDb2 = new BookInfoBeanDb(context);
                        BookInfoBeanDb.bookInfoBeadDb = bookInfoBeadDb2;
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            BookInfoBeanDb bookInfoBeanDb = BookInfoBeanDb.bookInfoBeadDb;
            if (bookInfoBeanDb != null) {
                return bookInfoBeanDb;
            }
            // Reached only if the field is still null after the creation step, and it throws a
            // NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public BookInfoBeanDb(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Keeps the application context rather than the passed one, so a static singleton does not
        // hold on to an activity.
        this.mContext = context.getApplicationContext();
    }

    public final BookInfoBean getBookInfoByUrl(String noteUrl) {
        Intrinsics.checkParameterIsNotNull(noteUrl, "noteUrl");
        DaoSession daoSession = DbHelper.getInstance(this.mContext).getmDaoSession();
        Intrinsics.checkExpressionValueIsNotNull(daoSession, "DbHelper.getInstance(mContext).getmDaoSession()");
        List<BookInfoBean> list = daoSession.getBookInfoBeanDao().queryBuilder().where(BookInfoBeanDao.Properties.NoteUrl.eq(noteUrl)).build().list();
        // A null or empty result yields null; when several rows share the URL, the first row the
        // query returns is used.
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public final void insertOrUpdate(BookInfoBean bookInfoBean) {
        Intrinsics.checkParameterIsNotNull(bookInfoBean, "bookInfoBean");
        DaoSession daoSession = DbHelper.getInstance(this.mContext).getmDaoSession();
        Intrinsics.checkExpressionValueIsNotNull(daoSession, "DbHelper.getInstance(mContext).getmDaoSession()");
        // insertOrReplace overwrites an existing row with the same key instead of failing on a
        // duplicate.
        daoSession.getBookInfoBeanDao().insertOrReplace(bookInfoBean);
    }
}
