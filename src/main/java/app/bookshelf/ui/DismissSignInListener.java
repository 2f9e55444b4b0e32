/*
 * Hides the ll_sigin_success panel in the task fragment's root view when its dismiss control is
 * tapped.
 */
package app.bookshelf.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DismissSignInListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public DismissSignInListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The root view must exist: a null view or a missing panel fails the Kotlin null checks
        // with an exception instead of doing nothing.
        View view = EveryTaskFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.ll_sigin_success);
        Intrinsics.checkExpressionValueIsNotNull(layout, "view.ll_sigin_success");
        // Visibility 8 is View.GONE, which removes the panel from layout instead of leaving a
        // blank space.
        layout.setVisibility(8);
    }
}
