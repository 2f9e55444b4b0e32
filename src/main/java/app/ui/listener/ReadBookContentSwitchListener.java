/*
 * Connects the reader's page-switching view to the reader activity and its presenter. Callbacks
 * from the content view update page and chapter counters held by the activity and forward paging
 * and content binding to the presenter. They also trigger overlay, action and reload handling.
 * Most callbacks catch and log exceptions so that a failure does not reach the view; getPageText
 * does not catch, and onGoToPage drops its errors silently.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.ReadBookActivity;
import com.pelritec.readbook.widget.contentview.BookContentView;
import com.pelritec.readbook.widget.contentview.ContentSwitchView;

import app.presenter.ReaderPresenter;
import app.util.AppLogger;

public final class ReadBookContentSwitchListener implements ContentSwitchView.Listener {
    public final ReadBookActivity activity;

    public ReadBookContentSwitchListener(ReadBookActivity readBookActivity) {
        this.activity = readBookActivity;
    }

    @Override
    public void onClearOverlay() {
        try {
            ReadBookActivity.getPresenter(this.activity).clearOverlay();
            ReadBookActivity.onOverlayCleared(this.activity);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onContentAction() {
        try {
            ReadBookActivity.setActionPending(this.activity, true);
            ReadBookActivity.getPresenter(this.activity).performAction(ReaderPresenter.companion.getContentAction(), true);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onPageChanged(int i, int i2) {
        try {
            // A page turn is counted only when the page index differs from the last one seen. For
            // example, going from page 3 to page 4 increments the count, but a repeated 4 does
            // not.
            if (i2 != ReadBookActivity.getLastPage(this.activity)) {
                ReadBookActivity readBookActivity = this.activity;
                ReadBookActivity.setPageTurnCount(readBookActivity, ReadBookActivity.getPageTurnCount(readBookActivity) + 1);
                ReadBookActivity.onPageTurned(this.activity);
            }
            ReadBookActivity.setLastPage(this.activity, i2);
            // On a chapter change, the previous chapter's progress is saved before the
            // last-chapter field is overwritten, which is why setLastChapter comes after this
            // block. The chapter is then marked not loaded, and the presenter receives
            // setPageSize(2, new chapter).
            if (ReadBookActivity.getLastChapter(this.activity) != i) {
                ReadBookActivity.getPresenter(this.activity).saveChapterProgress(ReadBookActivity.getLastChapter(this.activity), ReadBookActivity.getReadProgress(this.activity));
                ReadBookActivity.setChapterLoaded(this.activity, false);
                ReadBookActivity.getPresenter(this.activity).setPageSize(2, i);
            }
            ReadBookActivity.setLastChapter(this.activity, i);
            ReadBookActivity.setDurPage(this.activity, i2);
            // setPageRange receives the same chapter and page values that were just stored on the
            // activity.
            ReadBookActivity.getPresenter(this.activity).setPageRange(i, i2);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onGoToPage(int i) {
        try {
            ReadBookActivity.getPresenter(this.activity).goToPage(i);
            ReadBookActivity.getPresenter(this.activity).stopReadTimer();
        } catch (Exception ignored) {
            // failures here are ignored
        }
    }

    @Override
    public String getPageText(int i) {
        return ReadBookActivity.getPresenter(this.activity).getPageText(i);
    }

    @Override
    public void onBindContentView(BookContentView bookContentView, long j, int i, int i2) {
        // A null view is skipped and never reaches the presenter.
        if (bookContentView != null) {
            try {
                ReadBookActivity.getPresenter(this.activity).bindContentView(bookContentView, j, i, i2);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public void onReload() {
        try {
            ReadBookActivity.setPageOffset(this.activity, 0);
            ReadBookActivity.reloadPage(this.activity);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
