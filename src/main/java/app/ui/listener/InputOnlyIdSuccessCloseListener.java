/*
 * Closes the success panel on the id input screen by hiding its layout.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.pelritec.readbook.view.activity.InputOnlyIdActivity;

import app.res.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class InputOnlyIdSuccessCloseListener implements View.OnClickListener {
    public final InputOnlyIdActivity activity;

    public InputOnlyIdSuccessCloseListener(InputOnlyIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.ll_only_id_success);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_only_id_success");
        // 8 is View.GONE, so the panel is hidden and also gives up its space in the layout.
        // Calling this again has no further effect.
        linearLayout.setVisibility(8);
    }
}
