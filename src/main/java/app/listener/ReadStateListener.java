/*
 * Callbacks marking read start and read stop, each with a modPosition.
 */
package app.listener;

public interface ReadStateListener {
    void onReadStart(int modPosition);

    void onReadStop(int modPosition);
}
