package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter for a minutes timer, with setters for values, range bounds, step and a single
 * minutes value.
 */
public interface TimerView extends Presenter {
    void setTimerValues(int totalMinutes, int extraInt, int extraInt2);
    void setTimerRange(int minMinutes, int maxMinutes);
    void setTimerStep(int totalMinutes);
    void setTimerMinutes(int minutes);
}
