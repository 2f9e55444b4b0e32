/*
 * A single callback that delivers a string result.
 */
package app.listener;

public interface StringResultListener {
    void onResult(String result);
}
