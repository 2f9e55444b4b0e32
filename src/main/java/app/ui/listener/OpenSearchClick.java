/*
 * Click handler on the category screen that opens the search screen by starting SearchActivity
 * with an explicit intent built from the activity's context; the category screen is not finished.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.pelritec.readbook.view.activity.BookCategoryActivity;
import com.pelritec.readbook.view.activity.SearchActivity;

public final class OpenSearchClick implements View.OnClickListener {
    public final BookCategoryActivity activity;

    public OpenSearchClick(BookCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getContext(), SearchActivity.class);
        this.activity.startActivity(intent);
    }
}
