package app.callback;

/**
 * Receives the result of a QQ API call or dialog.
 */
public interface ApiResultListener {
    void onResult(Object data);
}
