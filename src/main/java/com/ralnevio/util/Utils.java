/*
 * Collects static helpers for the ad code: reading the host app's package details, checking
 * network and storage, building bitmaps and drawables, installing and deleting downloaded APKs,
 * listing installed user apps, and opening URLs in a chosen browser, an in-app HTML viewer or a
 * deeplink target. The only mutable state is mInstallApkFilePath, which installApk sets and
 * deleteAPKByFileName falls back on when given an empty name, so deleting the last install only
 * works after an install in the same process. Several helpers use reflection on hidden framework
 * classes and turn failures into null, false or a default value. parseAPK and parseAttribute
 * instead pass their failures to the caller.
 */
package com.ralnevio.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralnevio.ads.AdActivity;
import com.ralnevio.ads.AdWebView;
import com.ralnevio.ads.internal.ApkInfo;
import com.ralnevio.ads.internal.HTMLViewer;
import com.ralnevio.ads.listener.AdListener;
import com.ralnevio.data.AppInfo;
import com.ralnevio.engine.DownloadConfig;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members, so the single mutable field is shared by every caller in the process.
 */
public class Utils {

    /**
     * jump2Browser matches this package first, and an activity resolved from it wins over every
     * other candidate.
     */
    public static final String DEFAULT_BROWSER_PACKAGE = "com.android.browser";
    public static final String DEFAULT_BROWSER = "com.android.browser.BrowserActivity";

    public static final String DEFAULT_ANDROID_BROWSER_PACKAGE_FOR_HIGH_LEVEL = "com.android.chrome";
    public static final String DEFAULT_ANDROID_BROWSER_FOR_HIGH_LEVEL = "com.google.android.apps.chrome.Main";


    public  final static String TAG = "Utils";
    /**
     * 获取应用名称
     * 返回值：应用名称
     */
    public static String getAppName(Context context) {
        // Looks the label up through the application context's package name and returns null only
        // when the package manager cannot find that package.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a query fragment such as apppkg=com.example.app&appvcode=12. The package name is
     * URL-encoded and the version code is appended as a plain integer. Any failure yields null
     * rather than a partial string.
     */
    public static String getAppInfo(Context context){
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            String appPackageName = context.getPackageName();
            int appVersionCode = pkg.versionCode;
            StringBuilder buffer = new StringBuilder();
            buffer.append("apppkg=").append(URLEncoder.encode(appPackageName));
            buffer.append("&appvcode=").append(appVersionCode);
            return buffer.toString();
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Returns the current epoch time in milliseconds as decimal text, appending zeros when the
     * text is shorter than 13 characters.
     */
    public static String getCurrentsTime() {
        String currentTime = String.valueOf(System.currentTimeMillis());
        if (currentTime != null) {
            if (currentTime.length() < 13) {
                for (int i = 0; i < 13 - currentTime.length(); i++) {
                    currentTime += "0";
                }
            }
        }
        return currentTime;
    }



    /**
     * checkClass is used as a package name. If the package manager has no launch intent for it,
     * for example because it is not installed, nothing happens.
     */
    public static void launchApp(Context context,String checkClass) {
       Intent intent = null;
       PackageManager pkgMag = context.getPackageManager();
       intent = pkgMag.getLaunchIntentForPackage(checkClass);
       if (intent != null) {
           PBLog.d("App installed, try to launch it.");
           context.startActivity(intent);
       }
   }


	/**
	 * Suppresses the hidden API warning dialog shown on Android P and later.
	 */
	public static void closeAndroidPDialog(){
		// Below API level 28 the method does nothing.
		if(Build.VERSION.SDK_INT < 28) return;
		// Looks up a hidden constructor and makes it accessible, then discards the result. Any
		// failure is ignored so that the second block still runs.
		try {
			Class aClass = Class.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
		}
		// Gets this process's ActivityThread through its static currentActivityThread method and
		// sets its mHiddenApiWarningShown field to true. Any reflection failure is silently
		// ignored.
		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);

		} catch (Exception ex) {
		}
	}

