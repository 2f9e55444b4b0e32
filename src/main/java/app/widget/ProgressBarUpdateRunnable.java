/*
 * Captures a progress value at construction and passes it to the progress bar's callback when run.
 * The callback must be set by then, or run throws.
 */
package app.widget;

import com.pelritec.readbook.widget.MHorProgressBar;

public class ProgressBarUpdateRunnable implements Runnable {
    public final MHorProgressBar progressBar;
    public final float progress;

    @Override
    public void run() {
        MHorProgressBar.getProgressCallback(this.progressBar).onProgress(progress);
    }

    public ProgressBarUpdateRunnable(MHorProgressBar progressBar, float progress) {
        this.progressBar = progressBar;
        this.progress = progress;
    }
}
