/*
 * Shows a non-cancelable network error alert whose confirm button counts down. WaitDialogHandler
 * drives the countdown: show builds the dialog and queues the first tick, each tick relabels the
 * button, and the dialog closes when the count runs out or the button is pressed.
 */
package app.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import app.util.AppLogger;

public class NetworkErrorDialog {
    public final int retryMessage = 1;
    public Handler countdownHandler = new WaitDialogHandler(this);
    public Dialog dialog = null;
    /**
     * Seconds shown on the button. It starts at 3, and WaitDialogHandler lowers it by one per
     * tick.
     */
    public int countdown = 3;

    public final void updateButtonText(int seconds) {
        try {
            // -1 is the positive button. Before show builds the dialog, this does nothing.
            if (this.dialog != null) {
                ((AlertDialog) this.dialog).getButton(-1).setText("确认(倒计时" + seconds + "s)");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    public void show(Context context) {
        try {
            // With a non-Activity context, or an Activity that is finishing, nothing is shown.
            if (!(context instanceof Activity)) {
                return;
            }

            if (((Activity) context).isFinishing()) {
                return;
            }

            // Only the first call builds the dialog. Later calls do nothing, even after dismissal,
            // because the field stays set.
            if (this.dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setMessage("网络状况不佳，请稍后重试");
                builder.setTitle("注意哦...");
                builder.setPositiveButton("确认(倒计时" + this.countdown + "s)", new DialogButtonListener(this));
                this.dialog = builder.create();
                if (!this.dialog.isShowing()) {
                    this.dialog.show();
                }

                this.countdownHandler.sendEmptyMessageDelayed(this.retryMessage, 1000L);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }
}
