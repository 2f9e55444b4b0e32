/*
 * Drives LunBo auto-advance from the pager's state. When scrolling goes idle, message 1 is queued
 * for three seconds later; a drag or settle cancels it. Each page selection updates the dot
 * indicator. Exceptions in either path are logged.
 */
package app.widget;

import androidx.viewpager.widget.ViewPager;

import app.util.AppLogger;
import com.pelritec.readbook.widget.LunBoView;

public class LunBoPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LunBoView lunBoView;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            LunBoView.getViewPager(this.lunBoView);
            // Auto-advance only while the pager is idle
            if (state == 0) {
                LunBoView.getHandler(this.lunBoView).sendEmptyMessageDelayed(1, 3000L);
            } else {
                LunBoView.getHandler(this.lunBoView).removeMessages(1);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The pager position can exceed the image count, so it wraps: with 4 images, position
            // 9 selects dot 1. An empty list makes the modulo throw, and the catch logs it.
            int index = position % LunBoView.getImageViews(this.lunBoView).size();
            LunBoView.updateDotsFor(this.lunBoView, index);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    public LunBoPageChangeListener(LunBoView lunBoView) {
        this.lunBoView = lunBoView;
    }
}
