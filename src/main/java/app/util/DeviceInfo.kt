package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

object DeviceInfo {
    fun getBrand(): String {
        return Build.BRAND.uppercase(Locale.getDefault())
    }

    fun getAndroidId(context: Context): String {
        return try { Settings.System.getString(context.contentResolver, "android_id") ?: "" } catch (ignore: Exception) { "" }
    }

    fun getPackageNameFromApk(path: String, context: Context): String {
        try {
            val packageArchiveInfo = context.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
            if (packageArchiveInfo != null) {
                return packageArchiveInfo.applicationInfo!!.packageName
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

        return ""
    }

    fun installApk(context: Context, filePath: String) {
        try {
            val apkIntent = Intent(android.content.Intent.ACTION_VIEW)
            apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            apkIntent.putExtra("fileName", filePath)
            val apkFile = File(filePath)
            var uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && hasFileProvider()) {
                apkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val authority = context.packageName + ".fileprovider"
                uri = FileProvider.getUriForFile(context, authority, apkFile)
            } else {
                uri = Uri.fromFile(apkFile)
            }
            apkIntent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(apkIntent)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    fun hasFileProvider(): Boolean {
        return try { Class.forName("androidx.core.content.FileProvider"); true } catch (e: ClassNotFoundException) { false }
    }

    fun getPaddedTimestamp(): String {
        var timeStamp = System.currentTimeMillis().toString()
        try {
            val timeStampLength = timeStamp.length
            // pad it with trailing zeros to 13 characters
            if (timeStampLength < 13) {
                val paddingLength = 13 - timeStampLength
                for (i in 0 until paddingLength) {
                    timeStamp += "0"
                }
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
        return timeStamp
    }

    @SuppressLint("MissingPermission")
    fun getDeviceId(context: Context): String {
        try {
            val permission = context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
            if (permission == PackageManager.PERMISSION_GRANTED) {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager ?: return ""
                return tm.deviceId
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getModel(): String { return Build.MODEL }

    fun getMacAddress(mContext: Context): String {
        var sAddr: String? = ""
        try {
            val permission = mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
            if (permission == PackageManager.PERMISSION_GRANTED) {
                val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val info = wifiManager.connectionInfo
                if (info != null) {
                    sAddr = info.macAddress
                    if (sAddr == "02:00:00:00:00:00") {
                        sAddr = getBssid(mContext)
                    }
                } else {
                    sAddr = ""
                }
            } else {
                sAddr = ""
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }

        return sAddr?.replace(":".toRegex(), "") ?: ""
    }

    fun getScreenBrightness(mContext: Context): Int {
        var screenBrightnessInt = 0
        val contentResolver = mContext.contentResolver
        try {
            screenBrightnessInt = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        return screenBrightnessInt
    }

    fun getOsVersion(): String { return Build.VERSION.RELEASE }

    fun getSerial(): String {
        var serial: String
        try {
            if (Build.VERSION.SDK_INT >= 9) {
                if (Build.VERSION.SDK_INT < 26) return Build.SERIAL
                try {
                    val clazz = Class.forName("android.os.Build")
                    val method = clazz.getMethod("getSerial")
                    serial = method.invoke(clazz) as String
                } catch (ignored: Throwable) {
                    serial = ""
                }
            } else {
                return ""
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
            return ""
        }

        return serial
    }

    fun getBssid(context: Context): String {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager ?: return "02:00:00:00:00:00"
        return try {
            val scanResults = wifi.scanResults
            val info = wifi.connectionInfo
            if (scanResults != null && info != null && info.bssid != null) {
                val size = scanResults.size
                for (i in 0 until size) {
                    val ap = scanResults[i]
                    if (info.bssid == ap.BSSID) {
                        return ap.BSSID
                    }
                }
            }
            "02:00:00:00:00:00"
        } catch (ignore: Exception) {
            AppLogger.logException(ignore)
            "02:00:00:00:00:00"
        }
    }

    fun getVersionCode(context: Context): Int {
        return try { context.packageManager.getPackageInfo(context.packageName, 0)?.versionCode ?: 0 } catch (ex: Exception) { AppLogger.logException(ex); 0 }
    }

    fun getVersionName(context: Context): String {
        return (try { context.packageManager.getPackageInfo(context.packageName, 0).versionName } catch (ex: Exception) { AppLogger.logException(ex); null })!!
    }
}
