/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. Fetches the open API's columns, albums and tracks with a plain GET
 * from the host the setting xmly.url names (a JVM system property, default the real host the
 * code names; the stand-in server's XmlyRoutes answer there), parses the answer on a worker
 * thread and answers on the main thread.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CommonRequest {
    /** The host the app's URLs name; xmly.url replaces it. */
    public static final String HOST = "http://api.ximalaya.com";

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xmly-request");
        t.setDaemon(true);
        return t;
    });

    private CommonRequest() {
    }

    /** GETs url with params; parser turns the body into the result. */
    public static <T> void baseGetRequest(final String url, final Map<String, String> params,
            final IDataCallBack<T> callBack, final BaseRequest.IRequestCallBack<T> parser) {
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            int code = -1;
            String message;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(resolve(url, params)).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                code = c.getResponseCode();
                InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                }
                message = body.toString("UTF-8");
                if (code == 200) {
                    final T result = parser.success(message);
                    main.post(() -> callBack.onSuccess(result));
                    return;
                }
            } catch (Exception e) {
                message = String.valueOf(e);
            }
            final int errorCode = code;
            final String errorMessage = message;
            main.post(() -> callBack.onError(errorCode, errorMessage));
        });
    }

    /** One page of an album's tracks: album_id, sort, page, count. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        baseGetRequest(HOST + "/openapi-gateway-app/albums/browse", params, callBack,
                body -> new Gson().fromJson(body, TrackList.class));
    }

    /** Tracks by id: ids, comma-separated. */
    public static void getBatchTracks(Map<String, String> params, IDataCallBack<BatchTrackList> callBack) {
        baseGetRequest(HOST + "/openapi-gateway-app/tracks/get_batch", params, callBack,
                body -> new Gson().fromJson(body, BatchTrackList.class));
    }

    private static String resolve(String url, Map<String, String> params) throws Exception {
        String host = System.getProperty("xmly.url", HOST);
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        StringBuilder sb = new StringBuilder(url.startsWith(HOST) ? host + url.substring(HOST.length()) : url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                sep = '&';
            }
        }
        return sb.toString();
    }
}
