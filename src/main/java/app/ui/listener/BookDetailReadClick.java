/*
 * Handles the read button on the book detail screen: it prepares reading, saves a read record,
 * then hands the activity's own launching intent to the shelf panel.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.mvp2.ShelfPanelView;
import com.pelritec.readbook.view.activity.BookDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BookDetailReadClick implements View.OnClickListener {
    public final BookDetailActivity activity;

    public BookDetailReadClick(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Preparation and the read record happen before the shelf panel sees the intent.
        BookDetailActivity.prepareRead(this.activity);
        BookDetailActivity.saveReadRecord(this.activity);
        ShelfPanelView shelfPanel = BookDetailActivity.getShelfPanel(this.activity);
        Intent intent = this.activity.getIntent();
        // Throws if the activity has no intent, so startShelfIntent never gets null.
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        shelfPanel.startShelfIntent(intent);
    }
}
