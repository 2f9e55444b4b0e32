/*
 * Shows the user's HaiDou balance figures and a paged list of detail records, with a loading panel
 * and a separate network-error look for the header. initView creates the shared RefreshHandler,
 * paints the status bar, shows the progress panel and binds the listeners, and the presenter from
 * createPresenter reports back through showHaiDou, showDetails, showLoading and showNetworkError.
 * Paging uses state shared with the listeners and the handler: a refresh message sets loadingMore,
 * after which showDetails only notifies the existing adapter, and showLoading records in
 * hasNextPage whether more pages follow. The handler and the weak activity reference are static,
 * so onResume rebinds them and onDestroy clears them.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mvp2.CommentView;
import app.presenter.HaiDouPresenter2;
import app.mall.adapter.HaiDouDetailAdapter;
import app.ui.listener.HaiDouCloseClickListener;
import app.ui.listener.HaiDouClickListener;
import app.ui.listener.HaiDouLoadingListener;
import app.ui.listener.HaiDouRuleClickListener;
import app.ui.listener.HaiDouWithdrawClickListener;
import app.view.HaiDouView;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.StatusBarHelper;
import app.analytics.Analytics.EventTracker;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.HaiDouBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class HaiDouActivity extends BaseActivity<CommentView> implements HaiDouView {
    /**
     * Only holds the nested handler class and has no state of its own.
     */
    public static final Companion Companion = new Companion();
    /**
     * One handler shared by all instances. getHandler exposes it, and initView or onResume
     * replaces it.
     */
    public static Companion.RefreshHandler handler;
    /**
     * The message what value the handler acts on. Other values only reach super.
     */
    public static int refreshMessageWhat = 10;
    /**
     * Each RefreshHandler constructor sets this, so it points at the activity of the most recently
     * built handler. Being weak, the static field alone does not keep a destroyed activity
     * reachable.
     */
    public static WeakReference<HaiDouActivity> weakActivity;
    /**
     * Built by showDetails and null before its first call, so a showLoading call before then
     * throws and the exception is logged.
     */
    public HaiDouDetailAdapter adapter;
    public HashMap _$_findViewCache;
    /**
     * Holds the last value passed to showLoading and starts true before any such call. Listeners
     * read it through hasNextPageOf.
     */
    public boolean hasNextPage = true;
    /**
     * Only the handler's refresh message sets this, and this class never resets it, so once it is
     * true every later showDetails takes the notify-only branch while an adapter exists.
     */
    public boolean loadingMore;
    /**
     * One instance per activity. showDetails adds it to the list's RecyclerView and gives it the
     * current layout manager.
     */
    public HaiDouLoadingListener scrollListener = new HaiDouLoadingListener(this);

    public static final class Companion {

        // Loads the next page of the list when a refresh message arrives.
        public static final class RefreshHandler extends Handler {
            /**
             * The no-argument Handler constructor binds to the Looper of the calling thread, which
             * is the thread running initView or onResume.
             */
            public RefreshHandler(HaiDouActivity haiDouActivity) {
                super();
                // Rebinding the static reference here is what makes handleMessage act on the
                // newest activity.
                HaiDouActivity.weakActivity = new WeakReference<>(haiDouActivity);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Only refreshMessageWhat (10) triggers paging. The activity comes from the
                    // static weak reference, so if that reference has been cleared, get returns
                    // null and the resulting exception is logged.
                    if (msg.what == HaiDouActivity.refreshMessageWhat) {
                        WeakReference<HaiDouActivity> reference = HaiDouActivity.weakActivity;
                        Object obj = reference.get();
                        HaiDouActivity haiDouActivity = (HaiDouActivity) obj;
                        // Marks the next showDetails as a page append so the adapter is kept, then
                        // calls setHintVisible(true), whereas showProgress passes false to the
                        // same call.
                        haiDouActivity.loadingMore = true;
                        haiDouActivity.presenter.setHintVisible(true);
                    }
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                }
            }
        }
    }

    // Static helpers used by the listener classes
    public static final CommentView presenterOf(HaiDouActivity activity) {
        return activity.presenter;
    }

    public static final HaiDouDetailAdapter adapterOf(HaiDouActivity activity) {
        return activity.adapter;
    }

    public static final boolean hasNextPageOf(HaiDouActivity activity) {
        return activity.hasNextPage;
    }

    /**
     * Returns null after the bound activity's onDestroy, until initView or onResume builds another
     * handler.
     */
    public static final Companion.RefreshHandler getHandler() {
        return handler;
    }

    public static final void showHaidouHeaderOf(HaiDouActivity activity) {
        activity.showHaidouHeader();
    }

    public static final void showProgressOf(HaiDouActivity activity) {
        activity.showProgress();
    }

    public final void bindClickListeners() {
        try {
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_haidou_back)).setOnClickListener(new HaiDouCloseClickListener(this));
            ((TextView) _$_findCachedViewById(ViewIds.tv_haidou_guize)).setOnClickListener(new HaiDouRuleClickListener(this));
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_haidou_go_tixian)).setOnClickListener(new HaiDouWithdrawClickListener(this));
            ((TextView) _$_findCachedViewById(ViewIds.tv_network_error_refresh)).setOnClickListener(new HaiDouClickListener(this));
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Applies drawable resource i as the status bar background through StatusBarHelper, then
     * passes z to AppUtils.setStatusBarMode. The header look uses false with the HaiDou drawable
     * and the error look uses true with a white drawable. Exceptions are ignored.
     */
    public final void setStatusBarBackground(int i, boolean z) {
        try {
            StatusBarHelper with = StatusBarHelper.with(this);
            with.setBackgroundDrawable(getResources().getDrawable(i));
            with.apply();
            AppUtils.INSTANCE.setStatusBarMode(this, z);
        } catch (Exception e) {
        }
    }

    /**
     * Header look for loaded data: it hides the error panel and split line, shows the my_haidou
     * title in white, and applies the HaiDou drawable to the header, the back icon and the status
     * bar. showNetworkError sets the opposite look.
     */
    public final void showHaidouHeader() {
        try {
            LinearLayout ll_network_error_container = (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.GONE);
            View view_record_split = _$_findCachedViewById(ViewIds.view_record_split);
            view_record_split.setVisibility(View.GONE);
            TextView tv_my_haidou_name = (MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_my_haidou_name);
            tv_my_haidou_name.setText(getString(StringRes.my_haidou));
            ((MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_my_haidou_name)).setTextColor(getResources().getColor(ColorRes.white));
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_my_point_bg)).setBackgroundResource(DrawableRes.shape_rectangle_haidou_mall_bg);
            ((ImageView) _$_findCachedViewById(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_haidou_mall_left);
            setStatusBarBackground(DrawableRes.shape_rectangle_haidou_mall_bg, false);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    public final void showProgress() {
        try {
            // Shows the full loading panel on a white background with loading text and calls
            // setHintVisible(false). showDetails hides the panel again.
            LinearLayout ll_progress = (LinearLayout) _$_findCachedViewById(ViewIds.ll_progress);
            ll_progress.setVisibility(View.VISIBLE);
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_progress)).setBackgroundColor(getResources().getColor(ColorRes.white));
            TextView tv_progress_des = (TextView) _$_findCachedViewById(ViewIds.tv_progress_des);
            tv_progress_des.setText(getString(StringRes.loading));
            this.presenter.setHintVisible(false);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initParams() {
        try {
            setContentView(LayoutRes.activity_haidou);
            EventTracker.Companion.with(getContext()).recordEvent("coinInRecord_show");
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void initView() {
        try {
            // The handler is built first, so getHandler already returns a handler bound to this
            // activity by the time the listeners below are attached.
            handler = new Companion.RefreshHandler(this);
            setStatusBarBackground(DrawableRes.shape_rectangle_haidou_mall_bg, false);
            showProgress();
            bindClickListeners();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public CommentView createPresenter() {
        return new HaiDouPresenter2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the handler if it was cleared, if nothing was ever bound, or if the weak
        // reference now points at another instance or at nothing. Rebuilding rebinds the static
        // reference to this activity.
        if (handler == null || weakActivity == null || weakActivity.get() != this) {
            handler = new Companion.RefreshHandler(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops pending messages so none reaches this activity after it is destroyed, unless
            // the handler already belongs to another screen.
            if (handler != null && weakActivity != null && weakActivity.get() == this) {
                Companion.RefreshHandler refreshHandler = handler;
                refreshHandler.removeCallbacksAndMessages(null);
                // Clearing the static field lets the next onResume or initView build a fresh
                // handler. Until then getHandler returns null.
                handler = null;
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showDetails(List<HaiDouBean.DataBeanX.DetailBean.DataBean> list) {
        try {
            // Every result switches the header to its loaded look and hides the loading panel
            // before the list is handled.
            showHaidouHeader();
            LinearLayout ll_progress = (LinearLayout) _$_findCachedViewById(ViewIds.ll_progress);
            ll_progress.setVisibility(View.GONE);
            // A fresh adapter, vertical layout manager and scroll listener are wired on the first
            // load, or whenever loadingMore is false. Otherwise the existing adapter is only told
            // its data changed, and the list passed in is not handed to it.
            if (!this.loadingMore || this.adapter == null) {
                this.adapter = new HaiDouDetailAdapter(getContext(), list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                // 1 is LinearLayoutManager.VERTICAL.
                linearLayoutManager.setOrientation(1);
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rcv_haidou_mingxi_list);
                recyclerView.setAdapter(this.adapter);
                recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rcv_haidou_mingxi_list);
                recyclerView.setLayoutManager(linearLayoutManager);
                ((RecyclerView) _$_findCachedViewById(ViewIds.rcv_haidou_mingxi_list)).addOnScrollListener(this.scrollListener);
                // Gives the scroll listener the same layout manager the RecyclerView now uses, so
                // the two stay paired after each rebuild.
                this.scrollListener.setLayoutManager(linearLayoutManager);
                return;
            }
            HaiDouDetailAdapter haiDouDetailAdapter = this.adapter;
            haiDouDetailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showHaiDou(HaiDouBean haiDouBean) {
        try {
            // A null data object leaves the figures unchanged. Otherwise points, today and total
            // are shown as decimal text, so 1250 shows as "1250", and exchange is passed to
            // setText as returned.
            if (haiDouBean.getData() != null) {
                TextView tv_haidou_my_haidou = (TextView) _$_findCachedViewById(ViewIds.tv_haidou_my_haidou);
                HaiDouBean.DataBeanX data = haiDouBean.getData();
                tv_haidou_my_haidou.setText(String.valueOf(data.getPoints()));
                TextView tv_haidou_my_count = (TextView) _$_findCachedViewById(ViewIds.tv_haidou_my_count);
                data = haiDouBean.getData();
                tv_haidou_my_count.setText(String.valueOf(data.getToday()));
                TextView tv_haidou_total_count = (TextView) _$_findCachedViewById(ViewIds.tv_haidou_total_count);
                data = haiDouBean.getData();
                tv_haidou_total_count.setText(String.valueOf(data.getTotal()));
                TextView tv_haidou_exchange = (TextView) _$_findCachedViewById(ViewIds.tv_haidou_exchange);
                data = haiDouBean.getData();
                tv_haidou_exchange.setText(data.getExchange());
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showLoading(boolean z) {
        try {
            // hasNextPage is stored before the adapter is touched, so it is updated even when no
            // adapter exists yet and the footer call below throws.
            this.hasNextPage = z;
            String string;
            // true shows the next_load_data footer and false shows the not_load_data footer.
            if (z) {
                HaiDouDetailAdapter haiDouDetailAdapter = this.adapter;
                string = getString(StringRes.next_load_data);
                haiDouDetailAdapter.setFooterText(string);
                return;
            }
            HaiDouDetailAdapter haiDouDetailAdapter2 = this.adapter;
            string = getString(StringRes.not_load_data);
            haiDouDetailAdapter2.setFooterText(string);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            // Error look: a white status bar with true passed, a visible error panel and split
            // line, a white header background, the not_network title in dark grey text, and a
            // different back icon.
            setStatusBarBackground(DrawableRes.shape_rectangle_white, true);
            LinearLayout ll_network_error_container = (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.VISIBLE);
            View view_record_split = _$_findCachedViewById(ViewIds.view_record_split);
            view_record_split.setVisibility(View.VISIBLE);
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_my_point_bg)).setBackgroundColor(getResources().getColor(ColorRes.white));
            TextView tv_my_haidou_name = (MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_my_haidou_name);
            tv_my_haidou_name.setText(getString(StringRes.not_network));
            ((MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_my_haidou_name)).setTextColor(Color.parseColor("#333333"));
            ((ImageView) _$_findCachedViewById(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_tixianjilu_back);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    // Looks up views by id once and caches them.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get then returns null again, so the id is
        // looked up anew on every later call until the view exists.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
