/*
 * Click handler that reloads the category list from scratch. resetPage runs before requestData, so
 * the request starts from the reset page rather than the next one.
 */
package app.ui.listener;

import android.view.View;

import com.pelritec.readbook.view.activity.CategoryMingXiActivity;

public final class CategoryClickListener implements View.OnClickListener{

    public final CategoryMingXiActivity activity;

    public CategoryClickListener(CategoryMingXiActivity activity){
        this.activity = activity;
    }

    public final void onClick(View view) {
        CategoryMingXiActivity.resetPage(activity);
        CategoryMingXiActivity.requestData(activity);
    }
}
