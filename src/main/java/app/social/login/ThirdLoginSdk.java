package app.social.login;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Hands an activity result of a QQ request (codes 11101, 10102) to the QQ SDK.
 */
public final class ThirdLoginSdk {
    private ThirdLoginSdk() {
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }
}
