/*
 * Keeps the package name and several preference key names as mutable static strings, read through
 * static getters. The static block builds one object, publishes it under three field names, and
 * then reassigns the same values the field initializers already set.
 */
package app.util;

public final class AppConfig {
    public static String packageName = "com.book";
    public static String uaPrefKey = "share_ua";
    public static String channelKey = "channel";
    public static String encryptionKeyPrefKey = "share_enkey";


    public static String getEncryptionKeyPrefKey() {
        return encryptionKeyPrefKey;
    }

    public static String getChannelKey() {
        return channelKey;
    }


    public static String getUaPrefKey() {
        return uaPrefKey;
    }


    public static String getPackageName() {
        return packageName;
    }

    /**
     * All three of these fields refer to the single object created in the static block below.
     */
    public static final AppConfig instance;
    public static final AppConfig KeyProvider, Companion;
    static {
        AppConfig config = new AppConfig();
        instance = config;
        KeyProvider = config;
        Companion = config;
        packageName = "com.book";
        uaPrefKey = "share_ua";
        channelKey = "channel";
        encryptionKeyPrefKey = "share_enkey";
    }
}
