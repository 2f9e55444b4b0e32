/*
 * Hides the version-update container on the settings screen when clicked.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.SetActivity;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class VersionUpdateHideListener implements View.OnClickListener {
    public final SetActivity activity;

    public VersionUpdateHideListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) this.activity.findCachedView(ViewIds.ll_version_update_container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_version_update_container");
        // 8 is View.GONE, so the container leaves the layout entirely. If the view is missing, the
        // null check above fails first.
        linearLayout.setVisibility(8);
    }
}
