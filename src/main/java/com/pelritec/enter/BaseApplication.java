/*
 * Application entry point that runs one-time global setup in onCreate and publishes itself through
 * a static instance. The same TLS-configured OkHttpClient builder feeds Picasso's downloader.
 * WebView data is split per process on newer Android versions. Crash handling, SDKs, channel
 * tagging, logging, device id, audio and ads are then started in a fixed sequence. Every step sits
 * inside one try block, so an exception in any step skips all the steps after it.
 */
package com.pelritec.enter;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import app.base.boot.init.BootstrapHelper;
import app.ssl.AppHostnameVerifier;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.CrashHandler;
import app.util.DeviceIdHelper;
import app.util.SharedPrefs;
import app.base.util.net.SslSocketFactoryProvider;
import app.analytics.Analytics;
import app.audio.AudioSdkInitializer;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;

import com.ralnevio.ads.ChanceAd;
import com.squareup.picasso.Picasso;

import core.sdk.SdkInit;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    /**
     * Assigned at the start of onCreate and read by later steps through the instance reference. It
     * is null before onCreate runs.
     */
    public static BaseApplication instance ;

    /**
     * Applies the custom socket factory and hostname verifier. If either throws, the failure is
     * logged and a client with OkHttp's default TLS settings is returned.
     */
    public final OkHttpClient createOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        try {
            builder.sslSocketFactory(SslSocketFactoryProvider.Companion.getSocketFactory());
            builder.hostnameVerifier(new AppHostnameVerifier(this));
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }

        return builder.build();
    }

    public final void initPicasso() {
        try {
            Picasso.Builder builder = new Picasso.Builder(this);
            builder.downloader(new OkHttp3Downloader(createOkHttpClient()));

            // maxMemory is a long and may exceed the int range, so it is capped before conversion.
            // For example, a 512 MiB heap limit gives a 128 MiB cache.
            int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
            int memoryCacheSize = maxMemory / 4;
            builder.memoryCache(new LruCache(memoryCacheSize));

            builder.executor(Executors.newFixedThreadPool(10));
            // Picasso allows its singleton to be set only once; a repeated call throws, and the
            // catch logs it.
            Picasso.setSingletonInstance(builder.build());
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    public void initWebView() {
        try {
            // From Android P, processes cannot share one WebView data directory. Any process other
            // than the main one, whose name equals the package name, gets its own suffix.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = AppUtils.INSTANCE.getProcessName(this, android.os.Process.myPid());
                if (!getPackageName().equals(processName))
                    WebView.setDataDirectorySuffix(processName);
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        try {
            instance = this ;
            //初始化
            BootstrapHelper.INSTANCE.init(instance);

            // Init Web View
            initWebView();

            // Init Crash Handler
            CrashHandler.getInstance(instance);

            //初始化
            SdkInit.init(this) ;

            // Init User Agent
            AppUtils.INSTANCE.getUserAgent(instance);

            // The same channel string is stored in preferences and given to the event tracker, so
            // the two stay consistent.
            SharedPrefs.Companion.putString(instance, AppConfig.KeyProvider.getChannelKey(), "yingyongbao");

            Analytics.EventTracker.getInstance(instance).setChannel("yingyongbao");

            // Init App Logger
            AppLogger.Companion.setDebugEnabled(true);

            // Init Picasso
            initPicasso();

            DeviceIdHelper.Companion.getInstance(instance).initEntry();

            // Init Audio SDK
            AudioSdkInitializer.Companion.getInstance(this).initSdk();

            ChanceAd.init(this);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }
}
