/*
 * On a click, calls refreshXieyi, sets the presenter's pitch value to 2 and shows the privacy
 * popup; ComeXiryiClickListener does the same with 1 after saving a preference.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ComeActivity;

public final class ComeShareClickListener implements View.OnClickListener {
    public final ComeActivity activity;

    public ComeShareClickListener(ComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComeActivity.refreshXieyi(activity);
        ComeActivity.getPresenter(activity).setTtsPitch(2);
        ComeActivity.showPrivacyPopup(activity);
    }
}
