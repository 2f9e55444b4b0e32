/*
 * Closes the BaseInfoActivity it was built with by calling finish on it when clicked; the listener
 * keeps no state besides that activity.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BaseInfoActivity;

import org.jetbrains.annotations.NotNull;

public final class BaseInfoBackListener implements View.OnClickListener {
    private final BaseInfoActivity activity;

    public BaseInfoBackListener(@NotNull BaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
