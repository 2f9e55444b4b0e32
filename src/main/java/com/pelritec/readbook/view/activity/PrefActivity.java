/*
 * Runs a preference screen with three option labels, a confirm label and a back area, and
 * highlights at most one option at a time. updateProgress maps an index to a highlight method and
 * records it in currentTab. The listener classes reach the activity's state and highlight methods
 * through the static accessors at the bottom. pendingTab and currentTab are shared with those
 * listeners, and showDownloadError copies pendingTab back into currentTab. Every view lookup goes
 * through findCachedView, so the layout must be set before bindClickListeners or any highlight
 * method runs.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.mvp2.ReadSettingView;
import app.presenter.ServerPresenter;
import app.view.DownloadView;
import app.ui.listener.PrefCloseClick;
import app.ui.listener.PrefOptionOneClick;
import app.ui.listener.PrefOptionThreeClick;
import app.ui.listener.PrefOptionTwoClick;
import app.ui.listener.PrefSelectClick;
import app.util.AppLogger;

import com.pelritec.basemvp.impl.BaseActivity;

import java.util.HashMap;

public final class PrefActivity extends BaseActivity<ReadSettingView> implements DownloadView {

    /**
     * Index stored through setPendingTab for showDownloadError to restore; starts at -1, outside
     * the 0 to 3 range that updateProgress acts on.
     */
    public int pendingTab = -1;

    /**
     * Last index passed to updateProgress or restored by showDownloadError; starts at -1.
     */
    public int currentTab = -1;

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        try {
            // Loading is hidden first, then the five click targets are wired.
            presenter.hideLoading();
            bindClickListeners();
        } catch (Exception e) {
        }
    }

    /**
     * 创建presenter
     */
    @Override
    public ReadSettingView createPresenter() {
        // ServerPresenter is returned under the ReadSettingView type that the base class is
        // parameterised with.
        return new ServerPresenter();
    }

    /**
     * 按序号切换选中的偏好
     */
    @Override
    public void updateProgress(int progress) {
        // currentTab is stored before the switch, so an index outside 0 to 3 is still recorded
        // even though no view changes; for example updateProgress(5) leaves the labels as they
        // were and sets currentTab to 5.
        currentTab = progress;
        switch (progress) {
            // Index 0 clears all three highlights; 1, 2 and 3 highlight the nanpin, nvpin and
            // chuban labels in that order.
            case 0:
                try {
                    clearSelection();
                } catch (Exception e) {
                    AppLogger.ErrorLogger.logException(e);
                }
                break;
            case 1:
                try {
                    selectNanpin();
                } catch (Exception e) {
                    AppLogger.ErrorLogger.logException(e);
                }
                break;
            case 2:
                try {
                    selectNvpin();
                } catch (Exception e) {
                    AppLogger.ErrorLogger.logException(e);
                }
                break;
            case 3:
                try {
                    selectChuban();
                } catch (Exception e) {
                    AppLogger.ErrorLogger.logException(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化参数
     */
    @Override
    public void initParams() {
        try {
            // The layout is set here, so every view later found by id comes from activity_pref.
            setContentView(LayoutRes.activity_pref);
            // Inherited status bar settings: a white color with the light style.
            statusBarColor = ColorRes.white;
            lightStatusBar = true;
        } catch (Exception e) {
        }
    }

    /**
     * 获取Context
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 恢复之前的选择并提示信息
     *
     * @param msg 提示内容
     */
    @Override
    public void showDownloadError(String msg) {
        try {
            // Puts currentTab back to the index last held in pendingTab; only the field changes,
            // and the highlighted label is not redrawn here.
            currentTab = pendingTab;
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * 提示信息
     *
     * @param msg 提示内容
     */
    @Override
    public void showDownloadSuccess(String msg) {
        // Unlike showDownloadError, currentTab is left as it is.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 绑定点击
     */
    public final void bindClickListeners() {
        // Each listener receives this activity and works through the static accessors below. A
        // missing view or failed cast throws, is logged, and leaves the remaining targets unwired.
        try {
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setOnClickListener(new PrefOptionOneClick(this));
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setOnClickListener(new PrefOptionTwoClick(this));
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setOnClickListener(new PrefOptionThreeClick(this));
            ((TextView) findCachedView(ViewIds.tv_sure_pref)).setOnClickListener(new PrefSelectClick(this));
            ((LinearLayout) findCachedView(ViewIds.ll_pref_back)).setOnClickListener(new PrefCloseClick(this));
        } catch (Exception e) {
            AppLogger.ErrorLogger.logException(e);
        }
    }

    /**
     * 选择出版
     */
    public final void selectChuban() {
        // Highlight pattern shared by the three select methods: the chosen label gets the
        // start_read drawable with white text, and the other two get the unselect drawable with
        // the pref_unselect_text color.
        try {
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setBackgroundResource(DrawableRes.shape_rectangle_book_detail_start_read);
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setTextColor(getResources().getColor(ColorRes.white));
        } catch (Exception e) {
        }
    }

    /**
     * 选择男频
     */
    public final void selectNanpin() {
        // Same pattern, with the nanpin label as the chosen one.
        try {
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setBackgroundResource(DrawableRes.shape_rectangle_book_detail_start_read);
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setTextColor(getResources().getColor(ColorRes.white));
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
        } catch (Exception e) {
        }
    }

    /**
     * 选择女频
     */
    public final void selectNvpin() {
        // Same pattern, with the nvpin label as the chosen one.
        try {
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setBackgroundResource(DrawableRes.shape_rectangle_book_detail_start_read);
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setTextColor(getResources().getColor(ColorRes.white));
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
        } catch (Exception e) {
        }
    }

    /**
     * 清除选择
     */
    public final void clearSelection() {
        // Gives all three labels the unselected styling from the select methods, so none stays
        // highlighted.
        try {
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_nanpin)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_nvpin)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setBackgroundResource(DrawableRes.shape_rectangle_pref_unselect);
            ((TextView) findCachedView(ViewIds.tv_pref_chuban)).setTextColor(getResources().getColor(ColorRes.pref_unselect_text));
        } catch (Exception e) {
        }
    }

    /**
     * Map from Integer view id to the View found for it; created on first use by findCachedView.
     */
    public HashMap viewCache;

    /**
     * 按id查找View并缓存
     */
    public View findCachedView(int id) {
        // Created lazily, so the cache only exists once some lookup has run.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(id));
        // A null lookup result is stored too, but get then returns null again, so a later call
        // retries findViewById instead of keeping the miss.
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    // Accessors used by the option and confirm listeners.
    public static final ReadSettingView getPresenter(PrefActivity activity) {
        // Static access to the inherited presenter field for the listener classes.
        return activity.presenter;
    }

    public static final int getPendingTab(PrefActivity activity) {
        return activity.pendingTab;
    }

    public static final void setPendingTab(PrefActivity activity, int tab) {
        // Within this class, pendingTab is written only here.
        activity.pendingTab = tab;
    }

    public static final int getCurrentTab(PrefActivity activity) {
        return activity.currentTab;
    }

    public static final void applyNanpin(PrefActivity activity) {
        // The apply methods redraw a highlight without touching currentTab, unlike updateProgress.
        activity.selectNanpin();
    }

    public static final void applyNvpin(PrefActivity activity) {
        activity.selectNvpin();
    }

    public static final void applyChuban(PrefActivity activity) {
        activity.selectChuban();
    }
}
