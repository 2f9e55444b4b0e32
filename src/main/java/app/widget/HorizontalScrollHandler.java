/*
 * Detects the end of scrolling after message 0. Every 10 ms it compares the current vertical
 * offset with the offset stored through setPointerId. When two polls match, it calls
 * onFinish(true); otherwise it stores the new offset and polls again.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import com.pelritec.readbook.widget.HorizontalScrollView;

public class HorizontalScrollHandler extends Handler {
    public final HorizontalScrollView scrollView;

    public HorizontalScrollHandler(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            int scrollY = this.scrollView.getScrollY();
            if (scrollY == HorizontalScrollView.getPointerId(this.scrollView)) {
                HorizontalScrollView.getListener(this.scrollView).onFinish(true);
            } else {
                HorizontalScrollView.setPointerId(this.scrollView, scrollY);
                HorizontalScrollView.getHandler(this.scrollView).sendEmptyMessageDelayed(0, 10L);
            }
        }

    }
}
