package app.mvp2;

import app.mvp.Presenter;

import java.util.List;

/**
 * Extends Presenter for a progress display. It sets the label, step, colour, indeterminate state
 * and text with a percent, and shows progress at an index. It also answers queries for visibility,
 * completion, and expiry against a long start time.
 */
public interface ProgressView extends Presenter {
    List<String> getProgressLabels();
    void trackTimingOption(int progressPercent);
    void showProgressAt(int index);
    void updateProgressText(String text, int progressPercent, boolean isUsing);
    void hideProgress();
    void setProgressStep(int step);
    void setProgressColor(int colorBg);
    void setProgressIndeterminate(boolean isLoading);
    boolean isLoadingFinished();
    void setProgressLabel(String label);
    boolean isProgressVisible();
    boolean isExpired(long startTime);
}
