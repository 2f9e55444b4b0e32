/*
 * Handles a tap on a category row. It marks the row as selected in its CategoryAdapter and redraws
 * all rows so the old highlight is cleared. Then, if a listener is set, it reports the adapter's
 * defaultPosition together with the tapped category name.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.LoadResultListener;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {

    public CategoryClickListener(CategoryAdapter owner, int pos) {
        this.owner = owner;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter.setSelectedPosition(this.owner, this.position);
        this.owner.notifyDataSetChanged();
        if (CategoryAdapter.getCategoryListener(this.owner) != null) {
            LoadResultListener listener = CategoryAdapter.getCategoryListener(this.owner);
            if (listener != null) {
                // The name is read from the list at tap time, so the list must still have an entry
                // at position.
                listener.onLoadResult(CategoryAdapter.getDefaultPosition(this.owner), (String)CategoryAdapter.getCategories(this.owner).get(this.position));
            } else {
                Intrinsics.throwNpe();
            }
        }
    }

    public final CategoryAdapter owner;

    public final int position;
}
