package app.auth.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.auth.ui.AuthParams;
import app.callback.ApiResultListener;

/**
 * Base of the QQ open API calls.
 */
public class BaseApi {
    public final AuthParams authParams;
    public Context context;

    public BaseApi(AuthParams authParams) {
        this.authParams = authParams;
    }

    /**
     * The parameters every call sends.
     */
    public Bundle buildParams() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        return params;
    }

    /**
     * Passes the SDK's answer to the listener: the response, the error, or null on cancel.
     */
    public class ApiCallback implements IUiListener {
        public final ApiResultListener listener;

        public ApiCallback(ApiResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            listener.onResult(response);
        }

        @Override
        public void onError(UiError error) {
            listener.onResult(error);
        }

        @Override
        public void onCancel() {
            listener.onResult(null);
        }
    }
}
