/*
 * Reads a chapter's content from the local DAO database by its chapter URL and emits it in a
 * one-entry map keyed by chapterIndex. A found row is marked code 1. When nothing matches, an
 * empty BookContentBean with code 0 is emitted instead, so the caller tells a hit from a miss by
 * the code. Database errors are only logged and nothing is emitted.
 */
package app.remote.api;

import android.content.Context;

import com.pelritec.readbook.bean.BookContentBean;
import com.pelritec.readbook.dao.BookContentBeanDao;
import com.pelritec.readbook.dao.DaoSession;
import com.pelritec.readbook.dao.DbHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;
public final class ChapterContentDbLoader<T> implements io.reactivex.ObservableOnSubscribe<Map<Integer, BookContentBean>> {
    public final Context mContext;
    /**
     * Compared against the DurChapterUrl column; BookRepository passes its chapterId argument
     * here.
     */
    public final String chapterUrl;
    /**
     * Used only as the map key, so the caller can match the result to the chapter it asked for.
     */
    public final int chapterIndex;

    public ChapterContentDbLoader(Context mContext, String chapterUrl, int chapterIndex) {
        this.mContext = mContext;
        this.chapterUrl = chapterUrl;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Map<Integer, BookContentBean>> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            DaoSession daoSession = (DbHelper.getInstance(mContext)).getmDaoSession();
            Intrinsics.checkExpressionValueIsNotNull(daoSession, "DbHelper.getInstance(mContext).getmDaoSession()");
            List bookContentBeans = daoSession.getBookContentBeanDao().queryBuilder().where(BookContentBeanDao.Properties.DurChapterUrl.eq(chapterUrl)).build().list();
            Map map = new HashMap();
            // Only the first matching row is used. With chapterIndex 4 and two matching rows, the
            // result is {4: first row with code 1}; with no match it is {4: empty bean with code
            // 0}.
            if (bookContentBeans != null && bookContentBeans.size() > 0) {
                BookContentBean bookContentBean = (BookContentBean) bookContentBeans.get(0);
                Intrinsics.checkExpressionValueIsNotNull(bookContentBean, "bookContentBean");
                bookContentBean.setCode(1);
                map.put(chapterIndex, bookContentBean);
            } else {
                BookContentBean bookContentBean = new BookContentBean();
                bookContentBean.setCode(0);
                map.put(chapterIndex, bookContentBean);
            }
            emitter.onNext(map);
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
