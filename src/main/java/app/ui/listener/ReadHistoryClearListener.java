/*
 * Click handler that shows a DeleteDialog over ReadHistoryActivity's container layout and sends a
 * tracking event. It only shows the dialog; the answer goes to the activity.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.reader.exit.DeleteDialog;
import app.res.StringRes;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.ReadHistoryActivity;

import org.jetbrains.annotations.NotNull;

public final class ReadHistoryClearListener implements View.OnClickListener {
    private final ReadHistoryActivity activity;

    public ReadHistoryClearListener(@NotNull ReadHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DeleteDialog deleteDialog = new DeleteDialog(activity.getContext());
        // The activity itself receives the dialog's callbacks.
        deleteDialog.setDialogListener(activity);
        // The dialog's description is set to the read_history string resource.
        deleteDialog.setDeleteDescription(activity.getString(StringRes.read_history));
        LinearLayout ll_read_history_container = (LinearLayout) activity.findViewCached(ViewIds.ll_read_history_container);
        // Anchored on ll_read_history_container with gravity value 17 and zero offsets.
        deleteDialog.showAtLocation((View) ll_read_history_container, 17, 0, 0);
        // The event is sent when the dialog opens, before the user answers it.
        ReadHistoryActivity.getPresenter(activity).trackEvent("record_clean_click");
    }
}
