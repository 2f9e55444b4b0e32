/*
 * Shows a NetworkErrorPopup centred over the search window on a global layout pass once the search
 * is done. A new popup is created and stored as the activity's hot listener, given the hot-tag
 * click listener as its error listener, and shown at the window's decor view.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.PopupWindow;

import com.pelritec.readbook.view.activity.SearchActivity;

import app.reader.exit.NetworkErrorPopup;

public final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SearchActivity activity;

    public SearchLayoutListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // The pending flag is set before showing, so later layout passes skip this block while it
        // stays true; until the search is done, each pass simply checks again.
        if (!SearchActivity.isHotPending(activity) && SearchActivity.isSearchDone(activity)) {
            SearchActivity.setHotPending(activity, true);
            SearchActivity.setHotListener(activity, new NetworkErrorPopup(activity));
            NetworkErrorPopup popup = SearchActivity.getHotListener(activity);
            popup.setErrorListener(SearchActivity.getHotTagClickListener(activity));
            PopupWindow popup2 = SearchActivity.getHotListener(activity);
            Window window = activity.getWindow();
            popup2.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
