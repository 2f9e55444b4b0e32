/*
 * Asks the presenter to delete every file in the activity's current selection list. The list is
 * passed as it is and is not cleared here.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.SelectFileActivity;

/**
 * 删除选中的文件
 *
 */

public final class SelectFileDeleteClickListener implements View.OnClickListener {
    public final SelectFileActivity activity;

    public SelectFileDeleteClickListener(final SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        SelectFileActivity.getPresenter(activity).deleteFiles(SelectFileActivity.getSelectedFiles(activity));
    }


}
