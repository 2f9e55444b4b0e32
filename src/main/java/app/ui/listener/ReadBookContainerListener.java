/*
 * On each click, passes the reader activity and its container frame to the presenter's
 * showInContainer, then calls refreshContainer.
 */
package app.ui.listener;

import android.view.View;
import android.widget.FrameLayout;

import com.pelritec.readbook.view.activity.ReadBookActivity;

import app.presenter.ReaderPresenter;
import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ReadBookContainerListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookContainerListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReaderPresenter readerView = ReadBookActivity.getPresenter(this.activity);
        ReadBookActivity readBookActivity = this.activity;
        // The frame is looked up through the activity's view cache. A null result fails the Kotlin
        // null check below with an exception, before the presenter is ever called.
        FrameLayout frameLayout = (FrameLayout) readBookActivity.findCachedView(ViewIds.fl_readbook_container);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "fl_readbook_container");
        readerView.showInContainer(readBookActivity, frameLayout);
        ReadBookActivity.getPresenter(this.activity).refreshContainer();
    }
}
