/*
 * Closes PaiHangBangActivity by calling finish when the attached view is clicked; nothing else
 * happens here.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.PaiHangBangActivity;

public final class PaiHangBangCloseListener implements View.OnClickListener {
    public final PaiHangBangActivity activity;

    public PaiHangBangCloseListener(PaiHangBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
