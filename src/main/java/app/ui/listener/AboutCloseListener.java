/*
 * Closes the about screen on click by finishing the AboutActivity passed to the constructor.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.AboutActivity;

public final class AboutCloseListener implements View.OnClickListener {

    public final AboutActivity activity;

    public AboutCloseListener(AboutActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
