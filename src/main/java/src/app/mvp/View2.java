package app.mvp;

import android.content.Context;

/**
 * A view that its presenter can close and that gives the presenter a Context.
 */
public interface View2 {
    void finishView();

    Context getContext();
}
