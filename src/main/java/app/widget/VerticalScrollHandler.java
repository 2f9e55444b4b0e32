/*
 * Detects the end of scrolling after message 0. Every 10 ms it compares the current vertical
 * offset with the stored one. When two polls match, it calls the finish listener with true;
 * otherwise it stores the new offset and polls again.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import com.pelritec.readbook.widget.VerticalScrollView;

public class VerticalScrollHandler extends Handler {
    public final VerticalScrollView scrollView;

    public VerticalScrollHandler(VerticalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            int scrollY = this.scrollView.getScrollY();
            if (scrollY == VerticalScrollView.getActivePointerId(this.scrollView)) {
                VerticalScrollView.getFinishListener(this.scrollView).onFinish(true);
            } else {
                VerticalScrollView.setActivePointerId(this.scrollView, scrollY);
                VerticalScrollView.getScrollHandler(this.scrollView).sendEmptyMessageDelayed(0, 10L);
            }
        }

    }
}
