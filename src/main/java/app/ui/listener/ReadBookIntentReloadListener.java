/*
 * Retries loading after a network error by passing the reader activity's current intent back to
 * the presenter's handleReaderIntent, so the presenter processes that same intent again.
 */
package app.ui.listener;

import android.content.Intent;

import com.pelritec.readbook.view.activity.ReadBookActivity;

import app.presenter.ReaderPresenter;
import app.reader.exit.ReadNetErrorPopup;
import app.util.AppLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ReadBookIntentReloadListener implements ReadNetErrorPopup.ReadNetErrorListener {
    public final ReadBookActivity activity;

    public ReadBookIntentReloadListener(ReadBookActivity readBookActivity) {
        this.activity = readBookActivity;
    }

    @Override
    public void onReload() {
        try {
            ReaderPresenter presenter = ReadBookActivity.getPresenter(this.activity);
            Intent intent = this.activity.getIntent();
            // A null intent fails this check, and the exception is logged by the catch below.
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            presenter.handleReaderIntent(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
