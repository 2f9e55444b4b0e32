/*
 * Resets the reading page's red-packet state when its animation ends. The description row is
 * hidden, the showing and animating flags are cleared and the state is set to 0. The red-packet
 * container is then shown with either the remaining-chapter count or the StringRes.lingqu text.
 */
package app.ui.listener;

import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.ReadBookActivity;

/**
 * 阅读页红包动画结束事件 - 具体事务由 ReadBookActivity 实现
 */
public final class ReadBookHongbaoAnimationListener
        implements android.view.animation.Animation.AnimationListener {

    public final ReadBookActivity activity;

    public ReadBookHongbaoAnimationListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(android.view.animation.Animation animation) {
        // no-op
    }

    @Override
    public void onAnimationRepeat(android.view.animation.Animation animation) {
        // no-op
    }

    @Override
    public void onAnimationEnd(android.view.animation.Animation animation) {
        // Any failure, such as a missing view or a wrong cast, is logged, and the rest of the
        // reset is skipped, which can leave the flags only partly cleared.
        try {
            ((android.widget.LinearLayout) activity.findCachedView(ViewIds.ll_read_hongbao_des)).setVisibility(android.view.View.GONE);
            ReadBookActivity.setHongbaoDesShowing(activity, false);
            ReadBookActivity.setHongbaoAnimating(activity, false);
            ReadBookActivity.setHongbaoState(activity, 0);
            // Both branches show the same container and differ only in its text. In countdown mode
            // the count fills the n_chapter format; for example, 3 remaining passes "3" into that
            // string.
            if (ReadBookActivity.isChapterCountdown(activity)) {
                ((android.widget.LinearLayout) activity.findCachedView(ViewIds.ll_read_red_packet_n_container)).setVisibility(android.view.View.VISIBLE);
                android.widget.TextView t = (android.widget.TextView) activity.findCachedView(ViewIds.tv_read_hongbao_n_chapter);
                t.setText(activity.getString(StringRes.n_chapter,
                        String.valueOf(ReadBookActivity.getRemainingChapters(activity))));
            } else {
                ((android.widget.LinearLayout) activity.findCachedView(ViewIds.ll_read_red_packet_n_container)).setVisibility(android.view.View.VISIBLE);
                android.widget.TextView t = (android.widget.TextView) activity.findCachedView(ViewIds.tv_read_hongbao_n_chapter);
                t.setText(activity.getString(StringRes.lingqu));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
