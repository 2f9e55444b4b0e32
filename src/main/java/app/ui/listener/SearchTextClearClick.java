/*
 * Clears the search box when its clear button is clicked by emptying the existing Editable in
 * place, not by replacing the text; throws if the box cannot be found.
 */
package app.ui.listener;

import android.view.View;
import android.widget.EditText;

import app.res.ViewIds;
import com.pelritec.readbook.view.activity.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextClearClick implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchTextClearClick(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = (EditText) this.activity.findCachedView(ViewIds.et_search_action);
        Intrinsics.checkExpressionValueIsNotNull(editText, "et_search_action");
        editText.getText().clear();
    }
}