	/**
	 * A null context gives an empty string. A failed lookup is logged and the empty default is
	 * kept.
	 */
	public static String getAppVersionName(Context context) {
		String versionName ="";
		if(context == null)return "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			PBLog.d("","get app versionname from PackageInfo failed.");
		}
		return versionName;
	}

	/**
	 * Falls back to 9 both for a null context and for a failed lookup, so is10System treats an
	 * unknown target as an old one.
	 */
	public static int getTargetVersion(Context context){
		int targetVersion = 9;
		if(context == null)return 9;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			targetVersion= packageInfo.applicationInfo.targetSdkVersion;
		} catch (Exception e) {
			PBLog.d("","get app TragetVersion from PackageInfo failed.");
		}
		return targetVersion;
	}

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network.
     * Otherwise it reports whether the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isConnected();
                }
                else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Determine is wifi network.
     *
     * @return true, is wifi network.
     */
    public static boolean isWifiNetwork(Context context) {
        // Needs a non-null context. It checks only the type of the active network, not whether
        // that network is connected.
        ConnectivityManager mConnectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isExternalStorageAvailable() {
        // Only the read-write mounted state counts, so a read-only mount gives false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the pixel height from the default display's metrics. getWindowWidth below does the
     * same for the width.
     */
    public static int getWindowHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Compares free space on primary external storage with binarySize in bytes, and returns false
     * when that storage is not mounted.
     */
    public static boolean hasEnoughSpace(long binarySize) {
        if (!isExternalStorageAvailable()) {
            return false;
        }
        String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs fs = new StatFs(sdRoot);

        long blockSize = fs.getBlockSize();
        long blocks = fs.getAvailableBlocks();

        // Both factors are long, so large volumes do not overflow. For example, 4096-byte blocks
        // times 250000 free blocks gives 1,024,000,000 bytes.
        long available = blockSize * blocks;
        return available >= binarySize;
    }

    /**
     * Appends DownloadConfig.DOWNLOAD_FOLDER_NAME to a storage root and creates the folder when it
     * is missing. Returns null when external storage is not mounted or the folder cannot be
     * created.
     */
    public static String getDownloadFolderPath(Context context) {
        if (!isExternalStorageAvailable()) {
            return null;
        }

        String sdRoot = Environment.getExternalStorageDirectory().getPath();
        int version = Build.VERSION.SDK_INT;
        // From API 29 the app's own external cache directory replaces the shared storage root, so
        // the folder lives under that directory there.
        if (version >= 29){//android 10
            sdRoot =  context.getExternalCacheDir().getAbsolutePath();
        }
        File folder = new File(sdRoot, DownloadConfig.DOWNLOAD_FOLDER_NAME);
        if (folder.exists()) {
            return folder.getPath();
        }

        if (!folder.mkdirs()) {
            return null;
        }
        return folder.getPath();
    }

    /**
     * Renders the drawable at its intrinsic size. Non-opaque drawables get ARGB_8888 to keep alpha
     * and opaque ones get the smaller RGB_565. A drawable with no intrinsic size reports -1, which
     * createBitmap rejects by throwing.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   //获取drawable的宽
        int height = drawable.getIntrinsicHeight(); //获取drawable的高
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it already
        // had.
        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Performs a blocking HTTP fetch with a 6-second connect timeout and decodes the response
     * body. Any failure, an undecodable body, or a call on the main thread (where the network
     * access throws) returns null.
     */
    public static Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            InputStream is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    public static Drawable scaleDrawable(Drawable drawable, int scaleWidth, int scaleHeight) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        // Each axis scales by target over intrinsic size. For example, a 100×50 drawable with a
        // 200×200 target gets scaleX 2.0 and scaleY 4.0, and the filtered createBitmap then yields
        // a 200×200 bitmap.
        float scaleX = (float) scaleWidth / width;
        float scaleY = (float) scaleHeight / height;
        matrix.postScale(scaleX, scaleY); //长和宽放大缩小的比例
        Bitmap resizedBitmap = Bitmap.createBitmap(oldbmp, 0, 0, width, height,
                matrix, true);
        // This constructor takes no Resources, so the drawable uses the default density rather
        // than the device's.
        return new BitmapDrawable(resizedBitmap);
    }

    /**
     * Path of the last APK handed to installApk. deleteAPKByFileName deletes this file when it is
     * called with an empty name.
     */
    public static String mInstallApkFilePath;

    /**
     * Checks at run time whether the androidx FileProvider class is present, so installApk can
     * choose between a content URI and a file URI.
     */
    public static boolean isFileProviderExist() {
        try {
            Class.forName("androidx.core.content.FileProvider");
            return true;
        } catch (ClassNotFoundException e) {
            // Ignored
        }
        return false;
    }

    /**
     * Opens the system package installer for filePath in a new task and also passes the path in
     * the fileName extra. Any failure, including a missing provider authority, is logged and
     * swallowed.
     */
    public static void installApk(final Context context, final String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fileName", filePath);

            final File file = new File(filePath);

            Uri uri;
            // Uses a content URI from the provider with authority <package>.fileprovider, plus a
            // read grant, only when the device and the app's target are both API 24 or higher and
            // FileProvider exists. Otherwise it uses a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N
                    && isFileProviderExist()) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");

            context.startActivity(intent);

            // Recorded only after startActivity returns, so a failed launch leaves the previous
            // path in place.
            mInstallApkFilePath = filePath;
        } catch (Exception e) {
            PBLog.e("view", e);
        }
    }

    /**
     * With a null or empty fileName, deletes the file at the last installApk path, or does nothing
     * if none was recorded. With a name, resolves it inside the download folder. Files that do not
     * exist are left alone, and the delete result is ignored.
     */
    public static void deleteAPKByFileName(Context context, String fileName) {
        File apkFile = null;
        if (TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(mInstallApkFilePath)) {
                return;
            } else {
                apkFile = new File(mInstallApkFilePath);
            }
        } else {
            apkFile = new File(Utils.getDownloadFolderPath(context), fileName);
        }
        if (apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }

    }

    public static boolean isSystemApp(PackageInfo pi) {

        // FLAG_SYSTEM marks preinstalled packages. isSystemUpdateApp below tests
        // FLAG_UPDATED_SYSTEM_APP, which is set once such a package has been updated.
        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return isSysApp;
    }

    public static boolean isSystemUpdateApp(PackageInfo pi) {

        boolean isSysUpd = (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        return isSysUpd;
    }
    /**
     * Reads lastUpdateTime by reflection, which equals the first install time until the app is
     * updated. When the field is missing or unreadable, the current time in milliseconds is
     * returned instead.
     */
    public static long getInstallTime(PackageInfo packageInfo) {

        long time = System.currentTimeMillis();
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            try {
                Field field = packageInfo.getClass().getField(
                        "lastUpdateTime");
                if (field != null) {
                    Object value = field.get(packageInfo);
                    if (value != null) {
                        time = ((Long) value).longValue();
                    }
                }

            } catch (Exception e) {

            }
        }
        return time;
    }

    /**
     * Builds one AppInfo per installed package that is neither a system app nor an updated system
     * app. Each entry holds the package name, version name and code, label, and the time from
     * getInstallTime, with apk left empty. Order follows the package manager's list.
     */
    public static List<AppInfo> getInstallApps(Context context) {
        LinkedList<AppInfo> infos = new LinkedList<AppInfo>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packinfos = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);

        for (PackageInfo packageInfo : packinfos) {
            boolean isSystemOrUpdate = Utils.isSystemApp(packageInfo) || Utils.isSystemUpdateApp(packageInfo);
            // System packages and updated system packages are skipped.
            if (isSystemOrUpdate) {
            } else {

                AppInfo applicationInfo = new AppInfo();
                applicationInfo.pkg = packageInfo.packageName;
                applicationInfo.apk = "";
                applicationInfo.vern = packageInfo.versionName;//版本名（String 类型
                applicationInfo.verc = packageInfo.versionCode;// 版本号（Integer 类型
                applicationInfo.appname = packageInfo.applicationInfo.loadLabel(pm).toString();
                applicationInfo.tms = getInstallTime(packageInfo);
                infos.add(applicationInfo);
            }
        }
        return infos;
    }

    /**
     * Opens url in one browser activity chosen from those that resolve a VIEW intent for it. When
     * none qualifies, it falls back to a generic VIEW intent. Any exception along the way ends in
     * a short toast instead of reaching the caller.
     */
    public static void jump2Browser(Context context, String url) {
        if (context == null) {
            return;
        }
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            String urlStr = url;
            PackageManager pm = context.getPackageManager();

            Uri uri = Uri.parse(urlStr);
            intent.setData(uri);

            List<ResolveInfo> resolveList = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            ActivityInfo systemBrowserInfo = null;
            ActivityInfo huaweiBuiltBrowserInfo = null;
            ActivityInfo chromeBrowserInfo = null;
            ArrayList<ActivityInfo> resultSet = new ArrayList<ActivityInfo>();
            // Each resolved activity fills at most one slot. A later match for the same package
            // overwrites an earlier one, and resultSet keeps the other BrowserActivity classes in
            // resolution order.
            for (ResolveInfo resolveInfo : resolveList) {
                ActivityInfo targetBrowserInfo = resolveInfo.activityInfo;
                if (DEFAULT_BROWSER_PACKAGE.equals(targetBrowserInfo.packageName)) {
                    systemBrowserInfo = targetBrowserInfo;
                } else if ("com.huawei.browser".equals(targetBrowserInfo.packageName)) {
                    huaweiBuiltBrowserInfo = targetBrowserInfo;
                } else if ("com.android.chrome".equals(targetBrowserInfo.packageName)){
                    chromeBrowserInfo = targetBrowserInfo;
                }
                else if (targetBrowserInfo.name.contains("BrowserActivity")) {
                    resultSet.add(targetBrowserInfo);
                }
            }

            // Priority order: the platform browser package, then the vendor browser but only when
            // the lower-cased Build.BRAND contains that vendor's name, then the third fixed
            // package, then the first collected BrowserActivity.
            ActivityInfo targetBrowserInfo = null;
            if (null != systemBrowserInfo) { // 优先使用系统自带Browser
                targetBrowserInfo = systemBrowserInfo;
            } else if (Build.BRAND.toLowerCase().contains("huawei") && null != huaweiBuiltBrowserInfo) { // 华为
                targetBrowserInfo = huaweiBuiltBrowserInfo;
            }
            else if (null != chromeBrowserInfo) {//chrome
                targetBrowserInfo = chromeBrowserInfo;
            }
            else if (!resultSet.isEmpty()) {
                targetBrowserInfo = resultSet.get(0);
            }

            if (targetBrowserInfo != null) {
                // Starts from the chosen package's launch intent and overrides its action,
                // category, component and data, so the URL opens in the exact activity selected
                // above.
                Intent vIntent = pm.getLaunchIntentForPackage(targetBrowserInfo.packageName);
                ComponentName componentName = new ComponentName(targetBrowserInfo.packageName, targetBrowserInfo.name);
                vIntent.setAction(Intent.ACTION_VIEW);
                vIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                vIntent.setComponent(componentName);
                vIntent.setData(uri);

                context.startActivity(vIntent);
            } else {

                // Lets the system choose any VIEW handler. NEW_TASK is needed because the context
                // may not be an Activity.
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browseIntent.addCategory("android.intent.category.DEFAULT");

                // Started once; with no handler at all it throws, and the catch shows the toast.
                context.startActivity(browseIntent);
            }


        } catch (Exception e) {
            Toast.makeText(context, "没有匹配的程序", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates a throwaway AdWebView only to read its default user-agent string. Returns an empty
     * string if construction fails, for example when called off the main thread.
     */
    public static String getUserAgent(Context mContext) {

        try {
            AdWebView webView = new AdWebView(mContext);
            String ua=  webView.getSettings().getUserAgentString();
            return ua;
        } catch (Exception e) {
            PBLog.d(TAG, e.toString());
        }
        return "";
    }


    public static HTMLViewer openH5(Context context, String mAdMarkup, final boolean isPkg,AdListener listener) {
        HTMLViewer htmlViewer = null;
        String deepUrl = mAdMarkup.replace("coco://openInteract?redirect=", "");
        if (deepUrl != null) {
            String url = Uri.decode(deepUrl);
            htmlViewer = new HTMLViewer(context, url, isPkg);
            if (listener != null) {
                htmlViewer.setAdListener(listener);
            }
            htmlViewer.show();
        }

        return htmlViewer;
    }


    /**
     * Starts AdActivity in a new task, passing isRotate under the adtype extra and the address
     * under the url extra.
     */
    public static void openH5Activity(Context context, int isRotate, String url, final boolean isPkg) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("adtype", isRotate);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }



	/**
	 * True only when both the app's target SDK and the device are at API 29 or above. Because
	 * getTargetVersion falls back to 9, an unreadable target gives false.
	 */
	public static boolean is10System(Context context){
		boolean isTen = false;
		try {
			int targetVersion = getTargetVersion(context);
			int deviceVersion = Build.VERSION.SDK_INT;
			if (targetVersion >= 29 && deviceVersion >= 29) {
				isTen = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return isTen;
	}



	/**
	 * fileName is a path relative to the app's assets folder. A missing or undecodable asset is
	 * logged and null is returned.
	 */
	public static Drawable getDrawable(Context context, String fileName) {
        Drawable drawable = null;
        AssetManager am = context.getAssets();
        try {
            InputStream inputStream = am.open(fileName);
            drawable = BitmapDrawable.createFromStream(inputStream, null);
        } catch (Exception e) {
          PBLog.d(TAG,"get resource:"+fileName+" from asset failed.");
        }
        return drawable;
    }

    /**
     * Appends each element of the array stored under key to listStr as a string, after any
     * existing entries. A missing key, a non-array value or an empty array leaves the list
     * unchanged.
     */
    public static void parseDataFormJSONArray(JSONObject jsonObject, String key, ArrayList<String> listStr) {
        if (jsonObject.has(key)) {
            JSONArray jsonArray = jsonObject.optJSONArray(key);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++)
                    listStr.add(jsonArray.optString(i));
                    
            }
        }
    }

	public static boolean isTabletDevice(Context context) {
		// Verify that the device is a tablet
		if (Build.VERSION.SDK_INT >= 11) {
			// Ask the configuration whether the screen is at least large
			Configuration configuration = context.getResources().getConfiguration();
			try {
				// The argument 3 is Configuration.SCREENLAYOUT_SIZE_LARGE, so large and xlarge
				// screens count as tablets. Below API 11, or on any reflection failure, the answer
				// is false.
				Method isLayoutSizeAtLeastMethod = configuration.getClass().getMethod("isLayoutSizeAtLeast", int.class);
				return (Boolean) isLayoutSizeAtLeastMethod.invoke(configuration, 3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * Reads the icon, label and package name of an APK file that need not be installed, using the
	 * hidden PackageParser and a separate AssetManager through reflection. Returns null when
	 * parsing yields no package or no application info. Reflection failures propagate as the
	 * declared exceptions.
	 */
	public static ApkInfo parseAPK(Context context, File apkFile)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        ApkInfo apkInfo = new ApkInfo();

        String path = apkFile.getAbsolutePath();

        // Instantiate the hidden PackageParser via reflection
        Class<?> packageParserClass = Class
                .forName("android.content.pm.PackageParser");
        Constructor<?> packageParserConstructor;
        Object packageParser;
        // From API 21 the parser has a no-argument constructor and parsePackage takes (File, int).
        // Earlier levels take the archive path in the constructor and (File, String,
        // DisplayMetrics, int) in parsePackage.
        if (Build.VERSION.SDK_INT >= 21) {
            packageParserConstructor = packageParserClass.getConstructor();
            packageParser = packageParserConstructor.newInstance();
        } else {
            packageParserConstructor = packageParserClass
                    .getConstructor(new Class[] { String.class });
            packageParser = packageParserConstructor
                    .newInstance(new Object[] { path });
        }

        // Parse the archive into a PackageParser.Package
        Method packageParser_parsePackageMtd;
        Object packageInfo;
        int flags = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            packageParser_parsePackageMtd = packageParserClass.getDeclaredMethod(
                    "parsePackage", new Class[] { File.class, int.class });
            packageInfo = packageParser_parsePackageMtd.invoke(packageParser,
                    new Object[] { new File(path), flags });
        } else {
            packageParser_parsePackageMtd = packageParserClass.getDeclaredMethod(
                    "parsePackage", new Class[] { File.class, String.class,
                            DisplayMetrics.class, int.class });
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            packageInfo = packageParser_parsePackageMtd.invoke(packageParser,
                    new Object[] { new File(path), path, displayMetrics, flags });
        }

        if (null == packageInfo) {
            return null;
        }

        // The parsed package is a hidden nested type, so its applicationInfo field is read by
        // reflection.
        Field applicationInfoField = packageInfo.getClass().getDeclaredField(
                "applicationInfo");
        if (null == applicationInfoField.get(packageInfo)) {
            return null;
        }
        ApplicationInfo info = (ApplicationInfo) applicationInfoField
                .get(packageInfo);

        // Build an AssetManager pointing at the APK so its resources can be read
        Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
        // A fresh AssetManager pointed at the APK through addAssetPath makes resource IDs from the
        // archive's manifest resolve against that archive rather than the host app.
        Object assetMagCt = assetMagCls.newInstance();

        Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(
                "addAssetPath", new Class[] { String.class });
        assetMag_addAssetPathMtd.invoke(assetMagCt, new Object[] { path });

        Class<Resources> resCls = Resources.class;
        Resources context_Resources = context.getResources();
        // The Resources object reuses the host's display metrics and configuration, so the icon
        // and label are chosen for the current density and locale.
        Constructor<Resources> resCt = resCls.getConstructor(
                assetMagCt.getClass(), context_Resources.getDisplayMetrics()
                        .getClass(), context_Resources.getConfiguration()
                        .getClass());
        Resources mResources = (Resources) resCt.newInstance(assetMagCt,
                context_Resources.getDisplayMetrics(),
                context_Resources.getConfiguration());

        if (null != info) {
            // A zero resource ID means the manifest names no such resource. With no label
            // resource, the file name, such as app-release.apk, becomes the label.
            if (info.icon != 0) {
                apkInfo.icon = mResources.getDrawable(info.icon);
            }
            if (info.labelRes != 0) {
                apkInfo.label = (String) mResources.getText(info.labelRes);
            } else {
                apkInfo.label = apkFile.getName();
            }
            apkInfo.packageName = info.packageName;
        }

        return apkInfo;
    }

    public static boolean parseBooleanAttribute(String attributeName,
            Context context, AttributeSet attrs) {
        String ns = "http://schemas.android.com/apk/lib/com.ralnevio.ads";
        return attrs.getAttributeBooleanValue(ns, attributeName, false);
    }

    public static String parseAttribute(String attributeName, Context context,
            AttributeSet attrs, boolean required) throws Exception {
        String ns = "http://schemas.android.com/apk/lib/com.ralnevio.ads";
        String resPackageName = null;
        String value = attrs.getAttributeValue(ns, attributeName);
        if (value != null) {
            resPackageName = context.getPackageName();
            // A value such as @android:string/ok is split into package android and @string/ok. A
            // plain @string/name keeps the host package.
            if (value.matches("^@([^:]+)\\:(.*)$")) {
                resPackageName = value.replaceFirst("^@([^:]+)\\:(.*)$", "$1");
                value = value.replaceFirst("^@([^:]+)\\:(.*)$", "@$2");
            }
        }
        if (value != null && value.startsWith("@string/")) {
            String resId = value.substring("@string/".length());
            TypedValue typedValue = new TypedValue();
            try {
                // Looks the resource up by its full package:type/name and follows references, so
                // an alias string resolves to its final text.
                context.getResources().getValue(
                        resPackageName + ":string/" + resId,
                        typedValue
                        , true);

            } catch (Resources.NotFoundException e) {
                throw new Exception("Could not find resource for "
                        + attributeName + ": " + value);
            }
            if (typedValue.string == null) {
                throw new Exception("Resource " + attributeName
                        + " was not a string: " + typedValue);

            } else {
                value = typedValue.string.toString();
            }
        }
        // Checked after resolution, so an absent optional attribute simply returns null.
        if (required && value == null) {
            throw new Exception("Required XML attribute \"" + attributeName
                    + "\" missing");
        }
        return value;
    }

    /**
     * Uses the public getPackageArchiveInfo rather than reflection. Returns an empty string when
     * the file cannot be parsed.
     */
    public static String parseAPKPackage(String apkFile, Context context) {
        String apkPackageName = "";
        PackageInfo info;
        PackageManager pm = context.getPackageManager();
        info = pm.getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            apkPackageName = info.applicationInfo.packageName;
        }
        return apkPackageName;
    }

    /**
     * Passes the File's path as given, not its absolute path.
     */
    public static String parseAPKPackage(File apkFile, Context context) {
        return parseAPKPackage(apkFile.getPath(), context);
    }

    /**
     * Draws an opaque rounded rectangle with corner radius pixels on a transparent canvas, then
     * draws the source with SRC_IN so only source pixels inside the rectangle remain. The grey
     * only shapes the mask and never shows. The output has the source's width and height.
     */
    public static Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {
        // 获取图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建输出的bitmap
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);// 并创建相关画布
        // 创建矩形，和圆角矩形
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置抗锯齿
        canvas.drawARGB(0, 0, 0, 0);// 用0颜色填充，用于擦抹原图以便重画

        int color = 0xff424242;// 深灰色
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画出圆角矩形

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 只保留圆角矩形内的原图
        canvas.drawBitmap(bitmap, rect, rect, paint);// 设置原图也进该画布
        return output;
    }
    /**
     * 通过deeplink唤起应用，成功返回400，失败返回51
     * */
    public static int wakeUpAPP(Context mContext, String url) {
        // Logs the raw deeplink before anything else.
        Log.e("AdData","deeplink="+url);
        Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW);
        deeplinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        deeplinkIntent.setData(Uri.parse(url));
        PackageManager pm = mContext.getPackageManager();
        // Flags 0 lists all matching activities, including those without CATEGORY_DEFAULT, which
        // startActivity requires. A non-empty list therefore does not guarantee a successful
        // start, and that case is caught below.
        List<ResolveInfo> activities = pm.queryIntentActivities(deeplinkIntent, 0);
        boolean isIntentSafe = !activities.isEmpty();
        if (isIntentSafe) {
            try {
                mContext.startActivity(deeplinkIntent);
                return 400;
            } catch (Exception e) {
                e.printStackTrace();
                PBLog.e("AdData","evt=51");
                return 51;
            }

        } else {
            PBLog.e("AdData","evt=51");
            return 51;
        }
    }
}
