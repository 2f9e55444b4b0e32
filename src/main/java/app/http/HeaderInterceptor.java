/*
 * Adds the app's standard headers to each outgoing request, reading values from the owning
 * BaseRepository and from stored preferences at request time. Version, user agent, channel and
 * device id are added on every request, while Cookie, enkey and Range follow the repository's
 * state. If building the headers throws, the error is logged and the original request is sent with
 * no added headers. Only chain.proceed passes an exception on.
 */
package app.http;

import android.text.TextUtils;

import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DeviceIdProvider;
import app.util.DeviceInfo;
import app.util.SharedPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final BaseRepository config;

    public HeaderInterceptor(BaseRepository config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = null;
        try {
            Request.Builder builder = chain.request().newBuilder();
            String androidversion = DeviceInfo.INSTANCE.getVersionName(config.getContext());
            String ua = AppUtils.INSTANCE.getUserAgent(config.getContext());
            String channel = SharedPrefs.Companion.getString(config.getContext(), AppConfig.KeyProvider.getChannelKey(), "");
            // A new DeviceIdProvider is created on every request.
            String deviceId = new DeviceIdProvider(config.getContext()).resolveUniqueId();
            builder.addHeader("androidversion", androidversion);
            builder.addHeader("User-Agent", ua);
            builder.addHeader("channel", channel);
            builder.addHeader("device-id", deviceId);

            String cookie = "";
            // The stored share_phpssid is used only when the repository cookie is empty and
            // loggedIn is false, and it is sent only if it is non-empty. Otherwise the repository
            // cookie is sent as is, so a logged-in repository with an empty cookie sends an empty
            // Cookie header.
            if (TextUtils.isEmpty(config.getCookie()) && !config.isLoggedIn()) {
                cookie = SharedPrefs.Companion.getString(config.getContext(), "share_phpssid", "");
                if (!TextUtils.isEmpty(cookie)) {
                    builder.addHeader("Cookie", cookie);
                }
            } else {
                cookie = config.getCookie();
                builder.addHeader("Cookie", cookie);
            }

            String enkey = "";
            // Follows the same rule as the cookie, except that enkey is added even when empty.
            if (TextUtils.isEmpty(config.getEnKey()) && !config.isLoggedIn()) {
                enkey = SharedPrefs.Companion.getString(config.getContext(), AppConfig.KeyProvider.getEncryptionKeyPrefKey(), "");
            } else {
                enkey = config.getEnKey();
            }
            builder.addHeader("enkey", enkey);

            if (!TextUtils.isEmpty(config.getRange())) {
                builder.addHeader("Range", "bytes=" + config.getRange());
            }
            request = builder.build();
        } catch (Exception e) {
            AppLogger.ErrorLogger.logException(e);
            request = chain.request();
        }
        return chain.proceed(request);
    }
}
