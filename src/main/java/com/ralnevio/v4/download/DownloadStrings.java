/*
 * Picks download status messages in English or Chinese and exposes them as static fields. The
 * static initializer calls loadMessages once, when the class is first initialized. loadMessages
 * reads the default locale's display language and copies one of the two arrays into the thirteen
 * fields by position. Calling loadMessages again after a locale change reassigns every field,
 * since the choice is not cached anywhere else.
 */
package com.ralnevio.v4.download;

import java.util.Locale;

public final class DownloadStrings {
    /**
     * Order matters because loadMessages assigns fields by index. Entries here and in
     * chineseMessages must stay in the same order, and both arrays need at least thirteen entries
     * or an ArrayIndexOutOfBoundsException is thrown.
     */
    public final static String[] englishMessages = {
            "Preparing to download.",               // preparingMessage
            "Download in progress.",                // downloadingMessage
            "Download complete.",                   // completeMessage
            "Error happens while downloading.",     // failedMessage
            "Please wait, will download soon.",     // waitMessage
            "Downloading the file now.",            // downloadingNowMessage
            "Network unavailable, will auto resume after recovery.",         // networkUnavailableMessage
            "Android Market",                       // marketName
            "SDCard not available, operation canceled.", //sdcardUnavailableMessage
            "SDCard is almost full, pls clean up SDCard at first.",  //sdcardFullMessage
            "Download error, file not exist in server.", //fileNotFoundMessage
            "File System IO error",                 // ioErrorMessage
            "Begin download",                       // beginDownloadMessage
    };

    public final static String[] chineseMessages = {
            "正在准备下载",                                         // preparingMessage
            "正在下载",                                           // downloadingMessage
            "下载成功",                                           // completeMessage
            "下载失败",                                           // failedMessage
            "您的应用开始下载，稍后将提示您安装！",                        // waitMessage
            "您的应用正在下载，请稍等",                                       // downloadingNowMessage
            "当前网络不可用， 网络恢复后会自动恢复下载",                     // networkUnavailableMessage
            "安卓商店",                                          // marketName
            "SD卡不存在， 请稍后再试.",                                  //sdcardUnavailableMessage
            "SD卡空间不足， 请释放些空间后再试.",                             //sdcardFullMessage
            "下载失败：该文件在服务器不存在.",                              //fileNotFoundMessage
            "文件IO错误",                                           // ioErrorMessage
            "开始下载",                                              // beginDownloadMessage
    };

    public static String preparingMessage;          // 正在准备下载
    public static String downloadingMessage;        // 正在下载
    public static String completeMessage;           // 下载成功
    public static String failedMessage;             // 下载失败
    public static String waitMessage;               // 您的应用开始下载，稍后将提示您安装！
    public static String downloadingNowMessage;     // 您的应用正在下载，请稍等
    public static String networkUnavailableMessage; // 当前网络不可用， 网络恢复后会自动恢复下载
    public static String marketName;                // 安卓商店
    public static String sdcardUnavailableMessage;  // SD卡不存在， 请稍后再试.
    public static String sdcardFullMessage;         // SD卡空间不足， 请释放些空间后再试.
    public static String fileNotFoundMessage;       // 下载失败：该文件在服务器不存在.
    public static String ioErrorMessage;            // 文件IO错误
    public static String beginDownloadMessage;      // 开始下载

    static {
        // Runs during class initialization. language is declared below, but it has no initializer
        // and is only written inside loadMessages, so its position after this block is harmless.
        loadMessages();
    }

    /**
     * Display name of the language seen by the most recent loadMessages call; each call reassigns
     * it.
     */
    public static String language;

    public static void loadMessages() {
        // getDisplayLanguage names the language in the default display locale, for example "中文"
        // under a Chinese locale or "English" under an English one.
        language = Locale.getDefault().getDisplayLanguage();
        String[] messages = null;

        // Both names are rendered in the same default display locale, so the comparison works
        // whatever that locale is. Under zh_CN both sides are "中文" and the Chinese array is
        // chosen. Under en_US, "English" is compared with "Chinese", so the code falls back to
        // English.
        if (language.startsWith(Locale.CHINESE.getDisplayName())) {
            messages = chineseMessages;
        } else {
            messages = englishMessages;
        }

        // idx walks the array in step with the field order below. A new field needs its message
        // inserted at the same index in both arrays, or every later field shifts by one.
        int idx = 0;
        preparingMessage            = messages[idx++];
        downloadingMessage          = messages[idx++];
        completeMessage             = messages[idx++];
        failedMessage               = messages[idx++];
        waitMessage                 = messages[idx++];
        downloadingNowMessage       = messages[idx++];
        networkUnavailableMessage   = messages[idx++];
        marketName                  = messages[idx++];
        sdcardUnavailableMessage    = messages[idx++];
        sdcardFullMessage           = messages[idx++];
        fileNotFoundMessage         = messages[idx++];
        ioErrorMessage              = messages[idx++];
        beginDownloadMessage        = messages[idx++];
    }
}
