/*
 * Shows the user's points wallet: totals, withdrawal options in a two-column grid, banners, and a
 * rule text with a tappable phrase. The presenter reports back through the WalletView callbacks;
 * resetWalletView and finishView switch the screen between its normal look and its network-error
 * look. A withdrawal reply opens a dialog, and showCashDialog records the chosen follow-up in
 * currentAction. handlePendingAction later runs that follow-up: opening the main page, binding an
 * account, starting phone binding or asking the presenter for a video. View lookups go through a
 * lazy cache keyed by view id, so they only work once the layout has been set.
 */
package com.pelritec.readbook.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.adapter.WithdrawAdapter2;
import app.mvp2.BookMenuView;
import app.presenter.WalletPresenter2;
import app.view.WalletView;
import app.ui.listener.WalletWithdrawListener;
import app.ui.listener.WalletCallback;
import app.ui.listener.WalletBackListener;
import app.ui.listener.WalletIntegralClickListener;
import app.ui.listener.WalletWithdrawLogClickListener;
import app.ui.listener.WalletRefreshClickListener;
import app.ui.listener.WalletAgreementSpan;
import app.reader.exit.DeleteDialog;
import app.widget.NetworkErrorDialog;
import app.widget.ToastHook;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.StatusBarHelper;
import app.social.login.ThirdLoginSdk;
import app.analytics.Analytics.EventTracker;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.CashBean;
import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.WalletBean;
import com.pelritec.readbook.widget.LunBoView;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 钱包Activity
 */
public final class WalletActivity extends BaseActivity<BookMenuView> implements WalletView {
    /**
     * Kept as one list instance, emptied and refilled by each showWithdrawItems call;
     * accessWithdrawList hands out this same list.
     */
    public List<WalletBean.DataBean.WithdrawBean> withdrawList = new ArrayList<>();
    /**
     * Set only by the video action in handlePendingAction and cleared by showNoWallet, so at most
     * one error dialog follows each video request.
     */
    public boolean pendingRefresh;
    /**
     * Holds one of the ACTION_ values, or 0 for a dialog whose confirm should do nothing;
     * showCashDialog writes it and handlePendingAction reads it.
     */
    public int currentAction;
    /**
     * These codes are compared only against currentAction, so they just need distinct non-zero
     * values (1 to 6).
     */
    public int ACTION_READ = 1;
    public int ACTION_WECHAT_BIND = 2;
    public int ACTION_QQ_BIND = 3;
    public int ACTION_PHONE_BIND = 4;
    public int ACTION_VIDEO = 5;
    public int ACTION_EXCHANGE = 6;
    /**
     * Each of these listeners is built with this activity and reused: the dialog listener for
     * every cash dialog, the span for the rule text, and the item listener for every new withdraw
     * adapter.
     */
    public WalletCallback dialogListener = new WalletCallback(this);
    public WalletAgreementSpan linkSpanListener = new WalletAgreementSpan(this);
    public WalletWithdrawListener withdrawItemListener = new WalletWithdrawListener(this);
    /**
     * Lazily created by findViewCache; maps a view id to the view found for it.
     */
    public HashMap viewCache;

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Runs in this order: the mall status bar style, then the loading overlay and presenter calls,
     * then the rule text and click listeners; any failure is logged and ends the rest of the
     * setup.
     */
    @Override
    public void initView() {
        try {
            this.setStatusBarStyle(DrawableRes.shape_rectangle_haidou_mall_bg, false);

            this.showLoading();
            this.setupRuleText();
            this.bindClickListeners();
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }


    }

