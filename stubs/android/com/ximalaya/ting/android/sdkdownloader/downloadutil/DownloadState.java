/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. The state of one track's download.
 */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

public enum DownloadState {
    WAITING(0), STARTED(1), STOPPED(2), FINISHED(3);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
