/*
 * Stand-in for the Tencent QQ open SDK (outside code, not served): only what the app calls,
 * written from its callers. It answers as a phone without QQ would.
 * A failed QQ call.
 */
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