    /**
     * Builds the rule text with a clickable span placed where the phrase begins in the string
     * resource.
     */
    public final void setupRuleText() {
        try {
            final SpannableStringBuilder ruleText = new SpannableStringBuilder();
            String ruleString = this.getString(StringRes.tixian_guize_des);
            ruleText.append(ruleString);
            // If the phrase is absent, indexOf returns -1 and setSpan throws. The exception is
            // logged, and the TextView keeps its layout text.
            int linkStart = StringsKt.indexOf(ruleString, "去赚嗨豆", 0, false);
            // The span starts at the phrase and covers five characters. The end must stay within
            // the string, or setSpan throws.
            ruleText.setSpan(this.linkSpanListener, linkStart, linkStart + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) this.findViewCache(ViewIds.tv_tixian_guize_des);
            // LinkMovementMethod lets taps on the span reach its click handler; without it the
            // span is only drawn.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) this.findViewCache(ViewIds.tv_tixian_guize_des)).setText(ruleText, TextView.BufferType.SPANNABLE);
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }

    /**
     * These static helpers take the activity as an argument and reach the same members as the
     * instance calls.
     */
    public static final BookMenuView accessPresenter(WalletActivity activity) {
        return activity.presenter;
    }

    public static final List accessWithdrawList(WalletActivity activity) {
        return activity.withdrawList;
    }

    public static final void callHandlePendingAction(WalletActivity activity) {
        activity.handlePendingAction();
    }

    public static final void callResetWalletView(WalletActivity activity) {
        activity.resetWalletView();
    }

    public static final void callShowLoading(WalletActivity activity) {
        activity.showLoading();
    }

    /**
     * Every call re-runs the wallet request, the video load and the banner request, so the
     * refresh button can reuse this to restart the whole request.
     */
    public final void showLoading() {
        try {
            // The overlay is shown on a white background before the presenter calls run;
            // showWithdrawItems hides it again once items arrive.
            LinearLayout ll_progress = (LinearLayout) this.findViewCache(ViewIds.ll_progress);
            ll_progress.setVisibility(View.VISIBLE);
            ((LinearLayout) this.findViewCache(ViewIds.ll_progress)).setBackgroundColor(this.getResources().getColor(ColorRes.white));
            TextView tv_progress_des = (TextView) this.findViewCache(ViewIds.tv_progress_des);
            tv_progress_des.setText(this.getString(StringRes.loading));
            // The reward video is loaded with this activity.
            this.presenter.prepareMenu();
            this.presenter.detachMenuActivity(this);
            this.presenter.dismissMenuPanel();
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }

    public final void bindClickListeners() {
        try {
            ((LinearLayout) this.findViewCache(ViewIds.ll_wallet_back)).setOnClickListener(new WalletBackListener(this));
            ((LinearLayout) this.findViewCache(ViewIds.ll_wallet_haidou_mingxi)).setOnClickListener(new WalletIntegralClickListener(this));
            ((TextView) this.findViewCache(ViewIds.tv_wallet_tixian_jilu)).setOnClickListener(new WalletWithdrawLogClickListener(this));
            ((TextView) this.findViewCache(ViewIds.tv_network_error_refresh)).setOnClickListener(new WalletRefreshClickListener(this));
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }

    /**
     * Sets the layout and records the "wallet_show" event. Any exception here is swallowed without
     * logging, so a failed setContentView leaves the later view lookups returning null.
     */
    @Override
    public void initParams() {
        try {
            this.setContentView(LayoutRes.activity_wallet);
            EventTracker.Companion.with(this.getContext()).track("wallet_show");
        } catch (final Exception e) {
            ;
        }

    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * The presenter is kept under the BookMenuView type, so the calls made on it use that type's
     * method names.
     */
    @Override
    public BookMenuView createPresenter() {
        return new WalletPresenter2();
    }

    /**
     * 执行弹窗确认按钮对应的动作
     */
    public final void handlePendingAction() {
        try {
            // Example: after a "noEnoughReadtime" dialog, currentAction is 1, so confirm opens the
            // main page with pager_index 1. A value of 0 matches no branch and does nothing.
            if (this.currentAction == this.ACTION_READ) {
                this.openMainPage(1);
            } else if (this.currentAction == this.ACTION_EXCHANGE) {
                this.openMainPage(2);
            } else if (this.currentAction == this.ACTION_WECHAT_BIND) {
                this.presenter.showMenu();
            } else if (this.currentAction == this.ACTION_PHONE_BIND) {
                // Request code 9 is matched in onActivityResult to show the bind result.
                this.startActivityForResult(new Intent(this.getContext(), PhoneActivity.class), 9);
            } else if (this.currentAction == this.ACTION_QQ_BIND) {
                this.presenter.openMenu((Activity) this);
            } else if (this.currentAction == this.ACTION_VIDEO) {
                // The flag is set before resetMenu so that a showNoWallet reply to this request
                // shows the error dialog.
                this.pendingRefresh = true;
                this.presenter.resetMenu();
            }
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }

    /**
     * Ignored unless a video request is pending. The flag is cleared before the dialog opens, so
     * repeated calls show it once.
     */
    @Override
    public void showNoWallet() {
        try {
            if (pendingRefresh) {
                this.pendingRefresh = false;
                NetworkErrorDialog dialog = new NetworkErrorDialog();
                dialog.show(this.getContext());
            }
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * Restores the normal look, hides the progress overlay, then replaces the list contents and
     * attaches a fresh adapter and a two-column grid on every call. A null list throws in addAll
     * after the overlay is already hidden; the exception is logged.
     */
    @Override
    public void showWithdrawItems(List<WalletBean.DataBean.WithdrawBean> mList) {
        try {
            this.resetWalletView();
            LinearLayout progressLayout = (LinearLayout) this.findViewCache(ViewIds.ll_progress);
            progressLayout.setVisibility(View.GONE);
            if (this.withdrawList.size() > 0) {
                this.withdrawList.clear();
            }

            this.withdrawList.addAll(mList);
            WithdrawAdapter2 withdrawAdapter = new WithdrawAdapter2(this.getContext(), this.withdrawList);
            withdrawAdapter.setListener(this.withdrawItemListener);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this.getContext(), 2);
            RecyclerView recyclerView = (RecyclerView) this.findViewCache(ViewIds.rcv_haidou_tixian);
            recyclerView.setAdapter(withdrawAdapter);
            recyclerView = (RecyclerView) this.findViewCache(ViewIds.rcv_haidou_tixian);
            recyclerView.setLayoutManager(mLayoutManager);
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }

    /**
     * Fills points, today's count and total as text via String.valueOf, and the rule string as is.
     * A response without data leaves all four views unchanged; a null bean is swallowed silently.
     */
    @Override
    public void showWallet(WalletBean walletBean) {
        try {
            if (walletBean.getData() != null) {
                TextView textView = (TextView) this.findViewCache(ViewIds.tv_haidou_my_haidou);
                WalletBean.DataBean data = walletBean.getData();
                textView.setText(String.valueOf(data.getPoints()));
                textView = (TextView) this.findViewCache(ViewIds.tv_haidou_my_count);
                data = walletBean.getData();
                textView.setText(String.valueOf(data.getToday()));
                textView = (TextView) this.findViewCache(ViewIds.tv_haidou_total_count);
                data = walletBean.getData();
                textView.setText(String.valueOf(data.getTotal()));
                textView = (TextView) this.findViewCache(ViewIds.tv_haidou_exchange);
                data = walletBean.getData();
                textView.setText(data.getRule());
            }
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * Only a non-empty list makes the banner visible and sets its height to 110 dp converted to
     * pixels. An empty list leaves the banner as the layout defines it.
     */
    @Override
    public void showBanners(List<SlideDataBean.DataBean> mList) {
        try {
            if (mList.size() > 0) {
                LunBoView bannerView = (LunBoView) this.findViewCache(ViewIds.lbv_wallet_bo);
                bannerView.setVisibility(View.VISIBLE);
                bannerView = (LunBoView) this.findViewCache(ViewIds.lbv_wallet_bo);
                bannerView.getLayoutParams().height = DensityUtil.dpToPx(this.getContext(), 110.0F);
                ((LunBoView) this.findViewCache(ViewIds.lbv_wallet_bo)).setData(mList);
            }
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }

    /**
     * Reverses every visual change made by finishView: hides the error container and divider,
     * restores the title text and white color, the mall background, the back icon and the status
     * bar style.
     */
    public final void resetWalletView() {
        try {
            LinearLayout errorContainer = (LinearLayout) this.findViewCache(ViewIds.ll_network_error_container);
            errorContainer.setVisibility(View.GONE);
            View splitView = this.findViewCache(ViewIds.view_record_split);
            splitView.setVisibility(View.GONE);
            TextView titleView = (MHanSeriFontTextView) this.findViewCache(ViewIds.tv_my_money_name);
            titleView.setText(this.getString(StringRes.haidou_xixian));
            ((MHanSeriFontTextView) this.findViewCache(ViewIds.tv_my_money_name)).setTextColor(this.getResources().getColor(ColorRes.white));
            ((LinearLayout) this.findViewCache(ViewIds.ll_wallet_container)).setBackgroundResource(DrawableRes.shape_rectangle_haidou_mall_bg);
            ((ImageView) this.findViewCache(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_haidou_mall_left);
            this.setStatusBarStyle(DrawableRes.shape_rectangle_haidou_mall_bg, false);
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * The drawable becomes the status bar background, and the flag is passed unchanged to
     * AppUtils.setStatusBarMode. Callers pass false with the mall background and true with the
     * white one.
     */
    public final void setStatusBarStyle(int drawableId, boolean ignore) {
        try {
            StatusBarHelper statusBar = StatusBarHelper.with((Activity) this);
            statusBar.setBackgroundDrawable(this.getResources().getDrawable(drawableId));
            statusBar.apply();
            AppUtils.INSTANCE.setStatusBarMode(this, ignore);
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * Switches to the network-error look: white status bar, visible error container and divider, a
     * "not network" title in dark gray, and a different back icon.
     */
    @Override
    public void finishView() {
        try {
            this.setStatusBarStyle(DrawableRes.shape_rectangle_white, true);
            LinearLayout errorContainer = (LinearLayout) this.findViewCache(ViewIds.ll_network_error_container);
            errorContainer.setVisibility(View.VISIBLE);
            View splitView = this.findViewCache(ViewIds.view_record_split);
            splitView.setVisibility(View.VISIBLE);
            ((LinearLayout) this.findViewCache(ViewIds.ll_wallet_container)).setBackgroundColor(this.getResources().getColor(ColorRes.white));
            TextView titleView = (MHanSeriFontTextView) this.findViewCache(ViewIds.tv_my_money_name);
            titleView.setText(this.getString(StringRes.not_network));
            ((MHanSeriFontTextView) this.findViewCache(ViewIds.tv_my_money_name)).setTextColor(Color.parseColor("#333333"));
            ((ImageView) this.findViewCache(ViewIds.iv_haidou_mall_back)).setImageResource(DrawableRes.icon_tixianjilu_back);
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * Forces the target to "cashSuccess", so the dialog shows the plain confirm label with no
     * follow-up action. An empty or null message is replaced with the success string.
     */
    @Override
    public void showCashDetail(CashBean cashBean) {
        try {
            cashBean.setTarget("cashSuccess");
            if (TextUtils.isEmpty(cashBean.getMsg())) {
                cashBean.setMsg(this.getString(StringRes.tixian_success));
            }

            this.showCashDialog(cashBean);
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * Passes the bean through unchanged. The dialog method catches its own exceptions, including a
     * null bean.
     */
    @Override
    public void showCash(CashBean cashBean) {
        this.showCashDialog(cashBean);
    }

    /**
     * The confirm text defaults to the binding label. "timeLimitExceeded", "noEnoughMoney" and
     * "cashSuccess" only change the label and leave currentAction at 0, so confirm does nothing.
     * Unknown or null targets map to the exchange action.
     */
    public final void showCashDialog(CashBean cashBean) {
        try {
            String sureText = this.getString(StringRes.liji_bangding);
            String cancelText = this.getString(StringRes.cancel);
            String target = cashBean.getTarget();
            // Resetting first stops an action left over from an earlier dialog from surviving into
            // a target that sets none.
            this.currentAction = 0;
            // 根据提示类型决定确认按钮文字及点击后的动作
            if (target != null) {
                // Example: target "video" sets currentAction to 5 and the label to the watch text,
                // so confirm later asks the presenter for a video. "qqBinding" sets 3 and keeps
                // the default binding label.
                switch (target) {
                    case "qqBinding":
                        this.currentAction = this.ACTION_QQ_BIND;
                        break;
                    case "timeLimitExceeded":
                        sureText = this.getString(StringRes.sure);
                        break;
                    case "phoneBinding":
                        this.currentAction = this.ACTION_PHONE_BIND;
                        break;
                    case "noEnoughMoney":
                        sureText = this.getString(StringRes.sure);
                        break;
                    case "wechatBinding":
                        this.currentAction = this.ACTION_WECHAT_BIND;
                        break;
                    case "video":
                        this.currentAction = this.ACTION_VIDEO;
                        sureText = this.getString(StringRes.guan_kan);
                        break;
                    case "cashSuccess":
                        sureText = this.getString(StringRes.sure);
                        break;
                    case "noEnoughReadtime":
                        this.currentAction = this.ACTION_READ;
                        sureText = this.getString(StringRes.start_read);
                        break;
                    default:
                        this.currentAction = this.ACTION_EXCHANGE;
                        sureText = this.getString(StringRes.zhuan_haidou);
                        break;
                }
            } else {
                // A null target is handled like an unknown one, because switch on a null String
                // would throw.
                this.currentAction = this.ACTION_EXCHANGE;
                sureText = this.getString(StringRes.zhuan_haidou);
            }

            DeleteDialog dialog = new DeleteDialog(this.getContext());
            dialog.setDialogListener(this.dialogListener);
            dialog.setDescText(cashBean.getMsg());
            dialog.setButtonTexts(sureText, cancelText);
            // The dialog is attached to the wallet container; 17 is the value of Gravity.CENTER,
            // with zero offsets.
            dialog.showAtLocation((LinearLayout) this.findViewCache(ViewIds.ll_wallet_container), 17, 0, 0);
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }

    /**
     * All five bind callbacks funnel into showBindResult. A cancelled QQ login counts as a
     * failure.
     */
    @Override
    public void onWechatBindSuccess() {
        this.showBindResult(true);
    }

    @Override
    public void onWechatBindFailed() {
        this.showBindResult(false);
    }

    @Override
    public void onQqBindSuccess() {
        this.showBindResult(true);
    }

    @Override
    public void onQqBindFailed() {
        this.showBindResult(false);
    }

    @Override
    public void onQqLoginCancelled() {
        this.showBindResult(false);
    }

    /**
     * Both branches use the same context and differ only in the message resource; any exception
     * while showing the toast is swallowed.
     */
    public final void showBindResult(boolean success) {
        try {
            Context context;
            int messageRes;
            if (success) {
                context = this.getContext();
                messageRes = StringRes.bind_success;
            } else {
                context = this.getContext();
                messageRes = StringRes.bind_fail;
            }

            ToastHook.showCenteredToast(context, this.getString(messageRes), 0);
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * super runs first and outside the try, so the base handling happens even if the code below
     * fails.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only result code 10 counts as a successful phone binding. Any other result,
            // including a cancel, shows the failure message.
            if (requestCode == 9) {
                if (resultCode == 10) {
                    this.showBindResult(true);
                } else {
                    this.showBindResult(false);
                }
            }

            // These two request codes are forwarded to ThirdLoginSdk with a null listener; other
            // codes get no further handling here.
            if (requestCode == 11101 || requestCode == 10102) {
                ThirdLoginSdk.handleActivityResult(requestCode, resultCode, data, null);
            }
        } catch (final Exception e) {
            ;
        }

    }

    /**
     * Finds each view once and reuses it. A null lookup is stored too, but it reads back as
     * missing, so it is searched again on the next call.
     */
    public View findViewCache(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * The index goes into the "pager_index" extra; handlePendingAction passes 1 for reading and 2
     * for exchange.
     */
    public final void openMainPage(int mainPageIndex) {
        try {
            Intent intent = new Intent(this.getContext(), MainActivity.class);
            intent.putExtra("pager_index", mainPageIndex);
            this.startActivity(intent);
        } catch (final Exception e) {
            AppLogger.ErrorLogger.log(e);
        }

    }
}
