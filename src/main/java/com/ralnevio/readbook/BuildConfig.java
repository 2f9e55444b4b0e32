package com.ralnevio.readbook;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.pelritec.xs";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "haidu应用宝";
    public static final int VERSION_CODE = 113;
    public static final String VERSION_NAME = "1.1.3";
    public static final boolean LOG_DEBUG = true;
    public static final String FLAVOR_channel = "应用宝";
    public static final String FLAVOR_product = "pelritec";
    public static final String UM_CHANNEL = "yingyongbao";
}
