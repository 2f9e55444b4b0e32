package com.ralnevio.ads.internal;

import android.graphics.drawable.Drawable;

/**
 * 安装包信息
 */
public class ApkInfo {
    /**
     * 应用名称
     */
    public String label;
    /**
     * 包名信息
     */
    public String packageName;
    /**
     * 图标
     */
    public Drawable icon;

}
