/*
 * Caches the latest version update message in two places: the static cachedJson and a string in
 * shared preferences under share_version_update_msg. saveVersionInfo writes both and
 * clearVersionInfo empties both. loadVersionInfo reads the static copy first and parses the stored
 * string only when that copy is null, as after a process restart. hasNewVersion builds on
 * loadVersionInfo to compare the cached code with the installed version code. getCachePath
 * separately maps a url to a file path, and one instance is made lazily through
 * Companion.getInstance.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.SharedPrefs;

import com.pelritec.readbook.bean.VersionUpdateBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import java.io.File;

import org.json.JSONObject;

/**
 * app 版本更新缓存
 */
public final class VersionCache {
    /**
     * The application context taken in the constructor; getCachePath, preferences and the version
     * code lookup all read it.
     */
    public Context context;
    /**
     * 应用版本更新
     */
    public static JSONObject cachedJson;

    /**
     * Holds the singleton. cachedJson is static as well, so every instance sees the same cached
     * message.
     */
    public static VersionCache instance;

    public static final Companion companion = new Companion(null);

    public static final VersionCache getInstance() {
        return instance;
    }

    public static final void setInstance(VersionCache versionCache) {
        instance = versionCache;
    }

    public VersionCache(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Storing the application context keeps the singleton from holding the caller's activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The path is the FileUtils cache path, a separator, then whatever AppUtils.md5 returns for
     * the url, so the file name depends only on the url.
     */
    public final String getCachePath(String str) {
        Intrinsics.checkParameterIsNotNull(str, "url");
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        StringBuilder append = new StringBuilder().append(FileUtils.INSTANCE.getCachePath(context)).append(File.separator);
        AppUtils appUtils = AppUtils.INSTANCE;
        return append.append(appUtils.md5(str)).toString();
    }

    /**
     * 保存升级消息
     */
    public final void saveVersionInfo(VersionUpdateBean versionUpdateBean) {
        // This null check sits outside the try, so a null bean throws to the caller instead of
        // being logged.
        Intrinsics.checkParameterIsNotNull(versionUpdateBean, "versionUpdateBean");
        try {
            // A fresh object replaces the old one, so no key from an earlier message survives. If
            // getData returns null, the check below throws and the exception is logged. cachedJson
            // is then left as this empty object and the stored string is unchanged, so
            // loadVersionInfo returns null because the object has no keys.
            cachedJson = new JSONObject();
            JSONObject jSONObject = cachedJson;
            if (jSONObject == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            VersionUpdateBean.DataBean data = versionUpdateBean.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) data, "versionUpdateBean.data");
            // These five keys must match the ones loadVersionInfo reads. A null field leaves its
            // key out, because JSONObject.put with a null value removes the key, and
            // loadVersionInfo then fails on getString and returns null.
            jSONObject.put("code", data.getCode());
            JSONObject jSONObject2 = cachedJson;
            if (jSONObject2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            VersionUpdateBean.DataBean data2 = versionUpdateBean.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) data2, "versionUpdateBean.data");
            jSONObject2.put("msg", data2.getMsg());
            JSONObject jSONObject3 = cachedJson;
            if (jSONObject3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            VersionUpdateBean.DataBean data3 = versionUpdateBean.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) data3, "versionUpdateBean.data");
            jSONObject3.put("url", data3.getUrl());
            JSONObject jSONObject4 = cachedJson;
            if (jSONObject4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            VersionUpdateBean.DataBean data4 = versionUpdateBean.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) data4, "versionUpdateBean.data");
            jSONObject4.put("platform", data4.getPlatform());
            JSONObject jSONObject5 = cachedJson;
            if (jSONObject5 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            VersionUpdateBean.DataBean data5 = versionUpdateBean.getData();
            Intrinsics.checkExpressionValueIsNotNull((Object) data5, "versionUpdateBean.data");
            jSONObject5.put("channel_id", data5.getChannel_id());
            SharedPrefs sharedPrefs = SharedPrefs.instance;
            Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
            // String.valueOf writes the object's JSON text, which loadVersionInfo parses back once
            // the static copy is gone.
            sharedPrefs.putString(context, "share_version_update_msg", String.valueOf(cachedJson));
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    /**
     * 清除升级消息
     */
    public final void clearVersionInfo() {
        // The saved string is emptied and cachedJson is dropped. So loadVersionInfo returns null
        // until a new message is saved.
        cachedJson = null;
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
        sharedPrefs.putString(context, "share_version_update_msg", "");
    }

    /**
     * 加载版本更新消息
     *
     * @return 更新消息
     */
    public final VersionUpdateBean loadVersionInfo() {
        // Returns a new bean on each call. It returns null when nothing is stored, the stored text
        // is empty or malformed, the object has no keys, or any of the five keys is missing.
        try {
            if (cachedJson == null) {
                SharedPrefs sharedPrefs = SharedPrefs.instance;
                Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
                String saved = sharedPrefs.getString(context, "share_version_update_msg", "");
                // An empty stored string, as clearVersionInfo leaves, keeps cachedJson null, so
                // the method returns null.
                if (!TextUtils.isEmpty(saved)) {
                    // Malformed text throws JSONException, which is logged. cachedJson stays null,
                    // so the next call parses the same text again.
                    cachedJson = new JSONObject(saved);
                }
            }
            if (cachedJson == null) {
                return null;
            }
            JSONObject jSONObject = cachedJson;
            if (jSONObject == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (jSONObject.length() > 0) {
                VersionUpdateBean versionUpdateBean = new VersionUpdateBean();
                versionUpdateBean.setData(new VersionUpdateBean.DataBean());
                VersionUpdateBean.DataBean data = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "versionUpdateBean.data");
                JSONObject jSONObject2 = cachedJson;
                if (jSONObject2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A missing key throws here and null is returned. cachedJson keeps the incomplete
                // object, though, so every later call fails the same way until a save or clear
                // replaces it.
                data.setCode(jSONObject2.getString("code"));
                VersionUpdateBean.DataBean data2 = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data2, "versionUpdateBean.data");
                JSONObject jSONObject3 = cachedJson;
                if (jSONObject3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                data2.setMsg(jSONObject3.getString("msg"));
                VersionUpdateBean.DataBean data3 = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data3, "versionUpdateBean.data");
                JSONObject jSONObject4 = cachedJson;
                if (jSONObject4 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                data3.setUrl(jSONObject4.getString("url"));
                VersionUpdateBean.DataBean data4 = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data4, "versionUpdateBean.data");
                JSONObject jSONObject5 = cachedJson;
                if (jSONObject5 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                data4.setPlatform(jSONObject5.getString("platform"));
                VersionUpdateBean.DataBean data5 = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data5, "versionUpdateBean.data");
                JSONObject jSONObject6 = cachedJson;
                if (jSONObject6 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                data5.setChannel_id(jSONObject6.getString("channel_id"));
                return versionUpdateBean;
            }
        } catch (Exception e) {
            AppLogger.instance.logException(e);
            return null;
        }
        return null;
    }

    /**
     * 检查是否有新版本
     *
     * @return 结果
     */
    public final boolean hasNewVersion() {
        // Example: a cached code 1.2.3 becomes 123 once the dots are removed, and it counts as new
        // only if DeviceInfo.getVersionCode returns less than 123. An empty code gives false. A
        // code that still does not parse as an int throws NumberFormatException, which is logged,
        // and that also gives false.
        try {
            VersionUpdateBean versionUpdateBean = loadVersionInfo();
            if (versionUpdateBean != null) {
                VersionUpdateBean.DataBean data = versionUpdateBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "versionUpdateBean.data");
                String code = data.getCode();
                if (!TextUtils.isEmpty(code)) {
                    Intrinsics.checkExpressionValueIsNotNull((Object) code, "code");
                    if (Integer.parseInt(code.replace(".", "")) > DeviceInfo.INSTANCE.getVersionCode(context)) {
                        return true;
                    }
                }
                return false;
            }

        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
        // Reached when no message is cached or when anything above throws.
        return false;
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses the same double-checked creation as StatReporter. The context is used only for the
         * first instance, and later calls return that instance whatever context they pass.
         */
        public final VersionCache getInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (VersionCache.getInstance() == null) {
                synchronized (VersionCache.class) {
                    if (VersionCache.getInstance() == null) {
                        setInstance(new VersionCache(context));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            VersionCache versionCache = VersionCache.getInstance();
            if (versionCache == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return versionCache;
        }
    }
}
