/*
 * Base activity that pairs each screen with a presenter and fixes the setup order for subclasses.
 * onCreate calls initParams, then createPresenter, attaches the presenter to this view, applies
 * the status bar and only then calls initView. As a result, parameters are ready before the
 * presenter is built, and the presenter is attached before any view code uses it. onDestroy tears
 * the presenter down. The class also provides a shared back-arrow toolbar and a recursive helper
 * that releases drawables.
 */
package com.pelritec.basemvp.impl;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.Presenter;
import app.mvp.View2;
import app.util.AppLogger;
import app.util.AppUtils;

import app.res.R;

public abstract class BaseActivity<T extends Presenter> extends AppCompatActivity implements View2 {
    /**
     * Set in onCreate from createPresenter. It may be null, and both attach and detach check for
     * that.
     */
    public T presenter;
    /**
     * A color resource id, not a color value. Only a positive id enables tinting in initStatusBar.
     */
    public int statusBarColor = 0;
    public boolean lightStatusBar = false;
    public ActionBar actionBar = null;

    /**
     * 依附presenter
     */
    public final void attachPresenter() {
        if (presenter != null)
            presenter.attachView(this);
    }

    /**
     * 释放presenter，释放资源
     */
    public final void detachPresenter() {
        if (this.presenter != null)
            this.presenter.destroy();
    }

    /**
     * 初始化UI
     */
    public abstract void initView();

    public abstract T createPresenter();

    public abstract void initParams();

    public final void initStatusBar() {
        // Tinting needs API 21 or higher and a non-zero resource id. With the default 0, or on
        // older devices, the else branch keeps the screen on instead.
        if (statusBarColor > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(this.getResources().getColor(statusBarColor));
            if (lightStatusBar) // Light StatusBar
                AppUtils.INSTANCE.setStatusBarMode(this, true);
        } else
            AppUtils.INSTANCE.setKeepScreenOn(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order is required: initParams runs before createPresenter so the presenter can use
        // those params, and initView runs last so it can rely on an attached presenter.
        initParams();
        this.presenter = createPresenter();
        attachPresenter();
        initStatusBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow enabled in initToolbar ends the activity. The call still falls through
        // to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void initToolbar(String title) {
        try {
            // getSupportActionBar returns null when the theme has no action bar. The catch below
            // swallows the resulting exception, so the toolbar is simply left unchanged.
            actionBar = getSupportActionBar();
            actionBar.setElevation(0.0F);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(title);
        } catch (Exception ignored) {
        }
    }


    public void unbindDrawables(View view) {
        if (view == null) return;

        try {
            if (view.getBackground() != null)
                view.getBackground().setCallback(null);

            // AdapterView subclasses are skipped because they do not support removeAllViews. Other
            // groups are cleared depth-first after their children are unbound.
            if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    unbindDrawables(((ViewGroup) view).getChildAt(i));

                ((ViewGroup) view).removeAllViews();
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
