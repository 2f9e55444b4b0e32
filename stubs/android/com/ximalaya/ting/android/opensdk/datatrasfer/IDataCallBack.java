/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. The answer of one request, on the main thread.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
