package app.util;

/**
 * Holds fixed app constants. Its getters read mutable statics, so a change to a static shows up in
 * every later read.
 */
public final class AppConfig {
    public static String packageName = "com.book";
    public static String uaPrefKey = "share_ua";
    public static String channelKey = "channel";
    public static String encryptionKeyPrefKey = "share_enkey";


    public final String getEncryptionKeyPrefKey() {
        return encryptionKeyPrefKey;
    }

    public final String getChannelKey() {
        return channelKey;
    }


    public final String getUaPrefKey() {
        return uaPrefKey;
    }


    public final String getPackageName() {
        return packageName;
    }

    public static final AppConfig instance;
    static {
        AppConfig config = new AppConfig();
        instance = config;
        packageName = "com.book";
        uaPrefKey = "share_ua";
        channelKey = "channel";
        encryptionKeyPrefKey = "share_enkey";
    }
}
