/*
 * Click handler that closes the listening-books list by finishing the TingBooksMoreActivity it was
 * built with.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TingBooksMoreActivity;

public final class TingBooksCloseListener implements View.OnClickListener{

    public final TingBooksMoreActivity activity;

    public TingBooksCloseListener(TingBooksMoreActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
