/*
 * Runs when the lottery icon's animation ends: the DragImageView is hidden and its layout
 * restored, and any failure is logged instead of thrown.
 */
package app.bookshelf.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.util.AppLogger;
import app.res.ViewIds;
import com.pelritec.readbook.widget.DragImageView;
import kotlin.jvm.internal.Intrinsics;

public final class LotteryAnimationListener implements Animation.AnimationListener {

    public final EveryTaskFragment fragment;

    public LotteryAnimationListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // The root view is fetched twice, once for each lookup, and each fetch goes through
            // the same null check.
            View view = EveryTaskFragment.getRootView(fragment);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            // The view is cast to DragImageView, though only ImageView methods are used up to
            // restoreLayout below.
            ImageView dragImageView = (DragImageView) view.findViewById(ViewIds.iv_task_lottery_page);
            Intrinsics.checkExpressionValueIsNotNull(dragImageView, "view.iv_task_lottery_page");
            // The icon is hidden first (8 is View.GONE), so the layout reset that follows happens
            // while it is not visible.
            dragImageView.setVisibility(8);
            View view2 = EveryTaskFragment.getRootView(fragment);
            Intrinsics.checkExpressionValueIsNotNull(view2, "view");
            ((DragImageView) view2.findViewById(ViewIds.iv_task_lottery_page)).restoreLayout();
        } catch (Exception e) {
            // Failures such as a null root view are logged, and the animation end still completes.
            AppLogger.logException(e);
        }
    }

    /**
     * Repeat and start events need no action.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
