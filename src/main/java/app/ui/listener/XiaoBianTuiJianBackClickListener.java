/*
 * Back button for the editor recommendation list: it finishes the activity on click, returning to
 * the previous screen.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.XiaoBianTuiJianActivity;

/**
 * 书城-编辑推荐-返回
 */

public final class XiaoBianTuiJianBackClickListener implements View.OnClickListener {
    public final XiaoBianTuiJianActivity activity;

    public XiaoBianTuiJianBackClickListener(final XiaoBianTuiJianActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }

}
