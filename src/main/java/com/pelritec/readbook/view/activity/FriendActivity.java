/*
 * Shows the user's friend list in a vertical RecyclerView, with separate panels for an empty list
 * and for a network error. BaseActivity's hooks drive setup: initParams sets the layout, status
 * bar fields and an analytics event, then initView calls resetRefresh on the presenter built by
 * createPresenter and binds the click listeners. Results come back through showFriends or
 * showNetworkError, and showContent and showNetworkError switch the error panel and title text
 * between two states. Listener objects reach the presenter and showContent through the static
 * helpers, and every view lookup goes through the per-activity view cache.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mvp2.RefreshView;
import app.presenter.FriendPresenter;
import app.ui.listener.FriendBackClick;
import app.ui.listener.FriendCloseClick;
import app.ui.listener.FriendRefreshClick;
import app.view.FriendView;
import app.mall.adapter.FriendAdapter;
import app.util.AppLogger;
import app.analytics.Analytics.EventTracker;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.FriendBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import java.util.HashMap;
import java.util.List;

public final class FriendActivity extends BaseActivity<RefreshView> implements FriendView {
    /**
     * Created on first use, it maps a view id to the View found for it and is shared by every
     * lookup in this activity.
     */
    public HashMap _$_findViewCache;

    /**
     * Static accessor that hands the presenter of a given activity to code outside the class, such
     * as its listener objects.
     */
    public static final RefreshView presenterOf(FriendActivity activity) {
        return activity.presenter;
    }

    public static final void showContentOf(FriendActivity activity) {
        activity.showContent();
    }

    /**
     * Undoes showNetworkError by hiding the error panel and restoring the title to the my_friends
     * string. Any exception, such as a cast or null view failure, is ignored.
     */
    public final void showContent() {
        try {
            LinearLayout ll_network_error_container = (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.GONE);
            TextView tv_my_friends = (MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_my_friends);
            tv_my_friends.setText(getString(StringRes.my_friends));
        } catch (Exception e) {
        }
    }

    /**
     * Each listener object holds this activity. Exceptions are ignored, so a failing lookup leaves
     * that listener and the later ones unbound.
     */
    public final void bindClickListeners() {
        try {
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_friend_back)).setOnClickListener(new FriendCloseClick(this));
            ((TextView) _$_findCachedViewById(ViewIds.tv_invite_friend_null)).setOnClickListener(new FriendBackClick(this));
            ((TextView) _$_findCachedViewById(ViewIds.tv_network_error_refresh)).setOnClickListener(new FriendRefreshClick(this));
        } catch (Exception e) {
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initParams() {
        try {
            setContentView(LayoutRes.activity_friends);
            statusBarColor = ColorRes.white;
            lightStatusBar = true;
            // A failure in the layout, status bar or event step is logged and not rethrown, and
            // later steps of this method are skipped.
            EventTracker.Companion.with(getContext()).recordEvent("myFriend_show");
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void initView() {
        try {
            presenter.resetRefresh();
            bindClickListeners();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public RefreshView createPresenter() {
        return new FriendPresenter();
    }

    @Override
    public void showFriends(List<FriendBean.DataBean> list) {
        try {
            // A non-empty list shows content and fills the RecyclerView. An empty list only
            // reveals the invite panel and leaves the error panel and title as they were. A null
            // list throws here and the catch logs it.
            if (list.size() > 0) {
                showContent();
                LinearLayout ll_invite_friend_null_container = (LinearLayout) _$_findCachedViewById(ViewIds.ll_invite_friend_null_container);
                ll_invite_friend_null_container.setVisibility(View.GONE);
                // A new adapter and layout manager are built on every call, so each result
                // replaces the shown list rather than adding to it.
                FriendAdapter friendAdapter = new FriendAdapter(getContext(), list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                // 1 is LinearLayoutManager.VERTICAL.
                linearLayoutManager.setOrientation(1);
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rcv_friends);
                recyclerView.setAdapter(friendAdapter);
                recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rcv_friends);
                recyclerView.setLayoutManager(linearLayoutManager);
                return;
            }
            LinearLayout ll_invite_friend_null_container2 = (LinearLayout) _$_findCachedViewById(ViewIds.ll_invite_friend_null_container);
            ll_invite_friend_null_container2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            // Shows the error panel and swaps the title to the not_network string, the reverse of
            // showContent. Exceptions are ignored.
            LinearLayout ll_network_error_container = (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.VISIBLE);
            TextView tv_my_friends = (MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_my_friends);
            tv_my_friends.setText(getString(StringRes.not_network));
        } catch (Exception e) {
        }
    }

    // Looks up views by id once and caches them.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but because get then returns null again, the id
        // is looked up anew on every later call until the view exists.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
