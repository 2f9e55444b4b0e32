/*
 * Opens the lottery wheel page when the draggable lottery icon is tapped and records the click
 * through the presenter.
 */
package app.bookshelf.ui;

import android.view.View;

import app.res.ViewIds;
import com.pelritec.readbook.widget.DragImageView;
import kotlin.jvm.internal.Intrinsics;

public final class LotteryClickListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public LotteryClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        View view = EveryTaskFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        DragImageView dragImageView = (DragImageView) view.findViewById(ViewIds.iv_task_lottery_page);
        Intrinsics.checkExpressionValueIsNotNull(dragImageView, "view.iv_task_lottery_page");
        // While the icon reports it is being dragged, the tap is ignored, so moving the icon does
        // not open the page.
        if (!dragImageView.isDragging()) {
            // Navigation and tracking are skipped together during a drag; otherwise navigation
            // runs first, with the relative path "web/rotate.html".
            EveryTaskFragment.navigateTo(fragment, "web/rotate.html");
            EveryTaskFragment.getPresenter(fragment).trackWheelClick();
        }
    }
}
