/*
 * Callbacks for a book detail screen: loading and toasts, the book's details, read history,
 * chapters and shelf status, and share and download links. It also covers three outcomes: login
 * required, shelf updated and book not found.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;

import java.util.List;

public interface BookDetailView extends View2 {
        void showLoading();
        void hideLoading();
        void showToast(String msg);
        void showBookDetail(BookDeatilInfo.DataBean bookDeatilInfo);
        void showReadHistory(ReadHistoryBean history);
        void showChapters(List<ChapterListBean> chapters);
        void showShelfStatus(BookShelfBean bookShelfBean);
        void showShareResult(String shareUrl);
        void showDownloadResult(String downloadUrl);

        void showLoginRequired();

        void onShelfUpdated();

        void showBookNotFound();
}
