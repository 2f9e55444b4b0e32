/*
 * Runs a search when the keyboard's search action fires: it hides the keyboard, copies the search
 * box text into the activity's keyword, uses the hot search key when the box is empty, then either
 * shows a centered toast for an empty keyword or starts the search.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.res.StringRes;
import app.res.ViewIds;
import app.widget.ToastHook;
import app.util.AppUtils;
import com.pelritec.readbook.bean.SearchHotBean;
import com.pelritec.readbook.view.activity.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId != 3) {
            // Returning false leaves every other editor action to default handling.
            return false;
        }
        AppUtils.INSTANCE.hideKeyboard(this.activity);
        SearchActivity searchActivity = this.activity;
        EditText editText = (EditText) searchActivity.findCachedView(ViewIds.et_search_action);
        Intrinsics.checkExpressionValueIsNotNull(editText, "et_search_action");
        SearchActivity.setKeyword(searchActivity, editText.getText().toString());
        // The keyword is stored on the activity first, so the hot key fallback and the search both
        // read that same value.
        boolean z = SearchActivity.getKeyword(this.activity).length() == 0;
        // Example: an empty box with a hot bean whose key is "abc" searches for "abc"; an empty
        // box with no hot bean keeps the keyword empty.
        if (z && SearchActivity.getHotBean(this.activity) != null) {
            SearchActivity searchActivity2 = this.activity;
            SearchHotBean hotBean = SearchActivity.getHotBean(searchActivity2);
            if (hotBean == null) {
                Intrinsics.throwNpe();
            }
            String key = hotBean.getKey();
            Intrinsics.checkExpressionValueIsNotNull(key, "mSearchHotBean!!.key");
            SearchActivity.setKeyword(searchActivity2, key);
        }
        // Checked again because the hot key itself may be empty; then the toast shows and true
        // still marks the action as handled.
        z = SearchActivity.getKeyword(this.activity).length() == 0;
        if (z) {
            ToastHook.showCenteredToast(this.activity.getContext(), this.activity.getString(StringRes.search_content_not_null), 0);
            return true;
        }
        SearchActivity searchActivity3 = this.activity;
        SearchActivity.performSearchStatic(searchActivity3, SearchActivity.getKeyword(searchActivity3));
        return true;
    }
}
