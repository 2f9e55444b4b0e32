package app.share.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import app.util.AppLogger;

/**
 * QQ sign-in and share through the QQ SDK, for one activity at a time; every outcome goes to
 * the listener set last.
 */
public final class ShareManager {
    /** The app's QQ id is not in the recovered code: a placeholder. */
    public static final String APP_ID = "0";
    public static ShareManager instance;
    public static final Companion companion = new Companion();
    public Activity activity;
    public Tencent tencent;
    public QqListener listener;

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    public final void init(Activity activity) {
        setActivity(activity);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
        this.tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
    }

    /**
     * The activity that starts the sign-in and receives its result.
     */
    public final void setLoginListener(Activity activity) {
        setActivity(activity);
    }

    public final void setListener(QqListener listener) {
        this.listener = listener;
    }

    public final void setResultCallback(QqListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the phone has QQ, so QQ sign-in can be offered.
     */
    public final boolean isWechatInstalled() {
        return tencent != null && tencent.isQQInstalled(activity);
    }

    public final void login() {
        tencent.login(activity, "all", new UiListener());
    }

    public final void shareLink(String title, String summary, String targetUrl, String imageUrl, String appName) {
        Bundle params = params(title, summary, targetUrl, appName);
        params.putString("imageUrl", imageUrl);
        tencent.shareToQQ(activity, params, new UiListener());
    }

    public final void shareImage(String imageUrl, String appName) {
        Bundle params = params(null, null, null, appName);
        params.putString("imageLocalUrl", imageUrl);
        tencent.shareToQQ(activity, params, new UiListener());
    }

    /**
     * To QZone.
     */
    public final void shareLinkList(String title, String summary, String targetUrl, ArrayList<String> imageUrls, String appName) {
        Bundle params = params(title, summary, targetUrl, appName);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(activity, params, new UiListener());
    }

    /**
     * To QZone.
     */
    public final void shareImageList(String imageUrl, String appName) {
        Bundle params = params(null, null, null, appName);
        params.putString("imageLocalUrl", imageUrl);
        tencent.shareToQzone(activity, params, new UiListener());
    }

    private Bundle params(String title, String summary, String targetUrl, String appName) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("appName", appName);
        return params;
    }

    public static final class Companion {
        public final ShareManager getInstance() {
            return ShareManager.getInstance();
        }
    }

    /**
     * Passes the QQ SDK's answer on to the listener.
     */
    public final class UiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            if (listener != null) {
                listener.onComplete(response == null ? null : response.toString());
            }
        }

        @Override
        public void onError(UiError error) {
            AppLogger.logDebug("qq error " + error.errorMessage);
            if (listener != null) {
                listener.onError(error.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }
}
