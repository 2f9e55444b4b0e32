/*
 * Handles the version-update tap in settings. It calls the presenter's showChapterEmpty, then
 * reports the tap through selectChapter with the update event key.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.SetActivity;

public final class VersionUpdateListener implements View.OnClickListener {
    public final SetActivity activity;

    public VersionUpdateListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SetActivity.getPresenter(this.activity).showChapterEmpty();
        SetActivity.getPresenter(this.activity).selectChapter("setup_update_click");
    }
}
