/*
 * Binds a phone number. The user types a number and a code into two fields watched by text-watcher
 * objects, then taps to request a code and to bind, through listener objects that each receive
 * this activity. The presenter reports back through the CommonActionView callbacks: refreshPage
 * and onCodeSent set codeOk and show a toast, finishView2 moves focus to the code field, and
 * clearCache returns the phone number to the caller and closes the page. The static accessors at
 * the end expose phone, inputValid, codeOk and the presenter to code that holds only an instance.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mvp2.ShelfDialogView;
import app.presenter.LoginPresenter;
import app.view.CommonActionView;
import app.ui.listener.PhoneInputWatcher;
import app.ui.listener.PhoneLoginClickListener;
import app.ui.listener.PhoneSubmitListener;
import app.ui.listener.PhoneTextWatcher;
import app.widget.ToastHook;
import app.util.AppLogger;

import com.pelritec.basemvp.impl.BaseActivity;

import java.util.HashMap;

/**
 * 绑定手机号页面
 */
public final class PhoneActivity extends BaseActivity<ShelfDialogView> implements CommonActionView {


    /*手机号*/
    public String phone = "";

    /**
     * Set only through the static setters; it is read under the names isInputValid and
     * isPhoneValid.
     */
    public boolean inputValid;

    /**
     * Becomes false after refreshPage and true after onCodeSent; isCodeOk and isSubmitting both
     * read it.
     */
    public boolean codeOk;

    /**
     * Created at field initialization with this activity and attached to the two input fields in
     * bindClickListeners.
     */
    public PhoneInputWatcher codeWatcher = new PhoneInputWatcher(this);
    public PhoneTextWatcher phoneWatcher = new PhoneTextWatcher(this);

    @Override
    public void refreshPage() {
        try {
            // Marks the code as rejected, so codeOk reads false until a later onCodeSent.
            ToastHook.showCenteredToast(getContext(), getString(StringRes.yanzhengma_error), 0);
            codeOk = false;
        } catch (Exception e) {  }
    }

    @Override
    public void onCodeSent() {
        try {
            ToastHook.showCenteredToast(getContext(), getString(StringRes.yanzhengma_ok), 0);
            codeOk = true;
        } catch (Exception e) {  }
    }

    @Override
    public void initView() {
        try {
            Drawable drawable = ((TextView) findViewCached(ViewIds.tv_phone_bangding)).getBackground();
            // An alpha of 50 out of 255 dims the bind button's background, and initView is the
            // only place here that sets it.
            drawable.setAlpha(50);
            bindClickListeners();
        } catch (Exception e) {

        }

    }



    @Override
    public ShelfDialogView createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public Context getContext() {
        return PhoneActivity.this;
    }


    @Override
    public void initParams() {
        try {
            // The layout must be set before findViewCached runs, since the cache keeps whatever is
            // found.
            setContentView(LayoutRes.activity_phone_activity);
            statusBarColor = ColorRes.white;
            lightStatusBar = true;
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    public final void bindClickListeners() {
        try {
            ((TextView) findViewCached(ViewIds.tv_phone_get_yanzhengma)).setOnClickListener(new PhoneLoginClickListener(PhoneActivity.this));
            ((TextView) findViewCached(ViewIds.tv_phone_bangding)).setOnClickListener(new PhoneSubmitListener(PhoneActivity.this));
            ((EditText) findViewCached(ViewIds.et_phone_yanzhengma)).addTextChangedListener(codeWatcher);
            ((EditText) findViewCached(ViewIds.et_phone_number)).addTextChangedListener(phoneWatcher);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void showToast(String msg) {
        try {
            ((LinearLayout) findViewCached(ViewIds.ll_progress)).setVisibility(View.GONE);
            Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void finishView2() {
        try {
            ToastHook.showCenteredToast(getContext(), getString(StringRes.yanzhengma_success), 0);
            // Enables and focuses the code field, then greys the request-code text to #dfdfdf.
            focusField((EditText) findViewCached(ViewIds.et_phone_yanzhengma));
            ((TextView) findViewCached(ViewIds.tv_phone_get_yanzhengma)).setTextColor(Color.parseColor("#dfdfdf"));
        } catch (Exception e) {  }
    }

    /**
     * Turns on every setting requestFocus needs: enabled, focusable, and focusable in touch mode.
     */
    public final void focusField(EditText editText) {
        try {
            editText.setEnabled(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }


    @Override
    public void showError(String msg) {
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    public HashMap viewCache;

    // 缓存 findViewById 的结果
    public View findViewCached(int id) {
        // Lazy map from view id to view: a found view is reused, but a null result is searched for
        // again on the next call.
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

    @Override
    public void clearCache() {
        try {
            ((LinearLayout) findViewCached(ViewIds.ll_progress)).setVisibility(View.GONE);
            // The progress panel is hidden first, and the calling activity then receives
            // resultCode 10 with the "phone" extra in onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("phone", phone);
            //通过调用setResult方法 回传数据
            setResult(10, intent);
            finish();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Static accessors that take the activity; the group below forwards to these, so
     * setSubmitEnabled(a, true) sets inputValid and isSubmitting returns codeOk.
     */
    public static final ShelfDialogView getPresenter(PhoneActivity $this) {
        return $this.presenter;
    }

    public static final void setPhone(PhoneActivity $this, String phone) {
        $this.phone = phone;
    }

    public static final void setInputValid(PhoneActivity $this, boolean inputValid) {
        $this.inputValid = inputValid;
    }

    public static final String getPhone(PhoneActivity $this) {
        return $this.phone;
    }

    public static final boolean isInputValid(PhoneActivity $this) {
        return $this.inputValid;
    }

    public static final boolean isCodeOk(PhoneActivity $this) {
        return $this.codeOk;
    }

    // The names the watcher and listener classes call these accessors by.
    public static final ShelfDialogView getShelfDialogView(PhoneActivity $this) {
        return getPresenter($this);
    }

    public static final void setSubmitEnabled(PhoneActivity $this, boolean enabled) {
        setInputValid($this, enabled);
    }

    public static final boolean isPhoneValid(PhoneActivity $this) {
        return isInputValid($this);
    }

    public static final void setPhoneNumber(PhoneActivity $this, String phone) {
        setPhone($this, phone);
    }

    public static final String getPhoneNumber(PhoneActivity $this) {
        return getPhone($this);
    }

    public static final boolean isSubmitting(PhoneActivity $this) {
        return isCodeOk($this);
    }

    /**
     * Instance alias for findViewCached with the same caching.
     */
    public View findCachedView(int id) {
        return findViewCached(id);
    }
}
