/*
 * Answers a dialog on the main screen. Either button clears the exit-tip-shown flag on
 * MainActivity; confirm also finishes the activity, while cancel leaves it open.
 */
package app.ui.listener;

import app.listener.DialogListener;
import com.pelritec.readbook.view.activity.MainActivity;

public final class MainDialogListener implements DialogListener {

    public final MainActivity activity;

    public MainDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MainActivity.setExitTipShown(activity,false);
        activity.finish();
    }

    @Override
    public void onCancel() {
        MainActivity.setExitTipShown(activity,false);
    }
}
