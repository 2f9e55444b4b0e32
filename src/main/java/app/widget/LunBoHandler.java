/*
 * On message 1 it calls LunBoView.advanceFromHandler. Every message, including message 1, is then
 * passed to the base Handler.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import com.pelritec.readbook.widget.LunBoView;

public class LunBoHandler extends Handler {
    public final LunBoView lunBoView;

    public LunBoHandler(LunBoView lunBoView) {
        this.lunBoView = lunBoView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            LunBoView.advanceFromHandler(this.lunBoView);
        }

        super.handleMessage(message);
    }
}
