/*
 * Handles taps on the task page's login area: opens login when the loaded task data says the user
 * is not logged in, and tells the presenter whether to show the avatar.
 */
package app.bookshelf.ui;

import android.view.View;

import app.mvp2.UserInfoView;
import com.pelritec.readbook.bean.TaskBean;
import kotlin.jvm.internal.Intrinsics;

public final class TaskLoginClickListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public TaskLoginClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        UserInfoView presenter;
        // Starts false and stays false only in the not-logged-in branch.
        boolean z = false;
        if (EveryTaskFragment.getTaskBean(fragment) != null) {
            TaskBean taskBean = EveryTaskFragment.getTaskBean(fragment);
            // The getter is called a second time, and that result is checked again before use.
            if (taskBean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            TaskBean.DataBean data = taskBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "mTaskBean!!.data");
            if (!data.isLogin()) {
                // In the not-logged-in case, login is opened and the avatar flag stays false.
                EveryTaskFragment.openLogin(fragment);
                presenter = EveryTaskFragment.getPresenter(fragment);
            } else {
                presenter = EveryTaskFragment.getPresenter(fragment);
                z = true;
            }
        } else {
            presenter = EveryTaskFragment.getPresenter(fragment);
            z = true;
        }
        // Cases: no task bean gives true; a bean with isLogin false opens login and gives false;
        // isLogin true gives true.
        presenter.setAvatarVisible(z);
    }
}
