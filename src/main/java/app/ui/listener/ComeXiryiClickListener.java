/*
 * On a click, stores true under "share_xiryi_ok" in shared preferences before calling
 * refreshXieyi, then sets the presenter's pitch value to 1 and shows the privacy popup.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.ComeActivity;

import app.util.SharedPrefs;

public final class ComeXiryiClickListener implements View.OnClickListener {
    public final ComeActivity activity;

    public ComeXiryiClickListener(ComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SharedPrefs.instance.putBoolean(activity.getContext(), "share_xiryi_ok", true);
        ComeActivity.refreshXieyi(activity);
        ComeActivity.getPresenter(activity).setTtsPitch(1);
        ComeActivity.showPrivacyPopup(activity);
    }
}
