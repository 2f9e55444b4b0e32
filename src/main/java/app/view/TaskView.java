/*
 * Callbacks for the task screen, built on a loadable view: tasks, an empty or error state, banners
 * and sign-in data. It also has separate lists for newcomer, sign-in and daily tasks, one daily
 * task, toasts, hiding the loader and refresh completion.
 */
package app.view;

import com.pelritec.readbook.bean.SigninBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.TaskBean;

import java.util.List;

public interface TaskView extends LoadableView {
        void showTasks(TaskBean tasks);
        void showEmptyTasks();
        void showTaskError(String msg);
        void showBanners(List<SlideDataBean.DataBean> banners);
        void showSignin(SigninBean signinBean);
        void showNewcomerList(List<TaskBean.DataBean.NewcomerBean> newcomerList);
        void showSignInList(List<TaskBean.DataBean.SignInBean> signInList);
        void showDailyList(List<TaskBean.DataBean.DailyBean> dailyList);
        void showDailyTask(TaskBean.DataBean.DailyBean dailyTask);
        void showToast(String msg);

        void hideLoading();

        void onRefreshDone();
}
