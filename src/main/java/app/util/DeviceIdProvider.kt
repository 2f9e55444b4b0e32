package app.util

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class DeviceIdProvider(context: Context) {
    private val context: Context = context.applicationContext

    private val directories = arrayOf(
        Environment.DIRECTORY_DCIM,
        Environment.DIRECTORY_MUSIC,
        Environment.DIRECTORY_DOWNLOADS
    )

    fun resolveDeviceId(context: Context): String {
        var deviceId: String
        try {
            deviceId = DeviceInfo.getDeviceId(context)
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = DeviceInfo.getSerial()
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceInfo.getAndroidId(context)
                }
            }
        } catch (error: Exception) {
            deviceId = ""
            AppLogger.logException(error)
        }
        return deviceId
    }

    fun readFileText(file: File): String {
        val fis: FileInputStream
        try {
            fis = FileInputStream(file)
        } catch (e: Exception) {
            AppLogger.logDebug("readDeviceInfoFromFile error")
            return ""
        }
        var text = ""
        try {
            val bos = ByteArrayOutputStream()
            var c: Int
            while ((fis.read().also { c = it }) != -1) bos.write(c)
            val arr = bos.toByteArray()
            text = String(arr, Charsets.UTF_8) ?: ""
        } catch (e: Exception) {
            AppLogger.logDebug("readDeviceInfoFromFile error")
            text = ""
        } finally {
            try { fis.close() } catch (e: Exception) { AppLogger.logDebug("unknow exception") }
        }
        return text
    }

    fun writeLogFile(dirPath: String, uniqueIdValue: String) {
        val filepath = java.lang.String.format("%s/.hdAppLog", dirPath)
        val file = File(filepath)
        when {
            !file.exists() -> {
                try { file.createNewFile() } catch (e: IOException) { AppLogger.logDebug("create new file failed."); return }
            }
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            fos.write(uniqueIdValue.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            AppLogger.logDebug("write file failed.")
        }
        when {
            fos != null -> { try { fos.close() } catch (e: Exception) { AppLogger.logDebug("close FileOutPutStream failed.") } }
        }
    }

    fun saveUniqueId(uniqueIdValue: String, fromStorage: Boolean) {
        try {
            if (isValidUuid(uniqueIdValue)) {
                uniqueId = uniqueIdValue
                if (fromStorage) {
                    saveToStorage(uniqueId)
                } else {
                    saveToPrefs(uniqueId)
                }
            } else {
                generateUniqueId()
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    fun isValidUuid(uid: String): Boolean {
        return try {
            UUID.fromString(uid).toString()
            true
        } catch (e: Exception) {
            false
        }
    }

    fun generateUniqueId() {
        try {
            val deviceId = resolveDeviceId(context!!)
            val fallbackId = buildFallbackId()
            val msb = deviceId.hashCode().toLong()
            val lsb = fallbackId.hashCode().toLong() xor UUID.randomUUID().leastSignificantBits
            uniqueId = UUID(msb, lsb).toString()
            SharedPrefs.putString(context!!, "shareUniqueId", uniqueId)
            saveToStorage(uniqueId)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    fun saveToStorage(uniqueIdValue: String) {
        var dirPath: String
        try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                for (dirName in directories) {
                    dirPath = Environment.getExternalStoragePublicDirectory(dirName).absolutePath
                    writeLogFile(dirPath, uniqueIdValue)
                }
            } else {
                dirPath = context!!.cacheDir!!.absolutePath
                writeLogFile(dirPath, uniqueIdValue)
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }

    fun loadUniqueId(): String {
        var filePath: String
        try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                for (dirName in directories) {
                    filePath = Environment.getExternalStoragePublicDirectory(dirName).absolutePath + "/.hdAppLog"
                    val file = File(filePath)
                    if (file.exists()) {
                        val result = readFileText(file)
                        if (!TextUtils.isEmpty(result)) {
                            return result
                        }
                    }
                }
                return ""
            } else {
                filePath = context!!.cacheDir!!.absolutePath + "/.hdAppLog"
                val file = File(filePath)
                return if (file.exists()) {
                    val result = readFileText(file)
                    if (!TextUtils.isEmpty(result)) result else ""
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            return ""
        }
    }

    fun saveToPrefs(uniqueIdValue: String) {
        SharedPrefs.putString(context!!, "shareUniqueId", uniqueIdValue)
    }

    fun readFromPrefs(): String {
        return SharedPrefs.getString(context!!, "shareUniqueId", "")
    }

    fun buildFallbackId(): String {
        var buildId = ""
        try {
            buildId = ("35" + Build.BOARD.length%10 + Build.BRAND.length%10 + Build.CPU_ABI.length%10 + Build.DEVICE.length%10
                    + Build.DISPLAY.length%10 + Build.HOST.length%10 + Build.ID.length%10 + Build.MANUFACTURER.length%10
                    + Build.MODEL.length%10 + Build.PRODUCT.length%10 + Build.TAGS.length%10 + Build.TYPE.length%10
                    + Build.USER.length%10)
        } catch (ex: Exception) {
            buildId = ""
            AppLogger.logException(ex)
        }

        return buildId
    }

    fun resolveUniqueId(): String {
        try {
            if (!TextUtils.isEmpty(uniqueId)) {
                return uniqueId
            }

            val prefsId = readFromPrefs()
            val fileId = loadUniqueId()

            if (TextUtils.isEmpty(prefsId) && TextUtils.isEmpty(fileId)) {
                generateUniqueId()
                return uniqueId
            }
            if (TextUtils.isEmpty(prefsId)) {
                saveUniqueId(fileId, false)
                return uniqueId
            }
            if (TextUtils.isEmpty(fileId)) {
                saveUniqueId(prefsId, true)
                return uniqueId
            }

            val validPrefs = isValidUuid(prefsId)
            val validFile = isValidUuid(fileId)

            when {
                validPrefs && validFile -> {
                    if (prefsId.contentEquals(fileId)) {
                        uniqueId = prefsId
                    } else {
                        uniqueId = prefsId
                        saveToStorage(uniqueId)
                    }
                }
                !validPrefs -> {
                    uniqueId = fileId
                    saveToPrefs(uniqueId)
                }
                validFile -> {
                    // already covered by the first branch
                }
                else -> {
                    uniqueId = prefsId
                    saveToStorage(uniqueId)
                }
            }
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
        return uniqueId
    }

    companion object {
        private var uniqueId: String = ""
        var instance: DeviceIdProvider? = null
            private set

        fun getInstance(context: Context): DeviceIdProvider {
            when {
                instance == null -> {
                    synchronized(DeviceIdProvider::class.java) {
                        when {
                            instance == null -> { DeviceIdProvider.instance = DeviceIdProvider(context) }
                        }
                    }
                }
            }
            return instance!!
        }
    }
}
