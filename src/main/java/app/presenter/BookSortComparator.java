/*
 * Stateless comparator, shared through INSTANCE, that puts mall book entries in ascending order of
 * their sort value.
 */
package app.presenter;

import com.pelritec.readbook.bean.BookMallInfo;

import java.util.Comparator;

public final class BookSortComparator<T> implements Comparator<BookMallInfo.DataBean> {
    public static final BookSortComparator INSTANCE = new BookSortComparator<>();

    /**
     * @param bookInfoBean1 第一个参数
     * @param bookInfoBean2 第二个参数
     * @return 比较第一个参数和第二个参数的大小
     */
    @Override
    public final int compare(BookMallInfo.DataBean bookInfoBean1, BookMallInfo.DataBean bookInfoBean2) {
        // Returns -1, 1 or 0 by direct comparison. For example, sort 3 against 7 yields -1, so
        // lower sort values come first.
        return bookInfoBean1.getSort() < bookInfoBean2.getSort() ? -1 :
                bookInfoBean1.getSort() > bookInfoBean2.getSort() ? 1 : 0;
    }
}
