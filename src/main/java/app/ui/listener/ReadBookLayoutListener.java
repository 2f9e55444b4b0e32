/*
 * Global layout callback on the reading screen. When the activity says the popup should show, it
 * calls setPopupShown(false), builds a ReadNetErrorPopup, attaches the activity's retry listener
 * and shows the popup.
 */
package app.ui.listener;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.reader.exit.ReadNetErrorPopup;
import com.pelritec.readbook.view.activity.ReadBookActivity;

public final class ReadBookLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final ReadBookActivity activity;

    public ReadBookLayoutListener(ReadBookActivity activity){
        this.activity = activity;
    }

    public final void onGlobalLayout() {
        if (ReadBookActivity.shouldShowPopup(activity)) {
            ReadBookActivity.setPopupShown(activity,false);
            ReadNetErrorPopup popup = new ReadNetErrorPopup(activity);
            popup.setListener(ReadBookActivity.getRetryListener(activity));
            final Window window = activity.getWindow();
            // Anchored to the window's decor view with Gravity.CENTER and zero offsets, so the
            // popup is centered on the whole window.
            popup.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
