/*
 * Callbacks for the book mall screen, which shows banners, a book list and mall info, toggles
 * loading, and has an empty state.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.bean.SlideDataBean;

import java.util.List;

/**
 * 书城UI
 *
 */
public interface BookMallView extends View2 {

        void showLoading(boolean isLoading);

        void showMallEmpty();

        void showBanners(List<SlideDataBean.DataBean> banners);

        void showBookList(List<BookMallInfo.DataBean> bookList);

        void showMallInfo(BookMallInfo.DataBean mallInfo);
}
