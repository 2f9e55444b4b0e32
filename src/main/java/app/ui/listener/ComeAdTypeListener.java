/*
 * Turns a popup choice into opening the main screen. Types 0, 1 and 2 open it at the matching
 * entry of MallTabConfig's index array and set a presenter speed value; any other type returns
 * without doing anything.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.ComeActivity;

import app.constant.MallTabConfig;
import app.reader.exit.PrivacyPopup;

public final class ComeAdTypeListener implements PrivacyPopup.ClickListener {
    public final ComeActivity activity;

    public ComeAdTypeListener(ComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int type) {
        // The speed does not follow the type: type 0 sets 3, type 1 sets 1 and type 2 sets 2.
        if (type != 0) {
            if (type != 1) {
                if (type != 2) return;
                ComeActivity.handleOpenMain(activity, MallTabConfig.INSTANCE.getIndexes()[2]);
                ComeActivity.getPresenter(activity).setTtsSpeed(2);
            } else {
                ComeActivity.handleOpenMain(activity, MallTabConfig.INSTANCE.getIndexes()[1]);
                ComeActivity.getPresenter(activity).setTtsSpeed(1);
            }
        } else {
            ComeActivity.handleOpenMain(activity, MallTabConfig.INSTANCE.getIndexes()[0]);
            ComeActivity.getPresenter(activity).setTtsSpeed(3);
        }
    }
}
