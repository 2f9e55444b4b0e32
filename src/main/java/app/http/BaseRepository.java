/*
 * Holds the request state of one repository (cookie, encryption key, byte range and login flag)
 * and builds Retrofit clients whose OkHttp stack sends that state. buildRetrofit resolves the base
 * URL, adds converters and an RxJava2 call adapter, and attaches a client from newClientBuilder.
 * That client has 5-second timeouts, TLS checks that defer to the platform, and the shared
 * HeaderInterceptor. The interceptor keeps a reference to this object and reads its fields on each
 * request, so setters called after a Retrofit is built still change that Retrofit's later calls.
 * The Retrofit alias methods all end in buildRetrofit.
 */
package app.http;

import android.content.Context;

import app.util.AppLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BaseRepository {

    public Context context;
    /**
     * When this is empty and loggedIn is false, the interceptor sends the stored share_phpssid
     * preference instead.
     */
    public String cookie = "";
    /**
     * Uses the same fallback as cookie, with the stored encryption-key preference in its place;
     * the enkey header is sent even when the result is empty.
     */
    public String enKey = "";
    /**
     * Sent with a bytes= prefix, and only when non-empty; for example "100-" becomes the header
     * value "bytes=100-".
     */
    public String range = "";
    /**
     * Created once in the constructor and added to every client this repository builds.
     */
    public HeaderInterceptor interceptor;
    /**
     * When true, the interceptor no longer falls back to stored preferences for an empty cookie or
     * key, and sends the fields as they are.
     */
    public boolean loggedIn;

    public BaseRepository(Context context) {
        this.context = context;
        interceptor = new HeaderInterceptor(this);
    }

    public final OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // An exception in any step is logged and skips the steps after it. Because the interceptor
        // is added last, such a failure gives a client without the extra headers.
        try {
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            // The hostname verifier and the socket factory both defer to the platform's default
            // checks, as built in SystemTrustManager.
            builder.hostnameVerifier(new SystemTrustManager.SystemHostnameVerifier());
            builder.sslSocketFactory(SystemTrustManager.sslFactoryHolder.createSocketFactory());
            builder.addInterceptor(interceptor);
        } catch (Exception e) {
            AppLogger.ErrorLogger.logException(e);
        }
        return builder;
    }

    public final Retrofit buildRetrofit(String url) {
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // HttpUrl.get throws for a literal it can't parse. That exception, and any from baseUrl,
        // is logged, and build() below still runs with whatever the builder holds by then.
        try {
            // The JVM property backend.url (e.g. http://127.0.0.1:8080/) replaces the literal's scheme, host and port.
            if (System.getProperty("backend.url") != null) url = System.getProperty("backend.url").replaceAll("/+$", "") + HttpUrl.get(url).encodedPath();
            // With the override, trailing slashes are removed from the property and the literal's
            // encoded path, which starts with a slash, is appended, so exactly one slash joins the
            // two parts.
            retrofit.baseUrl(url);
            // Retrofit tries converter factories in the order they were added, and Gson accepts
            // any type. Scalars must come first so that String and primitive bodies are read as
            // plain text.
            retrofit.addConverterFactory(ScalarsConverterFactory.create());
            retrofit.addConverterFactory(GsonConverterFactory.create());
            retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit.client(newClientBuilder().build());
        } catch (Exception e) {
            AppLogger.ErrorLogger.logException(e);
        }
        return retrofit.build();
    }

    /** A page of the backend's web/ folder that the code builds from a host literal: backend.url applies as to the calls. */
    public static String webUrl(String url) {
        String base = System.getProperty("backend.url");
        // replaceFirst removes the scheme, host and any port from the literal and keeps the path
        // and query. A literal without an http or https prefix is appended unchanged after the
        // trimmed base.
        return base == null ? url : base.replaceAll("/+$", "") + url.replaceFirst("^https?://[^/]+", "");
    }

    // The other names callers use for buildRetrofit, as instance and static forms.
    public final Retrofit createRetrofit(String url) { return buildRetrofit(url); }
    public final Retrofit getRetrofit(String url) { return buildRetrofit(url); }
    public final Retrofit retrofitFor(String url) { return buildRetrofit(url); }
    public static Retrofit createRetrofit(BaseRepository repository, String url) { return repository.buildRetrofit(url); }
    public static Retrofit retrofitOf(BaseRepository repository, String url) { return repository.buildRetrofit(url); }
    public static Retrofit accessRetrofit(BaseRepository repository, String url) { return repository.buildRetrofit(url); }
    public static Retrofit buildRetrofit(BaseRepository repository, String url) { return repository.buildRetrofit(url); }

    /**
     * setEncryptKey sets enKey, and setSignEnabled sets the loggedIn flag that decides the
     * interceptor's fallbacks.
     */
    public final void setEncryptKey(String enKey) { setEnKey(enKey); }
    public final void setSignEnabled(boolean loggedIn) { setLoggedIn(loggedIn); }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public final Context getContext() {
        return context;
    }

    public final void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public final String getCookie() {
        return cookie;
    }

    public final void setEnKey(String enKey) {
        this.enKey = enKey;
    }

    public final String getEnKey() {
        return enKey;
    }

    public final void setRange(String range) {
        this.range = range;
    }

    public final String getRange() {
        return range;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }
}
