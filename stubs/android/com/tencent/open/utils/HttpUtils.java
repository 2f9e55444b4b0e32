/*
 * Stand-in for the Tencent QQ open SDK (outside code, not served): only what the app calls,
 * written from its callers. It answers as a phone without QQ would.
 * The open API's web calls, which need a QQ sign-in that never happened here.
 */
package com.tencent.open.utils;

import android.content.Context;
import android.os.Bundle;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class HttpUtils {
    private HttpUtils() {
    }

    /** Calls graphPath with params by httpMethod, signed with token; answers listener. */
    public static void a(Context context, Object token, String graphPath, Bundle params, String httpMethod,
            IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, Tencent.NOT_INSTALLED, graphPath));
        }
    }
}
