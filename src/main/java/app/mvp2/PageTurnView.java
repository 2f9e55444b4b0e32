package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter with one setter pairing an int page-turn mode with an in-use flag.
 */
public interface PageTurnView extends Presenter {
    void setPageTurnMode(int mode, boolean isUsing);
}
