/*
 * Main-thread Handler that clears one of the scroll view's flags when a delayed message arrives.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;

import com.pelritec.readbook.widget.CustomScrollView;

public class CustomScrollHandler extends Handler {
    public final CustomScrollView scrollView;

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // Message 1 clears the scroll-to-top flag and message 2 clears the scroll-to-bottom flag.
        // Any other what value is ignored.
        switch(message.what) {
            case 1:
                CustomScrollView.setScrollToTop(this.scrollView, false);
                break;
            case 2:
                CustomScrollView.setScrollToBottom(this.scrollView, false);
        }

    }

    public CustomScrollHandler(CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
