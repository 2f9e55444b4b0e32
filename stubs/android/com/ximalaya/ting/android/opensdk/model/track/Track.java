/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. One track of an album, as the stand-in server sends it.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public class Track extends PlayableModel {
    private long dataId;
    private String trackTitle;
    /** Seconds. */
    private int duration;
    private String playUrl;
    private String downloadUrl;
    private long downloadSize;
    private int downloadStatus;

    public long getDataId() {
        return dataId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public int getDuration() {
        return duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
