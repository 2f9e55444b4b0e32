/*
 * Shows the user's cash balance and its history. initView colors the status bar, shows the loading
 * panel (which also calls presenter.updateBanner()) and wires the click areas. The data comes back
 * through showCashRecord, which restores the colored header and fills either the history list or
 * the empty state, while finishView shows the network-error panel instead. The header switches
 * between two looks that set the same views: a colored one from restoreHeader (mall background,
 * white title, left arrow, light status-bar icons) and a white one from finishView and showNoData
 * (white background, #333333 title, back icon, dark icons). All view access goes through
 * findViewCached.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mall.adapter.CashDetailAdapter;
import app.mvp2.BannerView;
import app.presenter.CashPresenter;
import app.view.CashRecordView;
import app.ui.listener.MyCashActionListener;
import app.ui.listener.MyCashBackListener;
import app.ui.listener.MyCashInviteClickListener;
import app.ui.listener.MyCashTreasureClickListener;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.StatusBarHelper;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.CashMingXiBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import java.util.HashMap;

/**
 * 我的现金界面
 */
public final class MyCashActivity extends BaseActivity<BannerView> implements CashRecordView{

    /**
     * Holds the last result given to showCashRecord and is null until the first one arrives.
     */
    public CashMingXiBean mDataBean;


