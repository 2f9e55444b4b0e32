/*
 * Handles the clear-cache tap on the settings screen. It calls the presenter's
 * scrollToCurrentChapter, sets the cache-size label to "0K", and then reports the tap with an
 * event key.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.pelritec.readbook.view.activity.SetActivity;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class CleanCacheListener implements View.OnClickListener {
    public final SetActivity activity;

    public CleanCacheListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SetActivity.getPresenter(this.activity).scrollToCurrentChapter();
        TextView textView = (TextView) this.activity.findCachedView(ViewIds.tv_set_app_cache);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_set_app_cache");
        // The label is set to a fixed text; it is not read back from any size calculation.
        textView.setText("0K");
        SetActivity.getPresenter(this.activity).selectChapter("setup_cleancache_click");
    }
}
