/*
 * Close handler for the preference screen; a click finishes the activity and applies no pending
 * selection.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.PrefActivity;

public final class PrefCloseClick implements View.OnClickListener {
    public final PrefActivity activity;

    public PrefCloseClick(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
