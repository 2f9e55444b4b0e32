/*
 * Dismisses the version update prompt in settings by hiding its container, then calls the
 * presenter's reloadChapters.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.SetActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 消除应用升级提示
 */

public final class SetUpdateDismissClickListener implements View.OnClickListener {
    public final SetActivity activity;

    public SetUpdateDismissClickListener(final SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        LinearLayout updateContainer =
                (LinearLayout) (activity.findCachedView(ViewIds.ll_version_update_container));
        Intrinsics.checkExpressionValueIsNotNull(updateContainer, "ll_version_update_container");
        // Hides the prompt at once, then installs the downloaded update.
        updateContainer.setVisibility(View.GONE);

        // The container is already hidden at this point, so it stays gone even if this presenter
        // call fails.
        SetActivity.getPresenter(activity).reloadChapters();
    }

}
