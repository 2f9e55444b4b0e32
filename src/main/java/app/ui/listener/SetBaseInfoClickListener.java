/*
 * Opens the user profile screen from settings. It then passes the key setup_information_click and
 * the logged-in flag to the presenter's markChapterRead.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.BaseInfoActivity;
import com.pelritec.readbook.view.activity.SetActivity;

/**
 * 点击用户资料
 */

public final class SetBaseInfoClickListener implements View.OnClickListener {
    public final SetActivity activity;

    public SetBaseInfoClickListener(final SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent baseInfo = new Intent(activity.getContext(), BaseInfoActivity.class);
        activity.startActivity(baseInfo);
        SetActivity.getPresenter(activity).markChapterRead("setup_information_click", SetActivity.isLoggedIn(activity));
    }

}
