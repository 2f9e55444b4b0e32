/*
 * Hides the ll_sigin_success panel on tap, with the same steps as DismissSignInListener and the
 * end of AdVideoClickListener.
 */
package app.bookshelf.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class HideSignInSuccessListener implements View.OnClickListener {

    public final EveryTaskFragment fragment;

    public HideSignInSuccessListener(EveryTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The panel is looked up from the root view on each click rather than kept in a field, so
        // it follows whatever view the fragment returns at that moment.
        View view = EveryTaskFragment.getRootView(fragment);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.ll_sigin_success);
        Intrinsics.checkExpressionValueIsNotNull(layout, "view.ll_sigin_success");
        // GONE (8) takes the panel out of layout.
        layout.setVisibility(8);
    }
}
