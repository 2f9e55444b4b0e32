/*
 * Stand-in for the Tencent QQ open SDK (outside code, not served): only what the app calls,
 * written from its callers. It answers as a phone without QQ would.
 * QQ sign-in and share: QQ is not installed, so each request fails at once.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String NOT_INSTALLED = "QQ未安装";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    /** Returns the request code, or -1 when nothing was started. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, NOT_INSTALLED, null));
        }
        return -1;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, NOT_INSTALLED, null));
        }
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        shareToQQ(activity, params, listener);
    }

    /** True when the result belonged to a QQ request; none was started here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
