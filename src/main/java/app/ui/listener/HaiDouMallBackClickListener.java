/*
 * Back button for the mall: it sets the activity result if an exchange happened, then finishes.
 * The result has to be set before finish for the caller to receive it.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.HaiDouMallActivity;

public final class HaiDouMallBackClickListener implements View.OnClickListener {
    public final HaiDouMallActivity activity;

    public HaiDouMallBackClickListener(final HaiDouMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        HaiDouMallActivity.setResultIfExchangedOf(activity);
        activity.finish();
    }


}
