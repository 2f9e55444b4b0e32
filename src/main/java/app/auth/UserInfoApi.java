/*
 * Fetches simple user info: requestUserInfo builds the request parameters, wraps the caller's
 * listener in an ApiCallback, and hands both to HttpUtils.a as a GET on the
 * user/get_simple_userinfo path.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;

import app.auth.api.BaseApi;
import app.auth.ui.AuthParams;
import app.common.util.ServiceLocator;
import app.callback.ApiResultListener;

import com.tencent.open.utils.HttpUtils;

// 用户有关API封装
public class UserInfoApi extends BaseApi {
    public UserInfoApi(Context context, AuthParams m) {
        super(m);
    }

    public void requestUserInfo(final ApiResultListener listener) {
        // buildParams is inherited, so the parameters come from the AuthParams passed to BaseApi
        // in the constructor.
        Bundle params = buildParams();
        BaseApi.ApiCallback callback = new ApiCallback(listener);
        HttpUtils.a(
                context,
                ServiceLocator.getService(),
                "user/get_simple_userinfo",
                params,
                "GET",
                callback);
    }
}
