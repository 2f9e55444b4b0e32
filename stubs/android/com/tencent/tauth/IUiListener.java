/*
 * Stand-in for the Tencent QQ open SDK (outside code, not served): only what the app calls,
 * written from its callers. It answers as a phone without QQ would.
 * The answer of a QQ call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
