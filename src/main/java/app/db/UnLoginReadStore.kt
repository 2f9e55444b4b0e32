/*
 * Stores per-book trial-reading records for the current day through the DbHelper DAO session, with
 * one process-wide instance holding the application context. A record counts as current when its
 * date string equals AppUtils.formatDate of the present time. Both read methods prune records with
 * any other date, deleting them from the database by book id as they go, so reading also writes.
 */
package app.db

import android.content.Context
import app.util.AppUtils
import app.util.AppLogger.ErrorLogger
import com.pelritec.readbook.bean.UnLoginReadBean
import com.pelritec.readbook.dao.DbHelper
import com.pelritec.readbook.dao.UnLoginReadBeanDao

class UnLoginReadStore(context: Context) {

    private val context: Context

    init {
        this.context = context.applicationContext
    }

    companion object {
        @JvmField
        val companion: Companion = this

        fun getDao(context: Context): UnLoginReadStore {
            return getInstance(context)
        }

        private var instance: UnLoginReadStore? = null
        /**
         * Only the first caller's context is used; the instance is reused afterwards.
         */
        fun getInstance(context: Context): UnLoginReadStore {
            if (instance == null) {
                synchronized(UnLoginReadStore::class.java) {
                    if (instance == null) {
                        instance = UnLoginReadStore(context)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 查询今天的试读数据
     */
    fun findTodayRecord(unLoginRead: UnLoginReadBean): UnLoginReadBean? {
        // Rows are matched by the argument's book id only; its other fields are ignored.
        val query = DbHelper.getInstance(context).getmDaoSession()
                .unLoginReadBeanDao.queryBuilder()
                .where(UnLoginReadBeanDao.Properties.BookId.eq(unLoginRead.getBookId())).build()
        val list = query.list()
        if (list != null && list.size > 0) {
            val iterator = list.iterator()
            val today = AppUtils.formatDate(System.currentTimeMillis())

            while (iterator.hasNext()) {
                val bookShelfBean = iterator.next()
                val date = bookShelfBean.date
                // Returns the first row dated today; rows met before it with another date are
                // pruned.
                if (date.contentEquals(today)) {
                    return bookShelfBean
                } else {
                    //需要把之前的数据删除了
                    iterator.remove()
                    // The delete is by book id, so it removes every stored row for this book, not
                    // only the stale one, while the loop keeps walking the in-memory list.
                    DbHelper.getInstance(context).getmDaoSession()
                            .unLoginReadBeanDao.queryBuilder()
                            .where(UnLoginReadBeanDao.Properties.BookId.eq(unLoginRead.bookId)).buildDelete()
                            .executeDeleteWithoutDetachingEntities()
                }
            }
        }
        return null
    }

    /**
     * 清除试读记录
     */
    fun clearRecords() {
        // Removes every trial record regardless of date.
        DbHelper.getInstance(context).getmDaoSession()
                .unLoginReadBeanDao.deleteAll()
    }

    /**
     * 保存试读记录
     */
    fun saveRecord(unLoginRead: UnLoginReadBean) {
        // insertOrReplace overwrites a row with the same key instead of failing.
        DbHelper.getInstance(context).getmDaoSession()
                .unLoginReadBeanDao.insertOrReplace(unLoginRead)
    }

    /**
     * 查询今日的所有试读数据
     */
    fun loadTodayRecords(): List<UnLoginReadBean>? {
        try {
            val query = DbHelper.getInstance(context).getmDaoSession()
                    .unLoginReadBeanDao.loadAll()
            // Returns null when the table is empty or a query fails, but an empty list when rows
            // existed and all were stale: two rows dated yesterday are both deleted and an empty
            // list comes back.
            if (query != null && query.size > 0) {
                val iterator = query.iterator()
                val today = AppUtils.formatDate(System.currentTimeMillis())
                while (iterator.hasNext()) {
                    val bookShelfBean = iterator.next()
                    val date = bookShelfBean.date
                    if (!date.contentEquals(today)) {
                        //需要把之前的数据删除了
                        iterator.remove()
                        DbHelper.getInstance(context).getmDaoSession()
                                .unLoginReadBeanDao.queryBuilder()
                                .where(UnLoginReadBeanDao.Properties.BookId.eq(bookShelfBean.getBookId())).buildDelete()
                                .executeDeleteWithoutDetachingEntities()
                    }
                }
                return query
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return    null
    }

}
