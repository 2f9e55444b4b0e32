/*
 * A single callback that reports a changed count value.
 */
package app.listener;

public interface CountListener {
    void onCountChanged(int count);
}
