/*
 * Click handler that closes the treasure screen by finishing the TreasureActivity it was built
 * with.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TreasureActivity;

public final class TreasureCloseListener implements View.OnClickListener{

    public final TreasureActivity activity;

    public TreasureCloseListener(TreasureActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
