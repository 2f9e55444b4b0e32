/*
 * Reacts when the custom scroll view finishes scrolling by animating the lottery icon:
 * left_to_right when the flag is true, right_to_left when it is false.
 */
package app.bookshelf.ui;

import android.view.View;

import app.res.AnimRes;
import app.res.ViewIds;
import com.pelritec.readbook.widget.DragImageView;
import com.pelritec.readbook.widget.MScrollView;
import kotlin.jvm.internal.Intrinsics;

public final class LotteryScrollFinishListener implements MScrollView.OnFinishListener {

    public final EveryTaskFragment fragment;

    public LotteryScrollFinishListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish(boolean z) {
        // In the true case, the icon's layout is restored before left_to_right plays; in the false
        // case, only right_to_left plays, with no restore and no view lookup.
        if (z) {
            View view = EveryTaskFragment.getRootView(fragment);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            ((DragImageView) view.findViewById(ViewIds.iv_task_lottery_page)).restoreLayout();
            EveryTaskFragment.playLotteryAnimation(fragment, AnimRes.left_to_right);
            return;
        }
        EveryTaskFragment.playLotteryAnimation(fragment, AnimRes.right_to_left);
    }
}
