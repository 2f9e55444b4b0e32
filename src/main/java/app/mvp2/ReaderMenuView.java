package app.mvp2;

import android.app.Activity;
import android.view.View;

import app.mvp.Presenter;

/**
 * Extends Presenter for the reader host. It binds an Activity, adds Views, and sets title,
 * progress and saved position by String book id. It also reports a boolean lock state.
 */
public interface ReaderMenuView extends Presenter {
    boolean isReaderLocked();
    void addReaderView(View v);
    void clearReaderState();
    void setReaderTitle(String bookId);
    void bindReaderActivity(Activity activity);
    void setReaderProgress(String bookId, int progressPercent);
    void maintainReader();
    void saveReaderPosition(String bookId, String bookTitle);
}
