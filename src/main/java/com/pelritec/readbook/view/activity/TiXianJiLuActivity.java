/*
 * Lists withdrawal records for one of two sources, chosen by the "tag_tixian_from" Intent extra.
 * initView shows the loading panel, reads the source and calls showTitleAndTrack. That method sets
 * the title, calls presenter.onNightModeOn for "point" or onNightModeOff for "cash", and sends an
 * analytics event. The presenter answers with showWithdrawRecords, showHaiDouWithdrawRecords or
 * finishView. Each record method hides the loading panel, resets the title through updateTitle,
 * and then either builds a fresh adapter or fills the empty-state panel. Static helpers let click
 * listeners open the main page or a web page through this activity.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.adapter.TixianRecordAdapter;
import app.mall.adapter.WithdrawRecordAdapter;
import app.mvp2.NightModeView;
import app.presenter.WithdrawPresenter;
import app.view.WithdrawRecordView;
import app.ui.listener.TiXianJiLuFinishClickListener;
import app.ui.listener.TiXianJiLuRefreshClickListener;
import app.ui.listener.TiXianJiLuShareClickListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.SharedPrefs;

import app.analytics.Analytics;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.HDTiXianJiLuBean;
import com.pelritec.readbook.bean.TiXianJuLuBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;
import java.util.List;

public final class TiXianJiLuActivity extends BaseActivity<NightModeView> implements WithdrawRecordView {

    /**
     * Defaults to "cash"; initView overwrites it from the Intent. It decides the title and which
     * presenter call is made.
     */
    public String tixianFrom = "cash";

    /**
     * Static accessors let listener classes reach this page's source and navigation methods from
     * outside the instance.
     */
    public static final String tixianFromOf(TiXianJiLuActivity activity) {
        return activity.tixianFrom;
    }

    public static final void callOpenMainPage(TiXianJiLuActivity activity, int pagerIndex) {
        activity.openMainPage(pagerIndex);
    }

    public static final void callOpenWebPage(TiXianJiLuActivity activity, String webUrl) {
        activity.openWebPage(webUrl);
    }

    public static final void callUpdateTitle(TiXianJiLuActivity activity) {
        activity.updateTitle();
    }

    public static final void callShowTitleAndTrack(TiXianJiLuActivity activity) {
        activity.showTitleAndTrack();
    }

    @Override
    public NightModeView createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initParams() {
        try {
            //设置界面视图
            this.setContentView(LayoutRes.activity_tixian_jilu);
            //设置状态栏颜色
            statusBarColor = ColorRes.white;
            lightStatusBar = true;
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void initView() {
        try {
            LinearLayout ll_progress = (LinearLayout) this.findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(ll_progress, "ll_progress");
            ll_progress.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findCachedView(ViewIds.tv_progress_des);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_progress_des");
            textView.setText(this.getString(StringRes.loading));
            // If the extra is missing, the check below throws and the catch logs it. tixianFrom
            // then stays "cash", and showTitleAndTrack and bindClickListeners are skipped because
            // they follow in the same try.
            String stringExtra = getIntent().getStringExtra("tag_tixian_from");
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(Co\u2026nts.STRING.tagTiXianFrom)");
            tixianFrom = stringExtra;

            //更新标题和统计信息
            showTitleAndTrack();
            this.bindClickListeners();
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showWithdrawRecords(List<TiXianJuLuBean.DataBeanX.DataBean> list) {
        try {
            // updateTitle runs first, so it also hides any network-error panel that finishView
            // showed earlier.
            updateTitle();
            LinearLayout ll_progress = (LinearLayout) this.findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(ll_progress, "ll_progress");
            ll_progress.setVisibility(View.GONE);

            if (list.size() > 0) {
                LinearLayout ll_record_null_container = (LinearLayout) findCachedView(ViewIds.ll_record_null_container);
                Intrinsics.checkExpressionValueIsNotNull(ll_record_null_container, "ll_record_null_container");
                ll_record_null_container.setVisibility(View.GONE);
                WithdrawRecordAdapter tixianRecordAdapter = new WithdrawRecordAdapter(this.getContext(), list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                RecyclerView rcv_tixian_jilu = (RecyclerView) findCachedView(ViewIds.rcv_tixian_jilu);
                Intrinsics.checkExpressionValueIsNotNull(rcv_tixian_jilu, "rcv_tixian_jilu");
                rcv_tixian_jilu.setAdapter(tixianRecordAdapter);
                RecyclerView rcv_tixian_jilu_2 = (RecyclerView) findCachedView(ViewIds.rcv_tixian_jilu);
                Intrinsics.checkExpressionValueIsNotNull(rcv_tixian_jilu_2, "rcv_tixian_jilu");
                rcv_tixian_jilu_2.setLayoutManager(linearLayoutManager);
            } else {
                LinearLayout ll_record_null_container1 = (LinearLayout) findCachedView(ViewIds.ll_record_null_container);
                Intrinsics.checkExpressionValueIsNotNull(ll_record_null_container1, "ll_record_null_container");
                ll_record_null_container1.setVisibility(View.VISIBLE);
                TextView tv_points_record_null_action1 = (TextView) findCachedView(ViewIds.tv_points_record_null_action);
                Intrinsics.checkExpressionValueIsNotNull(tv_points_record_null_action1, "tv_points_record_null_action");
                tv_points_record_null_action1.setText(this.getString(StringRes.inviteFriends));
                TextView tv_points_record_null_des1 = (TextView) findCachedView(ViewIds.tv_points_record_null_des);
                Intrinsics.checkExpressionValueIsNotNull(tv_points_record_null_des1, "tv_points_record_null_des");
                tv_points_record_null_des1.setText(this.getString(StringRes.cash_record_not_des));
                TextView tv_points_record_null_name1 = (TextView) findCachedView(ViewIds.tv_points_record_null_name);
                Intrinsics.checkExpressionValueIsNotNull(tv_points_record_null_name1, "tv_points_record_null_name");
                tv_points_record_null_name1.setText(this.getString(StringRes.points_record_not));
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showHaiDouWithdrawRecords(List<HDTiXianJiLuBean.DataBeanX.DataBean> list) {
        try {
            updateTitle();
            LinearLayout ll_progress = (LinearLayout) this.findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(ll_progress, "ll_progress");
            ll_progress.setVisibility(View.GONE);

            if (list.size() > 0) {
                LinearLayout ll_record_null_container = (LinearLayout) findCachedView(ViewIds.ll_record_null_container);
                Intrinsics.checkExpressionValueIsNotNull(ll_record_null_container, "ll_record_null_container");
                ll_record_null_container.setVisibility(View.GONE);
                TixianRecordAdapter tixianRecordAdapter = new TixianRecordAdapter(this.getContext(), list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                RecyclerView rcv_tixian_jilu = (RecyclerView) findCachedView(ViewIds.rcv_tixian_jilu);
                Intrinsics.checkExpressionValueIsNotNull(rcv_tixian_jilu, "rcv_tixian_jilu");
                rcv_tixian_jilu.setAdapter(tixianRecordAdapter);
                RecyclerView rcv_tixian_jilu1 = (RecyclerView) findCachedView(ViewIds.rcv_tixian_jilu);
                Intrinsics.checkExpressionValueIsNotNull(rcv_tixian_jilu1, "rcv_tixian_jilu");
                rcv_tixian_jilu1.setLayoutManager(linearLayoutManager);
            } else {
                LinearLayout ll_record_null_container1 = (LinearLayout) findCachedView(ViewIds.ll_record_null_container);
                Intrinsics.checkExpressionValueIsNotNull(ll_record_null_container1, "ll_record_null_container");
                ll_record_null_container1.setVisibility(View.VISIBLE);
                TextView tv_points_record_null_action1 = (TextView) findCachedView(ViewIds.tv_points_record_null_action);
                Intrinsics.checkExpressionValueIsNotNull(tv_points_record_null_action1, "tv_points_record_null_action");
                tv_points_record_null_action1.setText(this.getString(StringRes.watch_novel));
                TextView tv_points_record_null_des1 = (TextView) findCachedView(ViewIds.tv_points_record_null_des);
                Intrinsics.checkExpressionValueIsNotNull(tv_points_record_null_des1, "tv_points_record_null_des");
                tv_points_record_null_des1.setText(this.getString(StringRes.points_record_not_des));
                TextView tv_points_record_null_name1 = (TextView) findCachedView(ViewIds.tv_points_record_null_name);
                Intrinsics.checkExpressionValueIsNotNull(tv_points_record_null_name1, "tv_points_record_null_name");
                tv_points_record_null_name1.setText(this.getString(StringRes.points_record_not));
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * 更新标题文本信息
     */
    public final void updateTitle(){
        try {
            LinearLayout ll_network_error_container = (LinearLayout) findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(ll_network_error_container, "ll_network_error_container");
            ll_network_error_container.setVisibility(View.GONE);
            String title = this.getString(StringRes.tixian_jilu_haidou);
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.tixian_jilu_haidou)");

            String from = tixianFrom;
            // The case is chosen by the string's hash and then confirmed with equals, so a
            // different string with the same hash still falls through.
            switch (from.hashCode()) {
                case 3046195:
                    if (from.equals("cash")) {
                        title = getString(StringRes.tixian_jilu_cash);
                        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.tixian_jilu_cash)");
                    }
                    break;
            }

            MHanSeriFontTextView tv_activity_name = (MHanSeriFontTextView) findCachedView(ViewIds.tv_activity_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_activity_name, "tv_activity_name");
            tv_activity_name.setText(title);
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * 根据来源设置标题、加载记录并上报展示事件
     */
    public final void showTitleAndTrack(){
        try {
            String from = tixianFrom;
            Analytics analytics;
            String event;
            switch (from.hashCode()) {
                case 106845584:
                    if (from.equals("point")) {
                        MHanSeriFontTextView titleView = (MHanSeriFontTextView) this.findCachedView(ViewIds.tv_activity_name);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_activity_name");
                        titleView.setText(this.getString(StringRes.tixian_jilu_haidou));
                        presenter.onNightModeOn();
                        analytics = Analytics.Companion.getInstance(getContext());
                        event = "coinWithdraw_show";
                        analytics.onEvent(event);
                    }
                    break;
                case 3046195:
                    if (from.equals("cash")) {
                        MHanSeriFontTextView titleView = (MHanSeriFontTextView) this.findCachedView(ViewIds.tv_activity_name);
                        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_activity_name");
                        titleView.setText(this.getString(StringRes.tixian_jilu_cash));
                        presenter.onNightModeOff();
                        analytics = Analytics.Companion.getInstance(getContext());
                        event = "cashOutRecord_show";
                        analytics.onEvent(event);
                    }
                    break;
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * 绑定视图和点击事件监听器
     */
    public final void bindClickListeners(){
        try {
            // The back container, the empty-state action and the refresh button get their
            // listeners here; a missing view throws and the rest are left unbound.
            LinearLayout lle_tiixan_jilu_back = (LinearLayout) findCachedView(ViewIds.ll_tiixan_jilu_back);
            lle_tiixan_jilu_back.setOnClickListener(new TiXianJiLuFinishClickListener(this));

            TextView tv_points_record_null_action = (TextView) findCachedView(ViewIds.tv_points_record_null_action);
            tv_points_record_null_action.setOnClickListener(new TiXianJiLuShareClickListener(this));

            TextView tv_network_error_refresh = (TextView) findCachedView(ViewIds.tv_network_error_refresh);
            tv_network_error_refresh.setOnClickListener(new TiXianJiLuRefreshClickListener(this));
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    //打开主页面
    public final void openMainPage(int pagerIndex){
        // Opens MainActivity with the requested page index in the "pager_index" extra.
        try {
            //实例化一个Intent
            Intent intent = new Intent(getContext(), MainActivity.class);
            //传递页面索引到主页面中
            intent.putExtra("pager_index", pagerIndex);
            //开启活动
            startActivity(intent);
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void finishView() {
        try {
            LinearLayout ll_network_error_container = (LinearLayout) findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(ll_network_error_container, "ll_network_error_container");
            ll_network_error_container.setVisibility(View.VISIBLE);
            MHanSeriFontTextView tv_activity_name = (MHanSeriFontTextView) findCachedView(ViewIds.tv_activity_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_activity_name, "tv_activity_name");
            tv_activity_name.setText(this.getString(StringRes.not_network));
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * webUrl is appended to a fixed base address, so callers pass a path rather than a full
     * address. The stored "share_phpssid" preference, or "" if none is stored, is sent as the
     * "cookie" extra.
     */
    public final void openWebPage(String webUrl){
        try {
            Intent intent;
            intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("web_url", "https://api.novelapp.example/" + webUrl);
            SharedPrefs prefs = SharedPrefs.INSTANCE;
            Context context = getContext();
            // getContext returns this activity, so this check does not throw here.
            if (context == null) {
                Intrinsics.throwNpe();
            }
            intent.putExtra("cookie", prefs.getString(context, "share_phpssid", ""));
            startActivity(intent);
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Map from view id to View, created on first use by findCachedView.
     */
    public HashMap _$_findViewCache;

    /**
     * 查找视图并缓存
     */
    public View findCachedView(int id){
        // Each id is looked up with findViewById only once and reused afterwards, so this must run
        // after setContentView. A null result is stored, but because get returns null the next
        // call looks it up again.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
