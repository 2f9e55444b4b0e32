/*
 * Moves the file browser up one folder. The presenter's parent path is written to the path label
 * and then loaded as a File, so the label and the listing show the same folder.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.SelectFileActivity;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;

/**
 * 往上一层文件夹
 *
 */

public final class SelectFilePathClickListener implements View.OnClickListener {
    public final SelectFileActivity activity;

    public SelectFilePathClickListener(final SelectFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // If this path is null, new File(path) throws NullPointerException after the label has
        // already been set.
        String path = SelectFileActivity.getPresenter(activity).getParentPath();
        TextView pathView = (TextView) activity.findCachedView(ViewIds.tv_path);
        Intrinsics.checkExpressionValueIsNotNull(pathView, "tv_path");
        pathView.setText(path);
        SelectFileActivity.getPresenter(activity).loadFiles(new File(path));
    }

}
