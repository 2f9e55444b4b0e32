package app.view;

import app.mvp.BaseView;

import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.FileSeletBean;

import java.util.List;

/**
 * Selection view for adding shelf books or local files, with empty and finished states.
 */
public interface ShelfSelectView extends BaseView {
        void showBooks(List<BookShelfBean> books);
        void showFiles(List<FileSeletBean> files);
        void showEmpty();
        void showSelectDone();
}
