/*
 * Click handler that moves from MyCashActivity to TreasureActivity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.MyCashActivity;
import com.pelritec.readbook.view.activity.TreasureActivity;

import org.jetbrains.annotations.NotNull;

public final class MyCashTreasureClickListener implements View.OnClickListener {
    private final MyCashActivity activity;

    public MyCashTreasureClickListener(@NotNull MyCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getContext(), TreasureActivity.class);
        activity.startActivity(intent);
        // Finishing right after startActivity removes this screen from the back stack, so pressing
        // back on the new screen does not return here.
        activity.finish();
    }
}
