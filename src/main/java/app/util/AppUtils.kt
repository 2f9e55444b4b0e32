/*
 * Collects stateless helpers that callers use directly on the object. They cover random numbers,
 * package and process lookups, date and duration text, MD5 hex digests, keyboard, status bar and
 * window flags, the clipboard, bitmap encoding, the WebView user agent, and Picasso loads into
 * rounded-corner images. The object holds no fields; only getUserAgent keeps state, storing the
 * agent string in SharedPrefs so later calls reuse it. Several methods catch their own exceptions,
 * log them through AppLogger, and return a fallback such as 0L, an empty string or false instead
 * of throwing.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

object AppUtils {
    /**
     * 获得随机数
     */
    fun randomInt(max:Int):Int{
        // Returns a value in [0, max). max must be positive, otherwise nextInt throws
        // IllegalArgumentException. A new SecureRandom is created on each call.
        return SecureRandom().nextInt(max)
    }

    /**
     * 获取程序安装时间
     *
     * @param context
     * @return
     */
    fun getInstallTime(context: Context): Long {
        return try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(context.packageName, 0)
            // firstInstallTime is in milliseconds since the epoch. Any failure returns 0L instead.
            return info.firstInstallTime
        } catch (e: Exception) {
            AppLogger.logException(e)
            0L
        }
    }

    /**
     * 获得Selector Drawable
     * @param context
     * @param drawableNormalId 标准背景
     * @param drawableSelectedId 选中背景
     * *
     * @return
     */
    fun getStateDrawable(context: Context, drawableNormalId: Int, drawableSelectedId: Int): StateListDrawable {
        val selector = StateListDrawable()

        // StateListDrawable uses the first added state set that matches, so selected wins over
        // pressed. The empty set matches every state, so it must be added last or it would hide
        // the others.
        selector.addState(intArrayOf(android.R.attr.state_selected), context.resources.getDrawable(drawableSelectedId))
        selector.addState(intArrayOf(android.R.attr.state_pressed), context.resources.getDrawable(drawableSelectedId))
        selector.addState(intArrayOf(android.R.attr.state_enabled), context.resources.getDrawable(drawableNormalId))
        // default status
        selector.addState(intArrayOf(), context.resources.getDrawable(drawableNormalId))

        return selector
    }

    /**
     * 获得时间 HH:mm
     */
    fun getHourMinute(): String {
        val date = Date()
        // A new formatter on each call means SimpleDateFormat, which is not thread-safe, is never
        // shared. It uses the device's default locale and time zone.
        val sdf = SimpleDateFormat("HH:mm")
        return sdf.format(date)
    }

    /**
     * 组成百分比
     * @param current 当前值
     * @param total 总数
     * @return
     */
    fun formatPercent(current: Int, total: Int): String {
        val df = DecimalFormat("0.00")
        // The result is a fraction, not a percent: current 1 and total 3 give 0.3333, printed as
        // "0.33". The decimal separator follows the default locale.
        val write_percent = current.toFloat() / total.toFloat()
        return df.format(write_percent.toDouble())
    }

    /**
     * 格式化日期时间
     */
    fun formatDateTime(timeMillis: Long): String {
        val date = Date(timeMillis)
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        return sdf.format(date)
    }

    /**
     * 获得进程的名字
     * @param cxt
     * @param pid
     * @return
     */
    fun getProcessName(cxt: Context, pid: Int): String? {
        // Returns null when the system gives no process list, and an empty string when no entry
        // has the pid or the lookup throws. Callers must handle both.
        try {
            val am = cxt.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps = am.runningAppProcesses
            if (runningApps == null) {
                return null
            }
            for (procInfo in runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        return ""
    }

    /***
     * MD5加码 生成32位md5码
     */
    fun md5(s: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            // In Kotlin, toByteArray uses UTF-8 by default, so the same text gives the same digest
            // on any device.
            val byteArray = s.toByteArray()
            val messageDigest = md5.digest(byteArray)
            val hexString = StringBuffer()
            for (i in messageDigest.indices) {
                val c = messageDigest[i].toInt()
                // Masking with 0xff turns the signed byte into 0..255, so -1 becomes 255 and
                // prints as ff rather than a sign-extended value.
                val `val` = c and 0xff
                // A one-digit value gets a leading zero: 10 gives "a" and is written as "0a". This
                // keeps every byte at two characters and the whole result at 32.
                if (Integer.toHexString(`val`).length == 1) {
                    hexString.append("0").append(Integer.toHexString(`val`))
                } else {
                    hexString.append(Integer.toHexString(`val`))
                }
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // This line is reached only when the MD5 algorithm is unavailable.
        return ""
    }

    fun hideKeyboard(activity: Activity) {
        val v = activity.currentFocus
        // With no focused view there is no window token to pass, so nothing is done.
        if (v != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun setStatusBarMode(activity: Activity, isDarkFont: Boolean) {
        try {
            val window = activity.window
            val decorView = window.decorView
            if (isDarkFont) {
                // Both branches let content draw under the status bar. The light-status-bar flag
                // asks for dark status bar icons, and the other branch leaves it off.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * 加载网络图片 到圆角图
     * @param mContext
     * @param radius      圆角半径
     * @param imgUrl
     * @param placeImgRes
     * @param target
     */
    fun loadRoundImage(mContext: Context, radius: Float, imgUrl: String, placeImgRes: Int, target: ImageView) {
        try {
            // An empty URL returns at once. The target keeps whatever image it showed before, and
            // no placeholder is set.
            if (TextUtils.isEmpty(imgUrl)) {
                return
            }
            val pixRadius = DensityUtil.dpToPx(mContext, radius)
            Picasso.get().load(imgUrl)
                    .placeholder(placeImgRes)
                    .error(placeImgRes)
                    .transform(RoundedCornersTransform(pixRadius))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(target)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    fun copyToClipboard(mContext: Context, copyStr: String):Boolean {
        return try {
            val copy = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Any exception while setting the clip returns false instead of throwing.
            copy.setPrimaryClip(ClipData.newPlainText("Label", copyStr))
            true
        }catch (ex:Exception){
            false
        }
    }

    fun bitmapToBytes(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // Recycling happens after compress, when the bytes are already in output. When needRecycle
        // is true, the caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        return result
    }

    /**
     * 返回[min，max)之间的 整数
     */
    fun randomRange(min:Int,max:Int):Int{
        val r = SecureRandom()
        // max must be greater than min. For example, min 3 and max 7 give nextInt(4) plus 3, so a
        // value from 3 to 6; max equal to min makes nextInt throw.
        return r.nextInt(max-min)+min;
    }

    /**
     * 解析时间
     */
    fun parseDateTime(DateTime:String):Long{
        try {
            // The text must match yyyy-MM-dd HH:mm:ss and is read in the default time zone.
            // Unparsable text is logged and gives 0L.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = sdf.parse(DateTime)
            return date.getTime()
        }catch (ex:Exception){
            AppLogger.logException(ex)
        }
        return 0L
    }

    /**
     * 格式化日期
     */
    fun formatDate(timeMillis:Long):String{
        val date = Date(timeMillis)
        // The default time zone is used, so the same millis can give a different day on devices in
        // different zones.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }

    fun getUserAgent(context:Context):String{
        try {
            var ua = SharedPrefs.getString(context,AppConfig.getUaPrefKey(),"")
            // A WebView is created only when no stored value exists or the stored value is empty.
            // The result is saved, so later calls read only SharedPrefs.
            if(TextUtils.isEmpty(ua)){
                ua = WebView(context).settings.userAgentString
                SharedPrefs.putString(context,AppConfig.getUaPrefKey(),ua)
            }
            return ua!!
        }catch (ex:Exception){
            AppLogger.logException(ex)
        }
        return ""
    }

    /**
     * 设置状态栏半透明
     */
    fun setKeepScreenOn(mActivity: Activity, keepOn: Boolean) {
        val win = mActivity.window
        val lps = win.attributes
        if (keepOn) {
            lps.flags = lps.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        } else {
            lps.flags = lps.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        }
        win.attributes = lps
    }

    /**
     * Works like loadRoundImage, but it also skips storing the result in the memory cache. It
     * decodes to RGB_565, two bytes per pixel with no alpha, so transparent parts of the image are
     * lost.
     */
    fun loadRgbImage(mContext: Context, radius: Float, imgUrl: String, placeImgRes: Int, target: ImageView) {
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                return
            }
            val pixRadius = DensityUtil.dpToPx(mContext, radius)
            Picasso.get().load(imgUrl)
                    .placeholder(placeImgRes)
                    .error(placeImgRes)
                    .transform(RoundedCornersTransform(pixRadius))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .config(Bitmap.Config.RGB_565)
                    .into(target)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }

    /**
     * 格式化时长 mm:ss
     */
    fun formatDuration(duration:Long):String{
        // The duration is rounded to whole seconds first, so 125400 ms gives "02:05" and 59600 ms
        // gives "01:00".
        val totalSeconds = Math.round(duration.toFloat() / 1000)
        // Minutes are never capped at 59 or carried into hours: 6000 seconds gives "100:00".
        var minute = totalSeconds / 60
        val second = totalSeconds % 60
        var resultStr = ""
        if(minute < 10){
            resultStr += "0"
        }
        resultStr += minute.toString() + ":"

        if(second < 10){
            resultStr += "0"
        }
        resultStr += second.toString()
        return resultStr
    }

    /**
     * 加载普通的圆角图片
     */
    fun loadRoundImageSimple(mContext: Context, radius: Float, imgUrl: String, placeImgRes: Int, target: ImageView) {
        try {
            if (TextUtils.isEmpty(imgUrl)) {
                return
            }
            val pixRadius = DensityUtil.dpToPx(mContext, radius)
            // Unlike the other two loaders, this one uses Picasso's default memory cache policy,
            // so repeat loads of the same URL can come from memory.
            Picasso.get().load(imgUrl)
                    .placeholder(placeImgRes)
                    .error(placeImgRes)
                    .transform(RoundedCornersTransform(pixRadius))
                    .into(target)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }
}
