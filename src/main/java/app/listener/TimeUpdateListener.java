/*
 * Callback reporting a code together with a time value.
 */
package app.listener;

public interface TimeUpdateListener {
    void onTimeUpdate(int code, long time);
}
