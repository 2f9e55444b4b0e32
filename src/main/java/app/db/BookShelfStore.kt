/*
 * Manages locally stored shelf books through the DbHelper DAO session, keyed by the noteUrl text
 * that each Int argument is converted to. One process-wide instance holds the application context,
 * and every method fetches the session again instead of caching DAOs. loadBookShelves returns
 * shelf rows with their book info, chapter list and cached chapter content attached in memory.
 * removeBookShelf deletes a book's content, chapter, info and shelf rows in that order.
 */
package app.db

import android.content.Context
import app.ads.AdConfig
import app.util.AppLogger.ErrorLogger
import com.pelritec.readbook.bean.BookShelfBean
import com.pelritec.readbook.dao.BookContentBeanDao
import com.pelritec.readbook.dao.BookInfoBeanDao
import com.pelritec.readbook.dao.BookShelfBeanDao
import com.pelritec.readbook.dao.ChapterListBeanDao
import com.pelritec.readbook.dao.DbHelper

class BookShelfStore(context: Context) {

    /**
     * The application context is kept so the long-lived singleton does not hold an Activity or
     * other short-lived context.
     */
    private val context: Context

    init {
        this.context = context.applicationContext
    }

    companion object {
        /**
         * Exposes the companion object to Java callers as a static field named companion.
         */
        @JvmField
        val companion: Companion = this

        private var instance: BookShelfStore? = null
        /**
         * Builds the instance once with double-checked locking; only the first caller's context is
         * used, and later context arguments are ignored.
         */
        fun getInstance(context: Context): BookShelfStore {
            if (instance == null) {
                synchronized(BookShelfStore::class.java) {
                    if (instance == null) {
                        instance = BookShelfStore(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 保存书籍
     */
    fun saveBookShelf(bookSelfBean: BookShelfBean) {
        // insertOrReplace overwrites an existing row with the same key instead of failing, so
        // saving a shelved book again updates it.
        DbHelper.getInstance(context).getmDaoSession()
                .bookShelfBeanDao.insertOrReplace(bookSelfBean)
    }

    /**
     * 查询书籍是否在书架中
     */
    fun hasBookShelf(url: Int): Boolean {
        // The Int is matched as text against NoteUrl, so 42 matches a row whose noteUrl is "42";
        // rows with or without a user id both count.
        val query = DbHelper.getInstance(context).getmDaoSession()
                .bookShelfBeanDao.queryBuilder()
                .where(BookShelfBeanDao.Properties.NoteUrl.eq(url.toString())).build()
        val list = query.list()
        return if (list != null && list.size > 0) {
            true
        } else {
            false
        }
    }

    /**
     * 查询书架中的书籍
     */
    fun findBookShelf(url: Int): BookShelfBean? {
        // A failing query is logged and gives null, the same result as no match, so callers cannot
        // tell the two apart.
        try {
            val query = DbHelper.getInstance(context).getmDaoSession()
                    .bookShelfBeanDao.queryBuilder()
                    .where(BookShelfBeanDao.Properties.NoteUrl.eq(url.toString())).build()
            // When several rows share the noteUrl, the first in query order is returned.
            val list = query.list()
            if (list != null && list.size > 0) {
                return list[0]
            } else {
                return null
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        return null
    }

    /**
     * 同步数据库用户的书包和本地的书包 必须同步完之后才可以执行其他的
     */
    fun loadBookShelves(): List<BookShelfBean> {
        // Only rows with a null UserId are loaded; the loop then filters this same list and
        // attaches related data to the beans it keeps.
        val query = DbHelper.getInstance(context).getmDaoSession()
                .bookShelfBeanDao.queryBuilder()
                .where(BookShelfBeanDao.Properties.UserId.isNull()).build()
        val list = query.list()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            //专辑开关关闭时，剔除掉书架中的有声专辑
            if (!AdConfig.getInstance().isXmlyAlbumsOn() && bean.tag.contentEquals("loc_ting_book")) {
                // This drops the bean from the returned list only; its database row stays.
                iterator.remove()
                continue
            }

            // A row is kept if it has a non-zero bookId or a non-null title; one with bookId 0 and
            // no title is dropped from the list.
            if (bean.bookId != 0 || bean.bookTitle != null) {
                val listInfo = DbHelper.getInstance(context).getmDaoSession()
                        .bookInfoBeanDao.queryBuilder()
                        .where(BookInfoBeanDao.Properties.NoteUrl.eq(bean.noteUrl)).build().list()
                if (listInfo != null && listInfo.size > 0) {
                    val chapterList = DbHelper.getInstance(context).getmDaoSession()
                            .chapterListBeanDao.queryBuilder()
                            .where(ChapterListBeanDao.Properties.NoteUrl.eq(bean.noteUrl)).build().list()
                    if (chapterList != null && chapterList.size > 0) {
                        val chapterListCount = chapterList.size
                        for (j in 0 until chapterListCount) {
                            val tmp = chapterList[j]
                            // Content is looked up only for chapters flagged hasCache, by
                            // DurChapterUrl, and the first match is attached.
                            if (tmp.hasCache) {
                                val bookContentBeens = DbHelper.getInstance(context).getmDaoSession()
                                        .bookContentBeanDao.queryBuilder()
                                        .where(BookContentBeanDao.Properties.DurChapterUrl.eq(tmp.getDurChapterUrl()))
                                        .build().list()
                                if (bookContentBeens != null && bookContentBeens.size > 0) {
                                    tmp.bookContentBean = bookContentBeens[0]
                                }
                            }
                        }
                    }
                    listInfo[0].chapterlist = chapterList
                    bean.bookInfoBean = listInfo[0]
                }
            } else {
                iterator.remove()
            }
        }
        return list
    }

    fun removeBookShelf(tag: Int) {
        // Nothing is deleted unless a shelf row exists for the tag.
        val bookList = DbHelper.getInstance(context).getmDaoSession()
                .bookShelfBeanDao.queryBuilder()
                .where(BookShelfBeanDao.Properties.NoteUrl.eq(tag.toString())).build().list()
        if (bookList != null && bookList.size > 0) {
            val bookInfoList = DbHelper.getInstance(context).getmDaoSession()
                    .bookInfoBeanDao.queryBuilder()
                    .where(BookInfoBeanDao.Properties.NoteUrl.eq(tag.toString())).build().list()
            // Chapter and info rows are deleted only when an info row exists for the tag.
            if (bookInfoList != null && bookInfoList.size > 0) {
                // Cached content goes first because its keys, the chapters' DurChapterUrl values,
                // come from the chapter rows deleted next; after those are gone the content rows
                // could no longer be found.
                val chapterList = DbHelper.getInstance(context).getmDaoSession()
                        .chapterListBeanDao.queryBuilder()
                        .where(ChapterListBeanDao.Properties.NoteUrl.eq(tag.toString())).build().list()
                if (chapterList != null && chapterList.size > 0) {

                    for (j in 0 until chapterList.size) {
                        val tmp = chapterList[j]
                        if (tmp.hasCache) {
                            DbHelper.getInstance(context).getmDaoSession()
                                    .bookContentBeanDao.queryBuilder()
                                    .where(BookContentBeanDao.Properties.DurChapterUrl.eq(tmp.getDurChapterUrl()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities()
                        }
                    }
                }
                DbHelper.getInstance(context).getmDaoSession()
                        .chapterListBeanDao.queryBuilder()
                        .where(ChapterListBeanDao.Properties.NoteUrl.eq(tag.toString())).buildDelete()
                        .executeDeleteWithoutDetachingEntities()
                DbHelper.getInstance(context).getmDaoSession()
                        .bookInfoBeanDao.queryBuilder()
                        .where(BookInfoBeanDao.Properties.NoteUrl.eq(tag.toString())).buildDelete()
                        .executeDeleteWithoutDetachingEntities()

            }
            // The shelf row goes last and is deleted whether or not an info row was found.
            DbHelper.getInstance(context).getmDaoSession()
                    .bookShelfBeanDao.queryBuilder()
                    .where(BookShelfBeanDao.Properties.NoteUrl.eq(tag.toString())).buildDelete()
                    .executeDeleteWithoutDetachingEntities()
        }
    }
}
