/*
 * Hides the ll_task_finish panel of the task fragment on tap; the sign-in listeners hide
 * ll_sigin_success, but this one targets the task-finish layout.
 */
package app.bookshelf.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class HideTaskFinishListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public HideTaskFinishListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Both the root view and the panel are checked for null, and a missing one raises an
        // exception from the Kotlin check.
        View view = EveryTaskFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.ll_task_finish);
        Intrinsics.checkExpressionValueIsNotNull(layout, "view.ll_task_finish");
        // 8 is View.GONE.
        layout.setVisibility(8);
    }
}
