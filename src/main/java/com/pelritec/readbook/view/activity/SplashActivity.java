/*
 * Splash screen that hosts an ad and leaves after a timeout. initView attaches the presenter's ad
 * to the container and schedules the exit message on a static handler for 3000 ms; onReceiveAd
 * cancels that message so the ad can stay, and hideAd cancels it, detaches the ad and finishes.
 * When the message fires, the handler reaches the activity through a static weak reference,
 * detaches the ad and finishes it. The handler, the reference and the message code are static, so
 * each new instance replaces the previous one's handler and reference.
 */
package com.pelritec.readbook.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import app.util.AppLogger;
import app.res.ViewIds;
import app.res.LayoutRes;
import app.mvp2.AdContainerView;
import app.presenter.AdPresenter;
import app.view.AdReceiverView;

import com.pelritec.basemvp.impl.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class SplashActivity extends BaseActivity<AdContainerView> implements AdReceiverView {
    public HashMap viewCache;
    /**
     * Set in initView and shared with the handler through the static fields; it stays null until
     * then.
     */
    public static SplashActivity.Companion.DelayedExitHandler handler;
    /**
     * Held weakly, so this static field does not by itself keep a finished screen in memory.
     */
    public static WeakReference<SplashActivity> activityRef;
    /**
     * The what code of the exit message, set to 10 in the static block; handleMessage ignores any
     * other code.
     */
    public static int exitMessageWhat;
    public static final SplashActivity.Companion Companion = new SplashActivity.Companion();


    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public void initParams() {
        this.setContentView(LayoutRes.activity_splash);
    }

    @Override
    public void initView() {
        try {
            // The constructor also stores this activity in activityRef; a Handler built with no
            // Looper argument binds to the calling thread's Looper.
            handler = new SplashActivity.Companion.DelayedExitHandler(this);
            AdContainerView adPresenter = this.presenter;
            FrameLayout adContainer = (FrameLayout) this.findCachedView(ViewIds.fl_splash_ad_common);
            Intrinsics.checkExpressionValueIsNotNull(adContainer, "fl_splash_ad_common");
            adPresenter.attachAd(this, adContainer);
            Handler exitHandler = handler;
            if (exitHandler != null) {
                // Leave the splash screen after 3 seconds unless an ad arrives first.
                exitHandler.sendEmptyMessageDelayed(exitMessageWhat, 3000L);
                return;
            }

            Intrinsics.throwNpe();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public void onReceiveAd() {
        try {
            Handler exitHandler = handler;
            if (exitHandler == null) {
                return;
            }

            Handler currentHandler;
            if ((currentHandler = handler) != null) {
                currentHandler.removeMessages(exitMessageWhat);
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public void hideAd() {
        try {
            if (handler == null) {
                this.presenter.detachAd();
                this.finish();
                return;
            }

            Handler exitHandler = handler;
            if (exitHandler != null) {
                exitHandler.removeMessages(exitMessageWhat);
            }

            this.presenter.detachAd();
            this.finish();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public AdContainerView createPresenter() {
        return new AdPresenter();
    }

    public View findCachedView(int id) {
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

    // Accessors used by the nested handler.
    public static final AdContainerView accessPresenter(SplashActivity activity) {
        return activity.presenter;
    }

    public static final void setActivityRef(WeakReference reference) {
        activityRef = reference;
    }

    public static final WeakReference getActivityRef() {
        return activityRef;
    }

    public static final int getExitMessageWhat() {
        return exitMessageWhat;
    }

    public SplashActivity() {
    }

    static {
        // Runs once when the class loads, before any handler can post or compare this code.
        exitMessageWhat = 10;
    }

    public static final class Companion {
        public static final class DelayedExitHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                super.handleMessage(msg);

                try {
                    if (msg.what != SplashActivity.getExitMessageWhat()) {
                        return;
                    }

                    WeakReference reference = SplashActivity.getActivityRef();
                    if (reference != null) {
                        Object activity = reference.get();
                        if (activity != null) {
                            SplashActivity.accessPresenter((SplashActivity) activity).detachAd();
                            reference = SplashActivity.getActivityRef();
                            if (reference != null) {
                                activity = reference.get();
                                if (activity != null) {
                                    ((SplashActivity) activity).finish();
                                } else {
                                    Intrinsics.throwNpe();
                                }

                                return;
                            }

                            Intrinsics.throwNpe();
                            throw null;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    }

                    Intrinsics.throwNpe();
                    throw null;
                } catch (Exception e) {
                    AppLogger.instance.logException(e);
                }

            }

            public DelayedExitHandler(SplashActivity activity) {
                // Creating another handler repoints the static reference to the new activity.
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                SplashActivity.setActivityRef(new WeakReference(activity));
            }
        }
    }
}
