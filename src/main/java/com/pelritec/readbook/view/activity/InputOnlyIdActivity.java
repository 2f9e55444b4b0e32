/*
 * Screen that submits through InviteCodePresenter and shows the award of a successful result.
 * initParams sets the layout, the status bar color and records the inviteCode_show event, then
 * initView binds the back, submit and success-panel listeners, which reach the presenter through
 * presenterOf. The presenter answers with showInviteCode, which reveals the success panel, or with
 * showInviteError, which shows a toast through ToastHook. Exceptions in setup and in
 * showInviteCode are ignored.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.presenter.InviteCodePresenter;
import app.view.InviteCodeView;
import app.ui.listener.InputOnlyIdCloseClickListener;
import app.ui.listener.InputOnlyIdSubmitListener;
import app.ui.listener.InputOnlyIdSuccessCloseListener;
import app.widget.ToastHook;
import app.analytics.Analytics.EventTracker;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.InviteCodeBean;

import java.util.HashMap;

public final class InputOnlyIdActivity extends BaseActivity<InviteCodePresenter> implements InviteCodeView {
    /**
     * Created on first use, it maps a view id to the View found for it.
     */
    public HashMap _$_findViewCache;

    public static final InviteCodePresenter presenterOf(InputOnlyIdActivity activity) {
        return activity.presenter;
    }

    /**
     * Binds the listeners in order. An exception stops the remaining bindings and is ignored.
     */
    public final void bindClickListeners() {
        try {
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_input_onlyid_back)).setOnClickListener(new InputOnlyIdCloseClickListener(this));
            ((TextView) _$_findCachedViewById(ViewIds.tv_open_hongbao)).setOnClickListener(new InputOnlyIdSubmitListener(this));
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_only_id_success)).setOnClickListener(new InputOnlyIdSuccessCloseListener(this));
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
            setContentView(LayoutRes.activity_input_onlyid);
            statusBarColor = ColorRes.only_id_top;
            // An exception in the layout or color step skips this event, and nothing is logged.
            EventTracker.Companion.with(getContext()).recordEvent("inviteCode_show");
        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {
        try {
            bindClickListeners();
        } catch (Exception e) {
        }
    }

    @Override
    public InviteCodePresenter createPresenter() {
        return new InviteCodePresenter();
    }

    @Override
    public void showInviteCode(InviteCodeBean inviteCodeBean) {
        try {
            // TextUtils.isEmpty is true for both null and "", so only a non-empty award reveals
            // the success panel with the award text, and otherwise nothing on screen changes. A
            // null bean throws and is ignored.
            if (!TextUtils.isEmpty(inviteCodeBean.getAward())) {
                LinearLayout ll_only_id_success = (LinearLayout) _$_findCachedViewById(ViewIds.ll_only_id_success);
                ll_only_id_success.setVisibility(View.VISIBLE);
                TextView tv_only_id_money = (TextView) _$_findCachedViewById(ViewIds.tv_only_id_money);
                tv_only_id_money.setText(inviteCodeBean.getAward());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showInviteError(String str) {
        // Unlike showInviteCode, this call has no try block, so a failure propagates to the
        // caller.
        ToastHook.showCenteredToast(getContext(), str, 0);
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
