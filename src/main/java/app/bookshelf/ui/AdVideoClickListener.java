/*
 * Handles a tap on the ad-video entry: it marks the fragment as waiting to redirect, sets the
 * "adVideo" user field to true through the presenter, then hides the ll_sigin_success panel.
 */
package app.bookshelf.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class AdVideoClickListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public AdVideoClickListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EveryTaskFragment.setPendingRedirect(fragment, true);
        EveryTaskFragment.getPresenter(fragment).updateUserField("adVideo", true);
        View view = EveryTaskFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.ll_sigin_success);
        Intrinsics.checkExpressionValueIsNotNull(layout, "view.ll_sigin_success");
        // 8 is View.GONE, so the panel also stops taking layout space; DismissSignInListener and
        // HideSignInSuccessListener hide the same panel in the same way.
        layout.setVisibility(8);
    }
}
