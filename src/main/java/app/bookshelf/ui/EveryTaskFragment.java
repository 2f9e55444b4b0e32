package app.bookshelf.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdConfig;
import app.ads.CacheStore;
import app.mall.adapter.DailyTaskAdapter;
import app.mall.adapter.NewcomerTaskAdapter;
import app.mall.adapter.SignInAdapter;
import app.mvp.base.BaseFragment;
import app.presenter.BenefitTaskPresenter;
import app.res.R;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.NetworkUtils;
import app.util.SharedPrefs;
import app.view.TaskView;
import app.widget.ToastHook;
import com.pelritec.readbook.bean.SigninBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.TaskBean;
import com.pelritec.readbook.view.activity.LoginActivity;
import com.pelritec.readbook.view.activity.MainActivity;
import com.pelritec.readbook.view.activity.WebViewActivity;
import com.pelritec.readbook.widget.DragImageView;
import com.pelritec.readbook.widget.LunBoView;
import com.pelritec.readbook.widget.MScrollView;

import java.util.List;

/**
 * The welfare tab: sign-in calendar, newcomer and daily tasks, banners and the lottery icon.
 * Login results come back with request code 7 and result code 8.
 */
public final class EveryTaskFragment extends BaseFragment<BenefitTaskPresenter> implements TaskView {
    public TaskBean taskBean;
    public TaskBean.DataBean.NewcomerBean newcomerTask;
    public boolean pendingRedirect;

    public static final View getRootView(EveryTaskFragment fragment) {
        return fragment.rootView;
    }

    public static final BenefitTaskPresenter getPresenter(EveryTaskFragment fragment) {
        return fragment.presenter;
    }

    public static final TaskBean getTaskBean(EveryTaskFragment fragment) {
        return fragment.taskBean;
    }

    public static final void setPendingRedirect(EveryTaskFragment fragment, boolean pending) {
        fragment.pendingRedirect = pending;
    }

    public static final void playLotteryAnimation(EveryTaskFragment fragment, int animId) {
        fragment.playLotteryAnimation(animId);
    }

    public static final void navigateTo(EveryTaskFragment fragment, String path) {
        fragment.navigateTo(path);
    }

    public static final void hideNetworkError(EveryTaskFragment fragment) {
        fragment.hideNetworkError();
    }

    public static final void requestTask(EveryTaskFragment fragment) {
        fragment.requestTask();
    }

    public static final void openLogin(EveryTaskFragment fragment) {
        fragment.openLogin();
    }

    public static final void openMain(EveryTaskFragment fragment) {
        fragment.openMain();
    }

    public final BenefitTaskPresenter getPresenter() {
        return presenter;
    }

    public final TaskBean getTaskBean() {
        return taskBean;
    }

    public final void setPendingRedirect(boolean pending) {
        this.pendingRedirect = pending;
    }

