package app.weixin.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.game.thirdsdk.weixin.bean.TokenBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.AppLogger;
import app.weixin.WxShareManager;
import app.weixin.listener.WxLoginListener;

/**
 * Fetches WeChat's access token on a worker thread and hands it to the login listener of
 * WxShareManager on the main thread; an answer with an error code is only logged.
 */
public final class TokenLoader {
    public final Context context;

    public TokenLoader(Context context) {
        this.context = context;
    }

    public final void requestToken(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    final TokenBean tokenBean = new Gson().fromJson(body.toString("UTF-8"), TokenBean.class);
                    if (tokenBean == null || !TextUtils.isEmpty(tokenBean.getErrcode())) {
                        AppLogger.logDebug("wx token error " + body);
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            WxLoginListener listener = WxShareManager.Companion.getInstance(context).getLoginListener();
                            if (listener != null) {
                                listener.onTokenReceived(tokenBean);
                            }
                        }
                    });
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }).start();
    }
}
