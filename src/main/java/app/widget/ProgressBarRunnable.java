/*
 * Holds a float progress value and, when run, passes it to the progress bar's callback, so the
 * update can be posted to run later.
 */
package app.widget;

import com.pelritec.readbook.widget.MHorProgressBar;

public class ProgressBarRunnable implements Runnable {
    public final MHorProgressBar progressBar;
    public final float progress;

    @Override
    public void run() {
        MHorProgressBar.getProgressCallback(this.progressBar).onProgress(progress);
    }

    public ProgressBarRunnable(MHorProgressBar progressBar, float progress) {
        this.progressBar = progressBar;
        this.progress = progress;
    }
}
