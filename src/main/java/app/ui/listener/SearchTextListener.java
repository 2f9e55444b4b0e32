/*
 * Receives a search string, writes it into the search box and runs a search for it through the
 * activity. A null string throws before the try, while failures inside the try are swallowed
 * without logging.
 */
package app.ui.listener;

import android.widget.EditText;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextListener implements app.listener.StringResultListener {
    public final SearchActivity activity;

    public SearchTextListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String searchData) {
        Intrinsics.checkParameterIsNotNull(searchData, "searchData");
        try {
            EditText editText = (EditText) this.activity.findCachedView(ViewIds.et_search_action);
            editText.setText(searchData);
            SearchActivity.performSearchStatic(this.activity, searchData);
        } catch (Exception ignored) {
        }
    }
}
