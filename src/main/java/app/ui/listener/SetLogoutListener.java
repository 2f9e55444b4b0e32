/*
 * On the settings screen's logout tap, calls the presenter's closeChapterList and then reports the
 * tap with the logout event key, in that order.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.SetActivity;

public final class SetLogoutListener implements View.OnClickListener {
    public final SetActivity activity;

    public SetLogoutListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SetActivity.getPresenter(this.activity).closeChapterList();
        SetActivity.getPresenter(this.activity).selectChapter("setup_logout_click");
    }
}
