/*
 * Holds an in-memory copy of the shelf's books and tells whether a file name matches one of their
 * titles; setBooks replaces the list and hasBook scans it.
 */
package app.ads

import app.util.AppLogger
import com.pelritec.readbook.bean.BookShelfBean

class BookShelfCache {

    fun setBooks(bookList: List<BookShelfBean>) {
        try {
            if (books.isNotEmpty()) books.clear()
            books.addAll(bookList)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    fun hasBook(s: String?): Boolean {
        try {
            for (b in books) {
                // ".txt" is stripped before an exact title comparison, so "Dune.txt" matches a
                // book named Dune; a null name throws here, is logged, and gives false.
                if (b.bookInfoBean.name.contentEquals(s!!.replace(".txt", "")))
                    return true
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return false
    }

    companion object {
        private var instance: BookShelfCache? = null
        private val books = ArrayList<BookShelfBean>()

        fun getInstance(): BookShelfCache {
            if (instance == null)
                synchronized(BookShelfCache::class.java) {
                    if (instance == null) instance = BookShelfCache()
                }
            return instance!!
        }
    }
}