    public final void setNewcomerTask(TaskBean.DataBean.NewcomerBean newcomerTask) {
        this.newcomerTask = newcomerTask;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_every_task, container, false);
    }

    @Override
    public BenefitTaskPresenter createPresenter() {
        return new BenefitTaskPresenter();
    }

    @Override
    public void initViews() {
        try {
            ((SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe)).setOnRefreshListener(new TaskRefreshListener(this));
            ((MScrollView) rootView.findViewById(ViewIds.nsv_task_view)).setmListener(new LotteryScrollFinishListener(this));
            rootView.findViewById(ViewIds.iv_task_lottery_page).setOnClickListener(new LotteryClickListener(this));
            // The lottery icon shows only while the server switch is on.
            if (!AdConfig.Companion.getInstance().isLotteryOn()) {
                rootView.findViewById(ViewIds.iv_task_lottery_page).setVisibility(View.GONE);
            }
            rootView.findViewById(ViewIds.ll_task_my_points).setOnClickListener(new LoginOrHaiDouClickListener(this));
            rootView.findViewById(ViewIds.tv_view_rask_guize).setOnClickListener(new RuleClickListener(this));
            rootView.findViewById(ViewIds.ll_task_qiandao).setOnClickListener(new TaskLoginClickListener(this));
            rootView.findViewById(ViewIds.ll_task_unfinish_qiandao).setOnClickListener(new TaskReloadClickListener(this));
            rootView.findViewById(ViewIds.tv_network_error_refresh).setOnClickListener(new TaskClickListener(this));
            rootView.findViewById(ViewIds.iv_signin_success_close).setOnClickListener(new DismissSignInListener(this));
            rootView.findViewById(ViewIds.tv_sign_get).setOnClickListener(new HideSignInSuccessListener(this));
            rootView.findViewById(ViewIds.ll_sigin_video).setOnClickListener(new AdVideoClickListener(this));
            rootView.findViewById(ViewIds.iv_task_finish_close).setOnClickListener(new HideTaskFinishListener(this));
            ((LunBoView) rootView.findViewById(ViewIds.lbv_everytask_bo)).setAdapterItemListener(new TaskItemClickListener(this));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void initData() {
        try {
            presenter.detachUserActivity(getActivity());
            requestTask();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // Another screen raises "needRefreshTask" when the tasks may have changed.
            if (isVisibleToUser && presenter != null && Boolean.TRUE.equals(CacheStore.getInstance().get("needRefreshTask"))) {
                CacheStore.getInstance().put("needRefreshTask", false);
                requestTask();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a reward video: the task list is fetched again.
        if (pendingRedirect) {
            pendingRedirect = false;
            requestTask();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 7 && resultCode == 8) {
            requestTask();
        }
    }

    public final void requestTask() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showNetworkError();
            return;
        }
        presenter.setEditMode(false);
        presenter.setUserVisible(true);
    }

    public final void hideNetworkError() {
        rootView.findViewById(ViewIds.ll_network_error_container).setVisibility(View.GONE);
    }

    public final void openLogin() {
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 7);
    }

    public final void openMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("pager_index", 1);
        startActivity(intent);
    }

    public final void navigateTo(String path) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("web_url", "https://api.bookapp.example/" + path);
        intent.putExtra("cookie", SharedPrefs.getString(getContext(), "share_phpssid", ""));
        startActivity(intent);
    }

    public final void playLotteryAnimation(int animId) {
        if (!AdConfig.Companion.getInstance().isLotteryOn()) {
            return;
        }
        DragImageView lottery = (DragImageView) rootView.findViewById(ViewIds.iv_task_lottery_page);
        Animation animation = AnimationUtils.loadAnimation(getContext(), animId);
        if (animId == R.anim.right_to_left) {
            animation.setAnimationListener(new LotteryAnimationListener(this));
        } else {
            lottery.setVisibility(View.VISIBLE);
        }
        lottery.startAnimation(animation);
    }

    @Override
    public void showTasks(TaskBean tasks) {
        this.taskBean = tasks;
        hideNetworkError();
        stopRefresh();
        TaskBean.DataBean data = tasks.getData();
        ((TextView) rootView.findViewById(ViewIds.tv_haidou_my)).setText(data.isLogin() ? String.valueOf(data.getPoints()) : getString(R.string.not_login));
        ((TextView) rootView.findViewById(ViewIds.tv_task_qiandao)).setText(data.isSign_ft() ? getString(R.string.yiqiandao) : getString(R.string.not_qiandao));
        ((TextView) rootView.findViewById(ViewIds.tv_task_qiandao_des)).setText(data.getSign_ft_text());
    }

    @Override
    public void showEmptyTasks() {
        rootView.findViewById(ViewIds.ll_sigin_success).setVisibility(View.GONE);
    }

    @Override
    public void showTaskError(String msg) {
        showToast(msg);
    }

    @Override
    public void showBanners(List<SlideDataBean.DataBean> banners) {
        LunBoView lunBoView = (LunBoView) rootView.findViewById(ViewIds.lbv_everytask_bo);
        lunBoView.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        lunBoView.setData(banners);
    }

    @Override
    public void showSignin(SigninBean signinBean) {
        ((TextView) rootView.findViewById(ViewIds.tv_signin_tianshu)).setText(signinBean.getDays() + getString(R.string.tian));
        ((TextView) rootView.findViewById(ViewIds.tv_signin_haidou)).setText(getString(R.string.sigin_haidou, String.valueOf(signinBean.getPoints())));
        rootView.findViewById(ViewIds.ll_sigin_success).setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewcomerList(List<TaskBean.DataBean.NewcomerBean> newcomerList) {
        rootView.findViewById(ViewIds.cv_new_comer).setVisibility(newcomerList.isEmpty() ? View.GONE : View.VISIBLE);
        NewcomerTaskAdapter adapter = new NewcomerTaskAdapter(getContext(), newcomerList);
        adapter.setItemListener(new NewcomerTaskListener(this));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rv_new_people_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showSignInList(List<TaskBean.DataBean.SignInBean> signInList) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rv_qiandao_day_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(new SignInAdapter(getContext(), signInList));
    }

    @Override
    public void showDailyList(List<TaskBean.DataBean.DailyBean> dailyList) {
        DailyTaskAdapter adapter = new DailyTaskAdapter(getContext(), dailyList);
        adapter.setDailyTaskItemListener(new DailyTaskListener(this));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rv_every_day_task_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDailyTask(TaskBean.DataBean.DailyBean dailyTask) {
        // The daily-read task: finished, or a link to go reading.
        boolean finished = dailyTask.getAchived_num() >= dailyTask.getNum();
        rootView.findViewById(ViewIds.ll_task_finish_qiandao).setVisibility(finished ? View.VISIBLE : View.GONE);
        rootView.findViewById(ViewIds.ll_task_unfinish_qiandao).setVisibility(finished ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showToast(String msg) {
        ToastHook.showCenteredToast(getContext(), msg, 0);
    }

    @Override
    public void hideLoading() {
        stopRefresh();
    }

    public final void stopRefresh() {
        ((SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe)).setRefreshing(false);
    }

    /**
     * Called when a newcomer task reward was claimed: the claimed task shows its reward.
     */
    @Override
    public void onRefreshDone() {
        stopRefresh();
        if (newcomerTask != null) {
            ((TextView) rootView.findViewById(ViewIds.tv_task_finish_haidou)).setText(getString(R.string.add_haidou, newcomerTask.getPoints()));
            ((LinearLayout) rootView.findViewById(ViewIds.ll_task_finish)).setVisibility(View.VISIBLE);
            newcomerTask = null;
        }
    }

    @Override
    public void showNetworkError() {
        stopRefresh();
        rootView.findViewById(ViewIds.ll_network_error_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onQqLoginCancelled() {
    }

    @Override
    public void onQqBindSuccess() {
        requestTask();
    }

    @Override
    public void onQqBindFailed() {
    }

    @Override
    public void onWechatBindSuccess() {
        requestTask();
    }

    @Override
    public void onWechatBindFailed() {
    }
}
