/*
 * A single callback that reports a new position value.
 */
package app.listener;

public interface PositionListener {
    void onPositionChanged(int position);
}
