/*
 * Runs the NetworkErrorDialog countdown, one tick per second. Message codes other than
 * retryMessage are ignored.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import app.util.AppLogger;

public class WaitDialogHandler extends Handler {
    public final NetworkErrorDialog dialog;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == this.dialog.retryMessage) {
            try {
                if (this.dialog.countdown > 0) {
                    // The post-decrement shows the value before lowering it. From 3, the ticks
                    // label 3, 2 and 1, and the fourth tick finds 0 and dismisses the dialog.
                    this.dialog.updateButtonText(this.dialog.countdown--);
                    this.dialog.countdownHandler.sendEmptyMessageDelayed(this.dialog.retryMessage, 1000L);
                } else if (this.dialog.dialog != null) {
                    this.dialog.dialog.dismiss();
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

    }

    public WaitDialogHandler(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }
}
