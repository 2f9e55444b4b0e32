/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. Why tracks could not be added to the downloads.
 */
package com.ximalaya.ting.android.sdkdownloader.exception;

public class AddDownloadException extends Exception {
    /** Not enough free space on the disk. */
    public static final int CODE_DISK_OVER = 1;
    /** The downloads would pass the space allowed to them. */
    public static final int CODE_MAX_SPACE_OVER = 2;

    public AddDownloadException(int code, String message) {
        super(message);
    }
}
