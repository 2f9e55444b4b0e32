package app.share.qq;

/**
 * The outcome of a QQ sign-in or share: onComplete gets the answer as JSON text.
 */
public interface QqListener {
    void onComplete(String result);

    void onError(String message);

    void onCancel();
}
