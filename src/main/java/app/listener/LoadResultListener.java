/*
 * Callback that delivers a load outcome as a code and a message.
 */
package app.listener;

public interface LoadResultListener {
    void onLoadResult(int code, String msg);
}
