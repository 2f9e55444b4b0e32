/*
 * Finishes TiXianJiLuActivity on tap and changes nothing else; the clicked view is ignored.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TiXianJiLuActivity;

public final class TiXianJiLuFinishClickListener implements View.OnClickListener {
    public final TiXianJiLuActivity activity;

    public TiXianJiLuFinishClickListener(TiXianJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
