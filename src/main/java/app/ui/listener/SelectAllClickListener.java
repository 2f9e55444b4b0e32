/*
 * Flips the file picker's select-all state and updates the button label, the import count and
 * per-item selection to match. Selecting all stores the presenter's selected files in the activity
 * and counts them. Deselecting empties that stored list and sets the count to 0.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import app.res.StringRes;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.SelectFileActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 全选 click
 *
 */

public final class SelectAllClickListener implements View.OnClickListener {

    public final SelectFileActivity activity;

    public SelectAllClickListener(final SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        SelectFileActivity.setSelectAll(activity,!SelectFileActivity.isSelectAll(activity));
        // This runs on both branches, before the check. When deselecting, the list stored here is
        // emptied just below.
        SelectFileActivity.accessSetSelectedFiles(this.activity,SelectFileActivity.getPresenter(activity).getSelectedFiles());
        if (SelectFileActivity.isSelectAll(this.activity)){
            TextView selectView = (TextView) this.activity.findCachedView(ViewIds.tv_bookselect_select);
            Intrinsics.checkExpressionValueIsNotNull((Object) selectView, "tv_bookselect_select");
            selectView.setText(this.activity.getString(StringRes.all_cancel));
            // The import button gets the stored list's size, so 4 selected files give a count of
            // 4.
            SelectFileActivity.updateImportButtonFor(this.activity, SelectFileActivity.getSelectedFiles(activity).size());
            SelectFileActivity.applySelectAll(this.activity, true);
        }else {

            TextView selectView = (TextView) this.activity.findCachedView(ViewIds.tv_bookselect_select);
            Intrinsics.checkExpressionValueIsNotNull((Object) selectView, "tv_bookselect_select");
            selectView.setText(this.activity.getString(StringRes.all_select));
            SelectFileActivity.getSelectedFiles(activity).clear();
            SelectFileActivity.updateImportButtonFor(this.activity, 0);

            SelectFileActivity.applySelectAll(this.activity, false);
        }


    }


}