    @Override
    public void initView() {
        try {
            // false asks for light status-bar icons to suit the colored background.
            applyStatusBar(DrawableRes.shape_rectangle_haidou_mall_bg,false);
            showLoading();
            bindClickListeners();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    @Override
    public BannerView createPresenter() {
        return new CashPresenter();
    }

    @Override
    public void initParams() {
        try {
            setContentView(LayoutRes.activity_my_cash);
            // Logs one analytics event each time the page's layout is set.
            Analytics.EventTracker.getInstance(getContext()).onEvent("cashInRecord_show");
        } catch (Exception e) {  }
    }

    @Override
    public void finishView() {
        // Error state: switches to the white header look and shows the error panel and its split
        // line; restoreHeader undoes each of these changes.
        try {
            applyStatusBar(DrawableRes.shape_rectangle_white,true);
            ((LinearLayout) findViewCached(ViewIds.ll_network_error_container)).setVisibility(View.VISIBLE);
            findViewCached(ViewIds.view_record_split).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewCached(ViewIds.ll_my_cash_container)).setBackgroundColor(getResources().getColor(ColorRes.white));
            ((MHanSeriFontTextView) findViewCached(ViewIds.tv_my_cash_name)).setText(getString(StringRes.not_network));
            ((MHanSeriFontTextView) findViewCached(ViewIds.tv_my_cash_name)).setTextColor(Color.parseColor("#333333"));
            ((ImageView) findViewCached(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_tixianjilu_back);
        } catch (Exception e) {  }
    }

    /**
     * Undoes finishView and showNoData by hiding the error panel and split line and restoring the
     * title text, its white color, the mall background and the arrow icon; the status bar is set
     * last so it matches.
     */
    public final void restoreHeader(){
        try {
            ((LinearLayout) findViewCached(ViewIds.ll_network_error_container)).setVisibility(View.GONE);
            findViewCached(ViewIds.view_record_split).setVisibility(View.GONE);
            ((MHanSeriFontTextView) findViewCached(ViewIds.tv_my_cash_name)).setText(getString(StringRes.my_cash));
            ((MHanSeriFontTextView) findViewCached(ViewIds.tv_my_cash_name)).setTextColor(getResources().getColor(ColorRes.white));
            ((LinearLayout) findViewCached(ViewIds.ll_my_cash_container)).setBackgroundResource(DrawableRes.shape_rectangle_haidou_mall_bg);
            ((ImageView) findViewCached(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_haidou_mall_left);
            applyStatusBar(DrawableRes.shape_rectangle_haidou_mall_bg,false);
        } catch (Exception e) {  }
    }

    @Override
    public void showCashRecord(CashMingXiBean dataBean) {
        try {
            // 布局中找不到进度条时直接返回
            if(null == findViewCached(ViewIds.ll_progress)){
                return;
            }
            // Clears any earlier error or empty-state look before data is shown, so a reload after
            // a failure returns to the colored header.
            restoreHeader();
            mDataBean = dataBean;
            ((LinearLayout) findViewCached(ViewIds.ll_progress)).setVisibility(View.GONE);
            ((TextView) findViewCached(ViewIds.tv_my_cash_current)).setText(mDataBean.getCash());

            // TextUtils.isEmpty covers both null and "", so a missing total prints as 0 through
            // the leiji_cash format; for example "" becomes 0 and "12.5" stays 12.5.
            String total = "0";
            if(!TextUtils.isEmpty(mDataBean.getTotal())){
                total = mDataBean.getTotal();
            }
            ((TextView) findViewCached(ViewIds.tv_total_cash)).setText(getString(StringRes.leiji_cash,total));

            // The nested count decides the branch: a count of 3 shows the list and hides both
            // empty views, while 0 falls to showNoData. The balance and total above are set in
            // either case.
            if(mDataBean.getData().getTotal() > 0){

                // Each call builds a fresh adapter and layout manager from the nested record list.
                CashDetailAdapter cashDetailAdapter = new CashDetailAdapter(getContext(),mDataBean.getData().getData());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecyclerView) findViewCached(ViewIds.rcv_cash_mingxi_list)).setVisibility(View.VISIBLE);
                ((RecyclerView) findViewCached(ViewIds.rcv_cash_mingxi_list)).setAdapter(cashDetailAdapter);
                ((RecyclerView) findViewCached(ViewIds.rcv_cash_mingxi_list)).setLayoutManager(linearLayoutManager);
                ((TextView) findViewCached(ViewIds.tv_not_data)).setVisibility(View.GONE);
                ((LinearLayout) findViewCached(ViewIds.ll_record_null_container)).setVisibility(View.GONE);
            }else{
                showNoData();
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    public final void showNoData(){
        try {
            // Switches to the white look with dark icons and fills the empty panel with an invite
            // prompt; its action text is the view bound to MyCashInviteClickListener.
            applyStatusBar(DrawableRes.shape_rectangle_white,true);
            ((TextView) findViewCached(ViewIds.tv_not_data)).setVisibility(View.VISIBLE);
            ((RecyclerView) findViewCached(ViewIds.rcv_cash_mingxi_list)).setVisibility(View.GONE);
            ((LinearLayout) findViewCached(ViewIds.ll_record_null_container)).setVisibility(View.VISIBLE);
            findViewCached(ViewIds.view_record_split).setVisibility(View.VISIBLE);
            ((ImageView) findViewCached(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_tixianjilu_back);
            ((MHanSeriFontTextView) findViewCached(ViewIds.tv_my_cash_name)).setTextColor(Color.parseColor("#333333"));
            ((MHanSeriFontTextView) findViewCached(ViewIds.tv_my_cash_name)).setText(getString(StringRes.cash_mingxi));
            ((LinearLayout) findViewCached(ViewIds.ll_my_cash_container)).setBackgroundColor(getResources().getColor(ColorRes.white));
            ((TextView) findViewCached(ViewIds.tv_points_record_null_action)).setText(getString(StringRes.inviteFriends));
            ((TextView) findViewCached(ViewIds.tv_points_record_null_des)).setText(getString(StringRes.cash_record_not_des));
            ((TextView) findViewCached(ViewIds.tv_points_record_null_name)).setText(getString(StringRes.cash_mingxi_not));
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * res is a drawable resource painted behind the status bar, and isDarkFont goes to AppUtils to
     * choose dark or light icons: true for the white looks and false for the colored one.
     */
    public final void applyStatusBar(int res, boolean isDarkFont){
        try {
            StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
            statusBarHelper.setBackgroundDrawable(getResources().getDrawable(res));
            // The helper is built and given its background first, and the drawable takes effect
            // only when apply() runs.
            statusBarHelper.apply();
            AppUtils.INSTANCE.setStatusBarMode(this, isDarkFont);
        } catch (Exception e) {  }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void showLoading(){
        try {
            // The white background makes the panel cover the content beneath it while loading.
            if(null != findViewCached(ViewIds.ll_progress)){
                ((LinearLayout) findViewCached(ViewIds.ll_progress)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewCached(ViewIds.ll_progress)).setBackgroundColor(getResources().getColor(ColorRes.white));
            }
            ((TextView) findViewCached(ViewIds.tv_progress_des)).setText(getString(StringRes.loading));
            // Calls into the presenter once the loading panel is showing; showCashRecord later
            // hides that panel.
            presenter.updateBanner();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Four views get listener objects holding this activity, including the refresh text in the
     * error panel and the action text in the empty state.
     */
    public final void bindClickListeners() {
        try {
            ((LinearLayout) findViewCached(ViewIds.ll_cash_back)).setOnClickListener(new MyCashBackListener(this));
            ((LinearLayout) findViewCached(ViewIds.ll_cash_go_tixian)).setOnClickListener(new MyCashTreasureClickListener(this));
            ((TextView) findViewCached(ViewIds.tv_points_record_null_action)).setOnClickListener(new MyCashInviteClickListener(this));
            ((TextView) findViewCached(ViewIds.tv_network_error_refresh)).setOnClickListener(new MyCashActionListener(this));
        } catch (Exception e) {  }
    }

    /**
     * Lazy map from view id to view: a found view is reused, but a null result is searched for
     * again on the next call.
     */
    public HashMap viewCache;

    // 缓存 findViewById 的结果
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static forms that take the activity as an argument, for code that holds only an instance
     * reference.
     */
    public static final void accessRestoreHeader(MyCashActivity $this) {
        $this.restoreHeader();
    }

    public static final void accessOpenWebPage(MyCashActivity $this, String link) {
        $this.openWebPage(link);
    }

    public static final void accessShowLoading(MyCashActivity $this) {
        $this.showLoading();
    }

    /**
     * link is a path appended to the service base address; the saved "share_phpssid" value, read
     * with an empty-string fallback, goes along as the "cookie" extra.
     */
    public final void openWebPage(String link){
        try {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("web_url", "https://api.bookapp.example/" + link);
            intent.putExtra("cookie", SharedPrefs.INSTANCE.getString(getContext(), "share_phpssid", ""));
            startActivity(intent);
        } catch (Exception e) {  }
    }
}
