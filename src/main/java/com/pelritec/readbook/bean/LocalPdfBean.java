/*
 * Records one local document entry (an id, a name, two timestamps, a size and a tag) in public
 * fields with plain accessors. Both constructors read InstanceHolder.INSTANCE before doing
 * anything else.
 */
package com.pelritec.readbook.bean;

import app.constant.InstanceHolder;

public class LocalPdfBean {
    public String id;
    public String downName;
    /**
     * Both timestamps are longs whose unit is not fixed here, so callers must use one unit for
     * both.
     */
    public long downSuccTime;
    public long lastOpenTime;
    public long fileSize;
    /**
     * The no-argument constructor leaves tag at "1", while the full constructor overwrites it with
     * whatever it is passed, null included.
     */
    public String tag = "1";

    public LocalPdfBean(String id, String downName, long downSuccTime, long lastOpenTime, long fileSize, String tag) {
        // Forces initialization of InstanceHolder.
        InstanceHolder holder = InstanceHolder.INSTANCE;
        this.id = id;
        this.downName = downName;
        this.downSuccTime = downSuccTime;
        this.lastOpenTime = lastOpenTime;
        this.fileSize = fileSize;
        this.tag = tag;
    }

    public LocalPdfBean() {
        // Forces initialization of InstanceHolder.
        InstanceHolder holder = InstanceHolder.INSTANCE;
    }

    public String getDownName() {
        return downName;
    }

    public long getDownSuccTime() {
        return downSuccTime;
    }

    public String getId() {
        return id;
    }

    public long getLastOpenTime() {
        return lastOpenTime;
    }

    public void setDownName(String downName) {
        this.downName = downName;
    }

    public void setDownSuccTime(long downSuccTime) {
        this.downSuccTime = downSuccTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastOpenTime(long lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
