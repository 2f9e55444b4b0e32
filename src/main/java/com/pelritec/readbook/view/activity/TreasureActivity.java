/*
 * Runs a wallet screen with a balance, a two-column grid of withdraw options, optional banners and
 * rule text, driven by a WalletPresenter through the TreasureView callbacks. initParams sets the
 * layout and logs an analytics event. initView styles the status bar, runs showLoading, fills the
 * rule text and wires the buttons. Results that need a user choice go through showCashDialog,
 * which maps the result's target to selectedAction. handleAction later reads selectedAction to
 * open MainActivity or PhoneActivity, or to call the presenter. showNetworkError and showContent
 * switch the shared header between its error look and its normal look.
 */
package com.pelritec.readbook.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.mall.adapter.WithdrawAdapter;
import app.mvp2.BookActionView;
import app.presenter.WalletPresenter;
import app.view.TreasureView;
import app.reader.exit.DeleteDialog;
import app.ui.listener.TreasureCashDetailListener;
import app.ui.listener.TreasureClickListener;
import app.ui.listener.TreasureClickableSpan;
import app.ui.listener.TreasureCloseListener;
import app.ui.listener.TreasureDialogListener;
import app.ui.listener.TreasureWithdrawLogListener;
import app.ui.listener.WithdrawItemClickListener;
import app.widget.NetworkErrorDialog;
import app.widget.ToastHook;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.AppLogger.ErrorLogger;
import app.util.StatusBarHelper;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.TreasureBean;
import com.pelritec.readbook.widget.LunBoView;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TreasureActivity extends BaseActivity<BookActionView> implements TreasureView {
    /**
     * Set only by the video action and cleared by showNoData, so each video action leads to at
     * most one NetworkErrorDialog.
     */
    public boolean needShowAd;
    // Action run when the cash dialog is confirmed
    public int selectedAction;
    /**
     * Created lazily by findCachedView, mapping view ids to found views.
     */
    public HashMap viewCache;

    /**
     * Static accessors for code that holds the activity; callHandleAction runs the action chosen
     * by the latest showCashDialog call.
     */
    public static final BookActionView presenterOf(TreasureActivity activity) {
        return activity.presenter;
    }

    public static final List<TreasureBean.DataBean.WithdrawBean> withdrawListOf(TreasureActivity activity) {
        return activity.withdrawList;
    }

    public static final void callHandleAction(TreasureActivity activity) {
        activity.handleAction();
    }

    public static final void callShowContent(TreasureActivity activity) {
        activity.showContent();
    }

    public static final void callShowLoading(TreasureActivity activity) {
        activity.showLoading();
    }

    /**
     * One list whose contents are replaced by each showWithdrawList call before a new adapter
     * wraps it.
     */
    public List<TreasureBean.DataBean.WithdrawBean> withdrawList = (List)(new ArrayList());
    /**
     * handleAction compares selectedAction against these codes. The acknowledgment targets use 0,
     * which matches none of them, so no action runs.
     */
    public int ACTION_MAIN_PAGE = 1;
    public int ACTION_WECHAT_BIND = 2;
    public int ACTION_QQ_BIND = 3;
    public int ACTION_PHONE_BIND = 4;
    public int ACTION_VIDEO = 5;
    public int ACTION_ZHUAN_HAIDOU = 6;
    /**
     * One span instance, attached to the rule text by setRuleText.
     */
    public TreasureClickableSpan ruleClickSpan = new TreasureClickableSpan(this);
    public WithdrawItemClickListener withdrawItemListener = new WithdrawItemClickListener(this);
    /**
     * The same listener is attached to every cash dialog.
     */
    public TreasureDialogListener dialogListener = new TreasureDialogListener(this);

    @Override
    public void showNetworkError() {
        try {
            this.setStatusBarBackground(DrawableRes.shape_rectangle_white, true);
            LinearLayout errorContainer = (LinearLayout)this.findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(errorContainer, "ll_network_error_container");
            errorContainer.setVisibility(View.VISIBLE);
            View splitView = (View)this.findCachedView(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(splitView, "view_record_split");
            splitView.setVisibility(View.VISIBLE);
            ((LinearLayout)this.findCachedView(ViewIds.ll_treasure_whole)).setBackgroundColor(this.getResources().getColor(ColorRes.white));
            MHanSeriFontTextView titleView = (MHanSeriFontTextView)this.findCachedView(ViewIds.tv_my_treasure);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_my_treasure");
            titleView.setText((CharSequence)this.getString(StringRes.not_network));
            ((MHanSeriFontTextView)this.findCachedView(ViewIds.tv_my_treasure)).setTextColor(Color.parseColor("#333333"));
            ((ImageView)this.findCachedView(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_tixianjilu_back);
        } catch (Exception e) {
            ;
        }

    }

    @Override
    public void showBalance(double balance) {
        // No try block here, so a missing view throws to the caller. String.valueOf gives 12.5 as
        // "12.5" and 10 as "10.0", with no fixed decimal places.
        TextView cashView = (TextView)this.findCachedView(ViewIds.tv_my_cash_current);
        Intrinsics.checkExpressionValueIsNotNull(cashView, "tv_my_cash_current");
        cashView.setText((CharSequence)String.valueOf(balance));
    }

    @Override
    public void showCash(CashBean cashBean) {
        Intrinsics.checkParameterIsNotNull(cashBean, "cashBean");
        // All dialog logic lives in showCashDialog; this only checks the bean for null.
        this.showCashDialog(cashBean);
    }

    @Override
    public void showBanners(List<SlideDataBean.DataBean> mList) {
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        try {
            // An empty list leaves the banner view as it was.
            if (mList.size() > 0) {
                LunBoView bannerView = (LunBoView)this.findCachedView(ViewIds.lbv_treasure_bo);
                Intrinsics.checkExpressionValueIsNotNull(bannerView, "lbv_treasure_bo");
                bannerView.setVisibility(View.VISIBLE);
                bannerView = (LunBoView)this.findCachedView(ViewIds.lbv_treasure_bo);
                Intrinsics.checkExpressionValueIsNotNull(bannerView, "lbv_treasure_bo");
                ViewGroup.LayoutParams params = bannerView.getLayoutParams();
                // The height comes from DensityUtil.dp2px for 110 dp and is written into the
                // existing LayoutParams object before setData hands the list to the banner.
                params.height = DensityUtil.dp2px(this.getContext(), 110.0F);
                ((LunBoView)this.findCachedView(ViewIds.lbv_treasure_bo)).setData(mList);
            }
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public Context getContext() {
        return (Context)this;
    }

    /**
     * Sets the drawable as the status bar background through StatusBarHelper, then passes
     * lightMode to AppUtils.setStatusBarMode. The error look passes true with a white shape, and
     * the normal look passes false with the mall background.
     */
    public final void setStatusBarBackground(int drawableId, boolean lightMode) {
        try {
            StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
            statusBarHelper.setBackgroundDrawable(this.getResources().getDrawable(drawableId));
            statusBarHelper.apply();
            AppUtils.INSTANCE.setStatusBarMode(this, lightMode);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * The target sets the confirm button text and the action. Acknowledgment targets clear
     * selectedAction, so confirming them runs no action. An unknown or null
     * target falls back to the "zhuan haidou" action.
     */
    public final void showCashDialog(CashBean cashBean) {
        try {
            // The default confirm text liji_bangding is kept only for the three binding targets;
            // every other branch replaces it.
            String text = this.getString(StringRes.liji_bangding);
            Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.liji_bangding)");
            String confirmTxt = text;
            text = this.getString(StringRes.cancel);
            Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.cancel)");
            String cancelTxt = text;
            String target = cashBean.getTarget();
            if (target != null) {
                // The switch matches exact strings, so any other spelling falls to the default
                // branch. Example: "noEnoughReadtime" sets ACTION_MAIN_PAGE and the start_read
                // text, and handleAction would then open MainActivity with pager_index 1.
                switch (target) {
                    case "wechatBinding":
                        this.selectedAction = this.ACTION_WECHAT_BIND;
                        break;
                    case "qqBinding":
                        this.selectedAction = this.ACTION_QQ_BIND;
                        break;
                    case "phoneBinding":
                        this.selectedAction = this.ACTION_PHONE_BIND;
                        break;
                    case "timeLimitExceeded":
                        this.selectedAction = 0;
                        confirmTxt = this.getString(StringRes.sure);
                        Intrinsics.checkExpressionValueIsNotNull(confirmTxt, "getString(R.string.sure)");
                        break;
                    case "noEnoughReadtime":
                        this.selectedAction = this.ACTION_MAIN_PAGE;
                        confirmTxt = this.getString(StringRes.start_read);
                        Intrinsics.checkExpressionValueIsNotNull(confirmTxt, "getString(R.string.start_read)");
                        break;
                    case "noEnoughMoney":
                        this.selectedAction = 0;
                        confirmTxt = this.getString(StringRes.sure);
                        Intrinsics.checkExpressionValueIsNotNull(confirmTxt, "getString(R.string.sure)");
                        break;
                    case "video":
                        this.selectedAction = this.ACTION_VIDEO;
                        confirmTxt = this.getString(StringRes.guan_kan);
                        Intrinsics.checkExpressionValueIsNotNull(confirmTxt, "getString(R.string.guan_kan)");
                        break;
                    case "cashSuccess":
                        this.selectedAction = 0;
                        confirmTxt = this.getString(StringRes.sure);
                        Intrinsics.checkExpressionValueIsNotNull(confirmTxt, "getString(R.string.sure)");
                        break;
                    default:
                        this.selectedAction = this.ACTION_ZHUAN_HAIDOU;
                        confirmTxt = this.getString(StringRes.zhuan_haidou);
                        Intrinsics.checkExpressionValueIsNotNull(confirmTxt, "getString(R.string.zhuan_haidou)");
                        break;
                }
            } else {
                this.selectedAction = this.ACTION_ZHUAN_HAIDOU;
                confirmTxt = this.getString(StringRes.zhuan_haidou);
                Intrinsics.checkExpressionValueIsNotNull(confirmTxt, "getString(R.string.zhuan_haidou)");
            }

            DeleteDialog dialog = new DeleteDialog(this.getContext());
            dialog.setDialogListener(this.dialogListener);
            dialog.setDescText(cashBean.getMsg());
            dialog.setButtonTexts(confirmTxt, cancelTxt);
            // The dialog is centred over the whole-page layout, and its second button always reads
            // cancel.
            dialog.showAtLocation((LinearLayout)this.findCachedView(ViewIds.ll_treasure_whole), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    /**
     * The two bind-success callbacks pass true. The two bind-failure callbacks and
     * onQqLoginCancelled pass false, so a cancelled login also shows bind_fail.
     */
    public final void showBindResult(boolean isSuccess) {
        try {
            String message;
            if (isSuccess) {
                message = this.getString(StringRes.bind_success);
            } else {
                message = this.getString(StringRes.bind_fail);
            }

            ToastHook.showCenteredToast(this.getContext(), message, 0);
        } catch (Exception e) {
            ;
        }

    }

    @Override
    public void onQqBindFailed() {
        this.showBindResult(false);
    }

    @Override
    public void onWechatBindFailed() {
        this.showBindResult(false);
    }

    @Override
    public void onQqLoginCancelled() {
        this.showBindResult(false);
    }

    @Override
    public void onQqBindSuccess() {
        this.showBindResult(true);
    }

    @Override
    public void initView() {
        try {
            // Normal look: mall background on the status bar with mode false, the same as
            // showContent applies.
            this.setStatusBarBackground(DrawableRes.shape_rectangle_haidou_mall_bg, false);
            // Each of these calls catches its own exceptions, so one failing step does not stop
            // the ones after it.
            this.showLoading();
            this.setRuleText();
            this.bindListeners();
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public void onWechatBindSuccess() {
        this.showBindResult(true);
    }

    @Override
    public void showWithdrawList(List<TreasureBean.DataBean.WithdrawBean> mList) {
        // This null check is outside the try block, so a null list throws IllegalArgumentException
        // to the caller.
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        try {
            LinearLayout progressLayout = (LinearLayout)this.findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(progressLayout, "ll_progress");
            progressLayout.setVisibility(View.GONE);
            // Restores the normal header, even when the error look was showing.
            this.showContent();
            if (this.withdrawList.size() > 0) {
                this.withdrawList.clear();
            }

            this.withdrawList.addAll(mList);
            // Each call makes a new adapter and a two-column GridLayoutManager, replacing those
            // already on the RecyclerView; six options show as three rows of two.
            WithdrawAdapter adapter = new WithdrawAdapter(this.getContext(), this.withdrawList);
            adapter.setItemListener(this.withdrawItemListener);
            GridLayoutManager manager = new GridLayoutManager(this.getContext(), 2);
            RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.rcv_cash_tixian);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv_cash_tixian");
            recyclerView.setAdapter(adapter);
            recyclerView = (RecyclerView)this.findCachedView(ViewIds.rcv_cash_tixian);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv_cash_tixian");
            recyclerView.setLayoutManager(manager);
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public BookActionView createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void initParams() {
        try {
            this.setContentView(LayoutRes.activity_treasure);
            Analytics.EventTracker.get(this.getContext()).track("cashWithdraw_show");
        } catch (Exception e) {
            ;
        }

    }

    @Override
    public void showNoData() {
        try {
            // Acts only after the video action has set needShowAd. The flag is cleared before the
            // dialog is shown, so a repeat call shows nothing.
            if (this.needShowAd) {
                this.needShowAd = false;
                NetworkErrorDialog dialog = new NetworkErrorDialog();
                dialog.show(this.getContext());
            }
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Dispatches on selectedAction; 0 or any code not listed does nothing. Request code 9
     * identifies the PhoneActivity result.
     */
    public final void handleAction() {
        try {
            if (this.selectedAction == this.ACTION_MAIN_PAGE) {
                this.gotoMain(1);
            } else if (this.selectedAction == this.ACTION_ZHUAN_HAIDOU) {
                this.gotoMain(2);
            } else if (this.selectedAction == this.ACTION_WECHAT_BIND) {
                this.presenter.showMenu();
            } else if (this.selectedAction == this.ACTION_PHONE_BIND) {
                this.startActivityForResult(new Intent(this.getContext(), PhoneActivity.class), 9);
            } else if (this.selectedAction == this.ACTION_QQ_BIND) {
                this.presenter.openMenu((Activity)this);
            } else if (this.selectedAction == this.ACTION_VIDEO) {
                // needShowAd is set before the presenter call, so a showNoData that follows can
                // show the dialog once.
                this.needShowAd = true;
                this.presenter.closeMenu();
            }
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    /**
     * Restores the normal look: hides the error layout and splitter, sets my_treasure in white,
     * applies the mall background and light back icon, and sets the status bar mode to false.
     */
    public final void showContent() {
        try {
            LinearLayout errorContainer = (LinearLayout)this.findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(errorContainer, "ll_network_error_container");
            errorContainer.setVisibility(View.GONE);
            View splitView = (View)this.findCachedView(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(splitView, "view_record_split");
            splitView.setVisibility(View.GONE);
            MHanSeriFontTextView titleView = (MHanSeriFontTextView)this.findCachedView(ViewIds.tv_my_treasure);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_my_treasure");
            titleView.setText((CharSequence)this.getString(StringRes.my_treasure));
            ((MHanSeriFontTextView)this.findCachedView(ViewIds.tv_my_treasure)).setTextColor(this.getResources().getColor(ColorRes.white));
            ((LinearLayout)this.findCachedView(ViewIds.ll_treasure_whole)).setBackgroundResource(DrawableRes.shape_rectangle_haidou_mall_bg);
            ((ImageView)this.findCachedView(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_haidou_mall_left);
            this.setStatusBarBackground(DrawableRes.shape_rectangle_haidou_mall_bg, false);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Builds the rule text as a spannable and makes one part of it clickable through
     * ruleClickSpan.
     */
    public final void setRuleText() {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text = this.getString(StringRes.tixian_cash_guize_des);
            Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.tixian_cash_guize_des)");
            String des = text;
            builder.append((CharSequence)des);
            // Make the invite link inside the rule text clickable
            int pos = StringsKt.indexOf((CharSequence)des, "去邀请>", 0, false);
            // If the marker text is absent, indexOf returns -1, setSpan throws and the exception
            // is logged, leaving the rule view without text. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            builder.setSpan(this.ruleClickSpan, pos, pos + 5, 33);
            TextView ruleView = (TextView)this.findCachedView(ViewIds.tv_tixian_guize_des);
            Intrinsics.checkExpressionValueIsNotNull(ruleView, "tv_tixian_guize_des");
            // LinkMovementMethod lets the TextView pass taps to the clickable span.
            ruleView.setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView)this.findCachedView(ViewIds.tv_tixian_guize_des)).setText((CharSequence)builder, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    public final void showLoading() {
        try {
            LinearLayout progressLayout = (LinearLayout)this.findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(progressLayout, "ll_progress");
            progressLayout.setVisibility(View.VISIBLE);
            ((LinearLayout)this.findCachedView(ViewIds.ll_progress)).setBackgroundColor(this.getResources().getColor(ColorRes.white));
            TextView progressText = (TextView)this.findCachedView(ViewIds.tv_progress_des);
            Intrinsics.checkExpressionValueIsNotNull(progressText, "tv_progress_des");
            progressText.setText((CharSequence)this.getString(StringRes.loading));
            // Besides showing the overlay, this makes three presenter calls in a fixed order,
            // passing this activity through bindMenuHost.
            this.presenter.refreshMenu();
            this.presenter.bindMenuHost(this);
            this.presenter.hideMenu();
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    public final void bindListeners() {
        try {
            ((LinearLayout)this.findCachedView(ViewIds.ll_treasure_back)).setOnClickListener(new TreasureCloseListener(this));
            ((LinearLayout)this.findCachedView(ViewIds.ll_treasure_cash_mingxi)).setOnClickListener(new TreasureCashDetailListener(this));
            ((TextView)this.findCachedView(ViewIds.tv_treasure_tixian_jilu)).setOnClickListener(new TreasureWithdrawLogListener(this));
            ((TextView)this.findCachedView(ViewIds.tv_network_error_refresh)).setOnClickListener(new TreasureClickListener(this));
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Looks a view up once and then returns it from viewCache. A null result is stored but not
     * treated as a hit, so the view is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void showRefreshDone() {
        try {
            // A bean with only its target set sends showCashDialog down the cashSuccess branch:
            // selectedAction becomes 0 and the confirm text is sure.
            CashBean bean = new CashBean();
            bean.setTarget("cashSuccess");
            this.showCashDialog(bean);
        } catch (Exception e) {
            ;
        }

    }

    /**
     * pagerIndex travels as the "pager_index" extra; handleAction passes 1 for the main page
     * action and 2 for the zhuan haidou action.
     */
    public final void gotoMain(int pagerIndex) {
        try {
            Intent intent = new Intent(this.getContext(), MainActivity.class);
            intent.putExtra("pager_index", pagerIndex);
            this.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }
}
