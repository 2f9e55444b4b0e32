/*
 * Opens MainActivity with the extra pager_index set to 2 for it to read. The mall activity is left
 * running underneath.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.HaiDouMallActivity;
import com.pelritec.readbook.view.activity.MainActivity;

public final class HaiDouMallMainClickListener implements View.OnClickListener {
    public final HaiDouMallActivity activity;

    public HaiDouMallMainClickListener(final HaiDouMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(activity.getContext(), MainActivity.class);
        intent.putExtra("pager_index", 2);
        activity.startActivity(intent);
    }


}
