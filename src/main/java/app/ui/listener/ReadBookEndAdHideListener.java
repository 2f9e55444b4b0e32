/*
 * On each click, looks up the end-of-book ad layout in the reader and passes it to the presenter's
 * addOverlay.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.ReadBookActivity;

import app.presenter.ReaderPresenter;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ReadBookEndAdHideListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookEndAdHideListener(ReadBookActivity readBookActivity) {
        this.activity = readBookActivity;
    }

    @Override
    public final void onClick(View view) {
        ReaderPresenter presenter = ReadBookActivity.getPresenter(this.activity);
        LinearLayout linearLayout = (LinearLayout) this.activity.findCachedView(ViewIds.ll_readbook_end_ad);
        // A missing layout makes the Kotlin null check throw before addOverlay runs. The click
        // itself does not change the layout's visibility here.
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_readbook_end_ad");
        presenter.addOverlay((View) linearLayout);
    }
}
