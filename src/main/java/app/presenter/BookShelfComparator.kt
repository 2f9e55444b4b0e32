/*
 * Sorts bookshelf entries. Entries are grouped by tag in ascending string order. Ties, and any
 * pair that includes a local listening book, fall back to finalDate.
 */
package app.presenter

import com.pelritec.readbook.bean.BookShelfBean

object BookShelfComparator : Comparator<BookShelfBean> {
    override fun compare(bookInfoBean1: BookShelfBean, bookInfoBean2: BookShelfBean): Int {
        val localBook1 = bookInfoBean1.tag.contentEquals("loc_ting_book")
        val localBook2 = bookInfoBean2.tag.contentEquals("loc_ting_book")
        // tags are only compared when neither book is a local listening book
        val keepFirst = localBook1 || localBook2
        if (!keepFirst && bookInfoBean1.tag.compareTo(bookInfoBean2.tag) < 0) {
            return -1
        }
        if (!keepFirst && bookInfoBean1.tag.compareTo(bookInfoBean2.tag) > 0) {
            return 1
        }
        // descending order
        if (bookInfoBean1.finalDate > bookInfoBean2.finalDate) {
            return -1
        }
        if (bookInfoBean1.finalDate < bookInfoBean2.finalDate) {
            return 1
        }
        return 0
    }
}
