/*
 * Handles the back button on the book detail screen. A full-screen video player is first shrunk
 * back to half-screen; only when there is no such player does the activity's back handling run and
 * the click get logged.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.BookDetailActivity;

/**
 * 书详情返回按钮点击 - 具体事务由 BookDetailActivity 实现
 */
public final class BookDetailBackClickListener implements android.view.View.OnClickListener {

    public final BookDetailActivity activity;

    public BookDetailBackClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // A full-screen player consumes the click, so the early return skips both the back
        // handling and the analytics event.
        if (BookDetailActivity.getVideoPlayer(activity) != null) {
            com.pelritec.readbook.widget.MyVideoPlayer player = BookDetailActivity.getVideoPlayer(activity);
            if (player.isFullScreen()) {
                com.pelritec.readbook.widget.MyVideoPlayer p2 = BookDetailActivity.getVideoPlayer(activity);
                p2.setHalfScreenVideo();
                return;
            }
        }
        BookDetailActivity.handleBack(activity);
        app.analytics.Analytics.EventTracker.getInstance(activity.getContext()).onEvent("detail_back_click");
    }
}
