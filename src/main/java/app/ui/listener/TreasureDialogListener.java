/*
 * Answers a dialog on the treasure screen. Confirm runs the activity's callHandleAction; cancel
 * does nothing and leaves the screen as it is.
 */
package app.ui.listener;

import app.listener.DialogListener;
import com.pelritec.readbook.view.activity.TreasureActivity;

public final class TreasureDialogListener implements DialogListener{

    public final TreasureActivity activity;

    public TreasureDialogListener(TreasureActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        TreasureActivity.callHandleAction(activity);
    }

    @Override
    public void onCancel() {

    }
}
