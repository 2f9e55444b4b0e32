/*
 * Closes the input screen by finishing its activity when the bound view is clicked.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.InputOnlyIdActivity;

public final class InputOnlyIdCloseClickListener implements View.OnClickListener {
    public final InputOnlyIdActivity activity;

    public InputOnlyIdCloseClickListener(final InputOnlyIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }


}
