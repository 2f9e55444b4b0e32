/*
 * Fragment for the user's profile screen: login panels, points and read counts, a banner carousel,
 * an invite-code row and the money and task rows. initData sets up the AdFreeManager, notice
 * state, click listeners, an analytics event and row visibility. Presenter callbacks (showUser,
 * showUserUpdate, showBanners) then fill the views. The userBean field is the shared state: the
 * display methods read it, and one activity-result path clears it. The view-updating methods wrap
 * their work in try/catch, so a missing view leaves the screen partly updated instead of crashing,
 * and static helpers let the listener classes call into a fragment they hold.
 */
package app.bookshelf.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.DensityUtil;
import app.util.AppUtils;
import app.util.AppLogger;
import app.ads.AdConfig;
import app.ads.AdFreeManager;
import app.ads.CacheStore;
import app.mvp2.NoticeView;
import app.presenter.SlidePresenter;
import app.view.BannerView;
import app.mvp.base.BaseFragment;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.analytics.Analytics;

import com.squareup.picasso.RequestCreator;

import com.pelritec.readbook.bean.SlideDataBean;
import com.pelritec.readbook.bean.UserBean;
import com.pelritec.readbook.widget.LunBoView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public final class MineFragment
extends BaseFragment<NoticeView>
implements BannerView {
    /**
     * Assigned in initData; updateUserInfoView calls isAdFreeKeySet on it, so before initData runs
     * that call throws and is caught and logged.
     */
    public AdFreeManager userManager;
    /**
     * Only cleared, in resetRefreshPending, when a user result arrives.
     */
    public boolean isRefreshPending;
    /**
     * Created lazily by findCachedViewById and keyed by boxed view id; onDestroyView empties it so
     * views from a destroyed layout are not handed out again.
     */
    public HashMap viewCache;
    /**
     * Latest user from the presenter; null means no known user, which makes refreshLoginState hide
     * the notice and the count fields show "-".
     */
    public UserBean userBean;
    /**
     * Handed to the banner carousel in showBanners before its data is set.
     */
    public MineFriendsItemListener adapterItemListener = new MineFriendsItemListener(this);

    public static final AdFreeManager getUserManager(MineFragment fragment) {
        return fragment.userManager;
    }

    /**
     * Same as applyRefresh; both forward to refreshLoginState.
     */
    public static final void refreshLoginStateOf(MineFragment fragment, boolean forceRefresh) {
        fragment.refreshLoginState(forceRefresh);
    }

    public static final NoticeView getPresenter(MineFragment fragment) {
        return fragment.presenter;
    }

    public static final View getRootView(MineFragment fragment) {
        return fragment.rootView;
    }

    /**
     * Same as hideNetworkError; both forward to hideNetworkErrorView.
     */
    public static final void hideNetworkErrorViewOf(MineFragment fragment) {
        fragment.hideNetworkErrorView();
    }

    public static final void hideNetworkError(MineFragment fragment) {
        fragment.hideNetworkErrorView();
    }

    public static final void applyRefresh(MineFragment fragment, boolean forceRefresh) {
        fragment.refreshLoginState(forceRefresh);
    }

    /**
     * Returns rootView, as getRootView does; this static overload is distinct from Fragment's
     * no-argument getView used in findCachedViewById.
     */
    public static final View getView(MineFragment fragment) {
        return fragment.rootView;
    }

    @Override
    public NoticeView createPresenter() {
        // The presenter field is typed NoticeView, so only setNoticeVisible and dismissNotice are
        // called on it here.
        return new SlidePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Run after super so the next view created for this fragment starts with an empty cache.
        this.clearViewCache();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(LayoutRes.fragment_my, viewGroup, false);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // request and result codes are paired with the activities opened from this screen
            if (requestCode != 7 || resultCode != 8) {
                // Outcomes: 7/8 shows the notice and sets needRefreshTask; 11/12 drops the user
                // and forces a refresh; 11 with any other result shows the notice only if
                // needRefreshMy is true; 15/16 shows the notice; every other pair does nothing.
                if (requestCode != 11) {
                    if (requestCode != 15 || resultCode != 16) {
                        return;
                    }
                    this.presenter.setNoticeVisible(true);
                    return;
                }
                if (resultCode != 12) {
                    Object object = CacheStore.Companion.getInstance().get("needRefreshMy");
                    // A needRefreshMy value that is not a Boolean throws ClassCastException here,
                    // which is caught and logged.
                    if (object == null || !((Boolean)object).booleanValue()) {
                        return;
                    }
                    this.presenter.setNoticeVisible(true);
                    return;
                }
                // Cleared before the forced refresh so later display calls see no user until the
                // presenter delivers a new one.
                this.userBean = null;
                this.refreshLoginState(true);
            } else {
                this.presenter.setNoticeVisible(true);
                CacheStore.Companion.getInstance().put("needRefreshTask", true);
            }
            // Only the 7/8 and 11/12 paths get here; the other branches return early.
            this.updateInviteCodeVisibility();
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
        }
    }

    @Override
    public void showUser(UserBean userBean) {
        try {
            this.userBean = userBean;
            this.hideNetworkErrorView();
            this.resetRefreshPending();
            this.updatePointsAndReadCount();
            View view = this.rootView;
            ((SwipeRefreshLayout)view.findViewById(ViewIds.swipe_my)).setRefreshing(false);
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public void showUserUpdate(UserBean userBean) {
        try {
            this.hideNetworkErrorView();
            this.resetRefreshPending();
            View view = this.rootView;
            // Returns before userBean is stored, so when the swipe layout is missing the new user
            // is discarded.
            if ((SwipeRefreshLayout)view.findViewById(ViewIds.swipe_my) == null) {
                return;
            }
            View view2 = this.rootView;
            ((SwipeRefreshLayout)view2.findViewById(ViewIds.swipe_my)).setRefreshing(false);
            // Must come before updateUserInfoView, which reads the field.
            this.userBean = userBean;
            this.updateUserInfoView();
            return;
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    @Override
    public void showBanners(List<SlideDataBean.DataBean> list) {
        try {
            if (list.size() > 0) {
                View view = this.rootView;
                LunBoView lunBoView = (LunBoView)view.findViewById(ViewIds.lbv_user_bo);
                lunBoView.setVisibility(0);
                View view2 = this.rootView;
                View view3 = view2.findViewById(ViewIds.view_lb_bg);
                view3.setVisibility(0);
                View view4 = this.rootView;
                LunBoView lunBoView2 = (LunBoView)view4.findViewById(ViewIds.lbv_user_bo);
                // 110 dp converted to pixels for the current screen density; 0 is View.VISIBLE in
                // the calls above.
                lunBoView2.getLayoutParams().height = DensityUtil.dp2px(this.getContext(), 110.0f);
                View view5 = this.rootView;
                ((LunBoView)view5.findViewById(ViewIds.lbv_user_bo)).setAdapterItemListener(this.adapterItemListener);
                View view6 = this.rootView;
                ((LunBoView)view6.findViewById(ViewIds.lbv_user_bo)).setData(list);
                return;
            }
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        if (context != null) {
            return context;
        }
        throw new NullPointerException();
    }

    @Override
    public void initData() {
        super.initData();
        try {
            this.userManager = AdFreeManager.companion.getInstance(this.getContext());
            // Without a forced refresh, the notice is shown only when a user is already known;
            // otherwise it is hidden and dismissed.
            this.refreshLoginState(false);
            this.bindClickListeners();
            Analytics.EventTracker.getInstance(this.getContext()).onEvent("personal_show");
            this.updateInviteCodeVisibility();
            this.updateMoneyVisibility();
            return;
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    public void clearViewCache() {
        // Null check needed because the map is created only on the first findCachedViewById call.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            Object object = CacheStore.Companion.getInstance().get("needRefreshMy");
            if (this.presenter == null) return;
            if (!isVisibleToUser) return;
            if (object != null && ((Boolean)object).booleanValue()) {
                this.presenter.dismissNotice();
            }
            this.presenter.setNoticeVisible(true);
            return;
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    /**
     * The row is hidden (8 is View.GONE) when the switch is off, when install age is ten days or
     * more, or when a positive account creation time is ten days or more past. For example,
     * installed 3 days ago but created 12 days ago gives hidden; installed 3 days ago with
     * creation time 0 gives visible.
     */
    public final void updateInviteCodeVisibility() {
        try {
            AdConfig adConfig = AdConfig.Companion.getInstance();
            if (!adConfig.isInviteCodeOn()) {
                View view = this.rootView;
                LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.ll_my_input_yaoqingma);
                linearLayout.setVisibility(8);
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // the invite code entry is only offered during the first ten days
            if (currentTimeMillis - AppUtils.INSTANCE.getInstallTime(this.getContext()) >= 10L * 24L * 3600L * 1000L) {
                View view = this.rootView;
                LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.ll_my_input_yaoqingma);
                linearLayout.setVisibility(8);
                return;
            }
            // Zero or negative means no creation time, so only install age decides.
            long createTime = adConfig.getCreateAccountTime(this.getContext());
            if (createTime > 0L && currentTimeMillis - createTime >= 10L * 24L * 3600L * 1000L) {
                View view = this.rootView;
                LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.ll_my_input_yaoqingma);
                linearLayout.setVisibility(8);
                return;
            }
            View view = this.rootView;
            LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.ll_my_input_yaoqingma);
            linearLayout.setVisibility(0);
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    /**
     * A known user or forceRefresh shows the notice; otherwise it is hidden and dismissed.
     * Exceptions, such as a null presenter, are dropped silently.
     */
    public final void refreshLoginState(boolean forceRefresh) {
        try {
            if (this.userBean != null || forceRefresh) {
                this.presenter.setNoticeVisible(true);
                return;
            }
            this.presenter.setNoticeVisible(false);
            this.presenter.dismissNotice();
        }
        catch (Exception exception) {
            return;
        }
    }

    public final void resetRefreshPending() {
        try {
            if (this.isRefreshPending) {
                this.isRefreshPending = false;
            }
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    /**
     * On a cache miss, looks the id up in the fragment's current view and stores the result. A
     * stored null counts as a miss next time, and nothing is cached while the fragment has no
     * view.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final void hideNetworkErrorView() {
        // A missing error container throws inside the try and is ignored.
        try {
            View view = this.rootView;
            LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.ll_network_error_container);
            linearLayout.setVisibility(8);
            return;
        }
        catch (Exception exception) {
            return;
        }
    }

    public final void bindClickListeners() {
        // Each listener keeps a reference to this fragment. A missing view throws
        // NullPointerException, which leaves that row and every row after it without a listener.
        try {
            View view = this.rootView;
            ((LinearLayout)view.findViewById(ViewIds.ll_my_set)).setOnClickListener(new MineSettingsClickListener(this));
            View view2 = this.rootView;
            ((LinearLayout)view2.findViewById(ViewIds.ll_my_unlogin_whole)).setOnClickListener(new MineLoginClickListener(this));
            View view3 = this.rootView;
            ((LinearLayout)view3.findViewById(ViewIds.ll_my_everyday_task)).setOnClickListener(new MineTaskClickListener(this));
            View view4 = this.rootView;
            ((LinearLayout)view4.findViewById(ViewIds.ll_my_jifen_mall)).setOnClickListener(new MallEntryClickListener(this));
            View view5 = this.rootView;
            ((LinearLayout)view5.findViewById(ViewIds.ll_my_money)).setOnClickListener(new WalletClickListener(this));
            View view6 = this.rootView;
            ((LinearLayout)view6.findViewById(ViewIds.ll_my_haidou_count)).setOnClickListener(new IntegralClickListener(this));
            View view7 = this.rootView;
            ((LinearLayout)view7.findViewById(ViewIds.ll_my_read_history)).setOnClickListener(new ReadHistoryClickListener(this));
            View view8 = this.rootView;
            ((LinearLayout)view8.findViewById(ViewIds.ll_my_input_yaoqingma)).setOnClickListener(new InviteCodeClickListener(this));
            View view9 = this.rootView;
            ((SwipeRefreshLayout)view9.findViewById(ViewIds.swipe_my)).setOnRefreshListener(new SwipeRefreshListener(this));
            View view10 = this.rootView;
            ((LinearLayout)view10.findViewById(ViewIds.ll_my_hongbaoma)).setOnClickListener(new CopyInviteCodeListener(this));
            View view11 = this.rootView;
            ((TextView)view11.findViewById(ViewIds.tv_network_error_refresh)).setOnClickListener(new MineRefreshListener(this));
            return;
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    public final void updateUserInfoView() {
        try {
            // The logged-in panel needs all four conditions: ad-free key set, a user, and non-null
            // account and only_id. A user whose getData() is null throws here, and the catch
            // leaves both panels unchanged.
            if (this.userManager.isAdFreeKeySet() && this.userBean != null
                    && this.userBean.getData().getAccount() != null
                    && this.userBean.getData().getOnly_id() != null) {
                View view = this.rootView;
                LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.ll_my_unlogin_whole);
                linearLayout.setVisibility(8);
                View view2 = this.rootView;
                LinearLayout linearLayout2 = (LinearLayout)view2.findViewById(ViewIds.ll_my_login_whole);
                linearLayout2.setVisibility(0);
                View view3 = this.rootView;
                TextView textView = (TextView)view3.findViewById(ViewIds.tv_my_nicheng);
                textView.setText(this.userBean.getData().getAccount());
                View view4 = this.rootView;
                TextView textView2 = (TextView)view4.findViewById(ViewIds.tv_my_hongbao_ma);
                int hongbaoMa = StringRes.hongbao_ma;
                Object[] formatArgs = new Object[]{this.userBean.getData().getOnly_id()};
                // The hongbao_ma string is formatted with only_id as its single argument.
                textView2.setText(this.getString(hongbaoMa, formatArgs));
                // With no picture URL the avatar view is left untouched, so it may still show an
                // earlier image.
                if (this.userBean.getData().getPicture() != null
                        && !TextUtils.isEmpty(this.userBean.getData().getPicture())) {
                    Picasso picasso = Picasso.get();
                    RequestCreator f = picasso.load(this.userBean.getData().getPicture());
                    View view5 = this.rootView;
                    f.into((ImageView)view5.findViewById(ViewIds.iv_my_touxiang));
                }
                // Called on both branches so the counts always follow the panel just shown.
                this.updatePointsAndReadCount();
                return;
            }
            View view5 = this.rootView;
            LinearLayout linearLayout = (LinearLayout)view5.findViewById(ViewIds.ll_my_unlogin_whole);
            linearLayout.setVisibility(0);
            View view6 = this.rootView;
            LinearLayout linearLayout3 = (LinearLayout)view6.findViewById(ViewIds.ll_my_login_whole);
            linearLayout3.setVisibility(8);
            View view7 = this.rootView;
            TextView textView = (TextView)view7.findViewById(ViewIds.tv_my_nicheng_unlogin);
            // Unlogged state resets the name text and avatar to fixed resources.
            textView.setText(this.getContext().getString(StringRes.liji_login));
            View view8 = this.rootView;
            ((ImageView)view8.findViewById(ViewIds.iv_my_touxiang)).setImageResource(DrawableRes.icon_my_touxiang_unlogin);
            this.updatePointsAndReadCount();
            return;
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    public final void updatePointsAndReadCount() {
        try {
            View view = this.rootView;
            TextView textView = (TextView)view.findViewById(ViewIds.tv_haidou_my_count);
            // Returns quietly when the layout has no count view.
            if (textView == null) {
                return;
            }
            if (this.userBean == null || this.userBean.getData() == null) {
                View view2 = this.rootView;
                TextView textView2 = (TextView)view2.findViewById(ViewIds.tv_haidou_my_count);
                // "-" is the placeholder shown when there is no user or no user data.
                textView2.setText("-");
                View view3 = this.rootView;
                TextView textView3 = (TextView)view3.findViewById(ViewIds.tv_read_my_count);
                textView3.setText("-");
                return;
            }
            View view4 = this.rootView;
            TextView textView4 = (TextView)view4.findViewById(ViewIds.tv_haidou_my_count);
            textView4.setText(String.valueOf(this.userBean.getData().getPoints()));
            View view5 = this.rootView;
            TextView textView5 = (TextView)view5.findViewById(ViewIds.tv_read_my_count);
            // getRead() is cast to int before display.
            textView5.setText(String.valueOf((int)this.userBean.getData().getRead()));
            return;
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }

    public final void updateMoneyVisibility() {
        try {
            // Only hides: when points are on, the three rows keep whatever visibility they already
            // have.
            if (!AdConfig.Companion.getInstance().isPointsOn()) {
                View view = this.rootView;
                LinearLayout linearLayout = (LinearLayout)view.findViewById(ViewIds.ll_my_money);
                linearLayout.setVisibility(8);
                View view2 = this.rootView;
                LinearLayout linearLayout2 = (LinearLayout)view2.findViewById(ViewIds.ll_my_everyday_task);
                linearLayout2.setVisibility(8);
                View view3 = this.rootView;
                LinearLayout linearLayout3 = (LinearLayout)view3.findViewById(ViewIds.ll_my_haidou_count);
                linearLayout3.setVisibility(8);
                return;
            }
        }
        catch (Exception exception) {
            AppLogger.logException(exception);
            return;
        }
    }
}
