/*
 * Click handler that reloads the listening-books list. resetPage runs before requestData, so the
 * request starts from the reset page.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.TingBooksMoreActivity;

public final class TingBooksRefreshListener implements View.OnClickListener{

    public final TingBooksMoreActivity activity;

    public TingBooksRefreshListener(TingBooksMoreActivity activity){
        this.activity = activity;
    }
    public final void onClick(View view) {
        TingBooksMoreActivity.resetPage(activity);
        TingBooksMoreActivity.requestData(activity);
    }
}
