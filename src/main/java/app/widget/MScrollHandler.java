/*
 * Detects the end of scrolling after message 0. Every 100 ms it compares the current offset with
 * the stored one. When two polls match, it clears the notified flag and calls the finish listener
 * with true; otherwise it stores the new offset and polls again.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import com.pelritec.readbook.widget.MScrollView;

public class MScrollHandler extends Handler {
    public final MScrollView scrollView;

    public MScrollHandler(MScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            int scrollY = this.scrollView.getScrollY();
            if (scrollY == MScrollView.getActivePointerId(this.scrollView)) {
                // Cleared before the callback, so the listener already sees the flag reset.
                MScrollView.setNotified(this.scrollView, false);
                MScrollView.getFinishListener(this.scrollView).onFinish(true);
            } else {
                MScrollView.setActivePointerId(this.scrollView, scrollY);
                MScrollView.getScrollHandler(this.scrollView).sendEmptyMessageDelayed(0, 100L);
            }
        }

    }
}
