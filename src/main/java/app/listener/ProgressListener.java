/*
 * A single callback that reports progress as a percentage.
 */
package app.listener;

public interface ProgressListener {
    void onProgress(int percentage);
}
