/*
 * Settings screen that shows the logout entry only when the launching Intent marks the user as
 * logged in, fills the cache and version labels from the presenter, and wires ten rows to their
 * click listeners. showVersionUpdate either reveals the update panel with the version code and
 * message or shows a toast, and dismissUpdate clears stored session values and closes the screen
 * with result 12. Almost every method catches exceptions, logging some and dropping others
 * silently, so a failure leaves the screen partly set up instead of ending the app.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppLogger;
import app.util.SharedPrefs;
import app.util.AppConfig;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.res.StringRes;
import app.ads.CacheStore;
import app.presenter.SettingPresenter;
import app.mvp2.ChapterListView;
import app.view.VersionUpdateView;
import app.ui.listener.SetBaseInfoClickListener;
import app.ui.listener.AccountSafeOpenListener;
import app.ui.listener.PolicyOpenListener;
import app.ui.listener.SetLogoutListener;
import app.ui.listener.PrefOpenListener;
import app.ui.listener.CleanCacheListener;
import app.ui.listener.SetFinishListener;
import app.ui.listener.VersionUpdateListener;
import app.ui.listener.VersionUpdateHideListener;
import app.ui.listener.SetUpdateDismissClickListener;
import app.widget.ToastHook;
import app.analytics.Analytics;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.VersionUpdateBean;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

public final class SetActivity extends BaseActivity<ChapterListView> implements VersionUpdateView {
    /**
     * Read once in initView from the "islogin" extra, false when absent; the listeners read it
     * through the static accessors.
     */
    public boolean loggedIn;
    public HashMap viewCache;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showVersionUpdate(VersionUpdateBean versionUpdateBean) {
        try {
            if (versionUpdateBean != null) {
                LinearLayout container = (LinearLayout) this.findCachedView(ViewIds.ll_version_update_container);
                Intrinsics.checkExpressionValueIsNotNull(container, "ll_version_update_container");
                container.setVisibility(View.VISIBLE);
                TextView textView = (TextView) this.findCachedView(ViewIds.tv_version_update_code);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_version_update_code");
                VersionUpdateBean.DataBean data = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "versionUpdateBean!!.data");
                textView.setText(data.getCode());
                textView = (TextView) this.findCachedView(ViewIds.tv_version_update_des);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_version_update_des");
                data = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "versionUpdateBean!!.data");
                textView.setText(data.getMsg());
            } else {
                ToastHook.showCenteredToast(this.getContext(), this.getString(StringRes.version_not_update), 0);
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public void showUpdateError(String message) {
        // A null message fails the Kotlin null check before any toast is shown.
        Intrinsics.checkParameterIsNotNull(message, "msg");
        ToastHook.showCenteredToast(this.getContext(), message, 0);
    }

    @Override
    public void dismissUpdate() {
        try {
            TextView logoutView = (TextView) this.findCachedView(ViewIds.tv_set_logout);
            Intrinsics.checkExpressionValueIsNotNull(logoutView, "tv_set_logout");
            logoutView.setVisibility(View.GONE);
            this.setResult(12);
            SharedPrefs.instance.putString(this.getContext(), "share_phpssid", "");
            CacheStore.Companion.getInstance().remove("userKey");
            SharedPrefs.instance.putString(this.getContext(), AppConfig.instance.getEncryptionKeyPrefKey(), "");
            this.finish();
        } catch (Exception e) {
        }

    }

    @Override
    public void initView() {
        try {
            // Set first, because the logout row's visibility depends on it and the listeners wired
            // below read it.
            this.loggedIn = this.getIntent().getBooleanExtra("islogin", false);
            TextView textView;
            if (this.loggedIn) {
                textView = (TextView) this.findCachedView(ViewIds.tv_set_logout);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_set_logout");
                textView.setVisibility(View.VISIBLE);
            } else {
                textView = (TextView) this.findCachedView(ViewIds.tv_set_logout);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tv_set_logout");
                textView.setVisibility(View.GONE);
            }

            textView = (TextView) this.findCachedView(ViewIds.tv_set_app_cache);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_set_app_cache");
            // The cache label gets whatever text the presenter's getBookTitle returns.
            textView.setText(this.presenter.getBookTitle());
            textView = (TextView) this.findCachedView(ViewIds.tv_set_current_version);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tv_set_current_version");
            // current_version is formatted with the value of the presenter's getChapterName.
            textView.setText(this.getString(StringRes.current_version, this.presenter.getChapterName()));
            this.bindClickListeners();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public ChapterListView createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void initParams() {
        try {
            // Sets the layout that initView and bindClickListeners search, and records the
            // setting_show analytics event.
            this.setContentView(LayoutRes.activity_set);
            this.statusBarColor = ColorRes.white;
            this.lightStatusBar = true;
            Analytics.EventTracker.get(this.getContext()).onEvent("setting_show");
        } catch (Exception e) {
        }

    }

    public final void bindClickListeners() {
        // If any view is missing, the call on it throws and the catch silently skips wiring every
        // row after it.
        try {
            ((LinearLayout) this.findCachedView(ViewIds.ll_set_base_info)).setOnClickListener(new SetBaseInfoClickListener(this));
            ((LinearLayout) this.findCachedView(ViewIds.ll_set_account_safe)).setOnClickListener(new AccountSafeOpenListener(this));
            ((LinearLayout) this.findCachedView(ViewIds.ll_set_about_pelritec)).setOnClickListener(new PolicyOpenListener(this));
            ((TextView) this.findCachedView(ViewIds.tv_set_logout)).setOnClickListener(new SetLogoutListener(this));
            ((LinearLayout) this.findCachedView(ViewIds.ll_set_pref)).setOnClickListener(new PrefOpenListener(this));
            ((LinearLayout) this.findCachedView(ViewIds.ll_clear_cache)).setOnClickListener(new CleanCacheListener(this));
            ((ImageView) this.findCachedView(ViewIds.iv_set_back)).setOnClickListener(new SetFinishListener(this));
            ((LinearLayout) this.findCachedView(ViewIds.ll_check_update)).setOnClickListener(new VersionUpdateListener(this));
            ((TextView) this.findCachedView(ViewIds.tv_version_later_on)).setOnClickListener(new VersionUpdateHideListener(this));
            ((TextView) this.findCachedView(ViewIds.tv_version_update_now)).setOnClickListener(new SetUpdateDismissClickListener(this));
        } catch (Exception e) {
        }

    }

    public View findCachedView(int id) {
        // Returns the cached view for an id and calls findViewById only on a miss; a stored null
        // is looked up again next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Accessors used by the click listener classes.
    public static final boolean accessIsLoggedIn(SetActivity activity) {
        // Same value as isLoggedIn; both pairs exist for the listener classes.
        return activity.loggedIn;
    }

    public static final ChapterListView accessPresenter(SetActivity activity) {
        return activity.presenter;
    }

    public static final ChapterListView getPresenter(SetActivity activity) {
        return activity.presenter;
    }

    public static final boolean isLoggedIn(SetActivity activity) {
        return activity.loggedIn;
    }
}
