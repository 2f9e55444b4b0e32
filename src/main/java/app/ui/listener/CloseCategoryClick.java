/*
 * Click handler that closes the category screen by finishing its activity; which view was clicked
 * does not matter.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.BookCategoryActivity;

public final class CloseCategoryClick implements View.OnClickListener {
    public final BookCategoryActivity activity;

    public CloseCategoryClick(BookCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
