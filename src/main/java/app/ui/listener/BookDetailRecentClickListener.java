/*
 * Handles the recent-reading button on the book detail screen. It marks the click in the activity,
 * then shows the catalog when a chapter list is loaded. Otherwise it shows loading and asks the
 * shelf panel to remove the book by its id. The click event is logged exactly once on every path.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.BookDetailActivity;

/**
 * 书详情最近阅读按钮点击 - 具体事务由 BookDetailActivity 实现
 */
public final class BookDetailRecentClickListener implements android.view.View.OnClickListener {

    public final BookDetailActivity activity;

    public BookDetailRecentClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        // The flag is set before any check, so it holds even when book info is missing and nothing
        // else happens.
        BookDetailActivity.setRecentClicked(activity, true);
        if (BookDetailActivity.getBookInfo(activity) != null) {
            if (BookDetailActivity.getChapterList(activity) != null) {
                java.util.List<com.pelritec.readbook.bean.ChapterListBean> list = BookDetailActivity.getChapterList(activity);
                if (list.size() > 0) {
                    BookDetailActivity host = activity;
                    java.util.List<com.pelritec.readbook.bean.ChapterListBean> list2 = BookDetailActivity.getChapterList(host);
                    host.showCatalog(list2);
                    app.analytics.Analytics.EventTracker.getInstance(activity.getContext())
                            .onEvent("detail_recent_click");
                    return;
                }
            }
            // Reached when the chapter list is null or empty.
            BookDetailActivity.showLoading(activity);
            app.mvp2.ShelfPanelView panel = BookDetailActivity.getShelfPanelView(activity);
            com.pelritec.readbook.bean.BookDeatilInfo.DataBean info = BookDetailActivity.getBookInfo(activity);
            panel.removeShelfBook(info.getBook_id());
        }
        app.analytics.Analytics.EventTracker.getInstance(activity.getContext())
                .onEvent("detail_recent_click");
    }
}
