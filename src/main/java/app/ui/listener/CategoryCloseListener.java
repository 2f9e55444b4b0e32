/*
 * Click handler that closes the category list screen by finishing the CategoryMingXiActivity it
 * was built with.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.CategoryMingXiActivity;

public final class CategoryCloseListener implements View.OnClickListener {

    public final CategoryMingXiActivity activity;

    public CategoryCloseListener(CategoryMingXiActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
