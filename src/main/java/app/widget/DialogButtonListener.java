/*
 * Positive-button handler for NetworkErrorDialog. It dismisses the dialog and, by passing a null
 * token, removes every pending countdown message so no further ticks run.
 */
package app.widget;

import android.content.DialogInterface;

public class DialogButtonListener implements DialogInterface.OnClickListener {
    public final NetworkErrorDialog dialog;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dialog.dismiss();
        this.dialog.countdownHandler.removeCallbacksAndMessages(null);
    }

    public DialogButtonListener(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }
}
