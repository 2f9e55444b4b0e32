/*
 * On each click, asks the presenter whether the page can scroll. If it can, the page is refreshed;
 * otherwise the cover is loaded. The presenter is fetched fresh for each call.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookPlayToggleListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ReadBookPlayToggleListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (ReadBookActivity.getPresenter(this.activity).canScrollPage()) {
            ReadBookActivity.getPresenter(this.activity).refreshPage();
        } else {
            ReadBookActivity.getPresenter(this.activity).loadCover();
        }
    }
}
