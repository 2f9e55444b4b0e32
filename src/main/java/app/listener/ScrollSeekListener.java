/*
 * Callbacks marking seek start and seek stop, each with a modPosition.
 */
package app.listener;

public interface ScrollSeekListener {
    void onSeekStart(int modPosition);

    void onSeekStop(int modPosition);
}
