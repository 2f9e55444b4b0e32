/*
 * Opens PrefActivity from the settings screen on every click. Unlike the other settings listeners
 * here, it reports no event key to the presenter.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.PrefActivity;
import com.pelritec.readbook.view.activity.SetActivity;

public final class PrefOpenListener implements View.OnClickListener {
    public final SetActivity activity;

    public PrefOpenListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getContext(), PrefActivity.class);
        this.activity.startActivity(intent);
    }
}
