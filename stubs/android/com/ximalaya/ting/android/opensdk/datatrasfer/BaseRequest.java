/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. Holds the parser type of CommonRequest.baseGetRequest.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public class BaseRequest {
    /** Turns the body of an answer into the result type. */
    public interface IRequestCallBack<T> {
        T success(String responseStr) throws Exception;
    }
}
