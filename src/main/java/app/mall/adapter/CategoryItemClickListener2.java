/*
 * Handles a tap on a category name: it moves the adapter's selection to the captured position and
 * redraws every row. Only when a listener is set does it also report the position and send the
 * sort_show event for that item.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import com.pelritec.readbook.bean.BookCategoryInfo;

import kotlin.jvm.internal.Intrinsics;
public final class CategoryItemClickListener2 implements View.OnClickListener {
    public final CategoryAdapter2 owner;
    public final int position;

    public CategoryItemClickListener2(CategoryAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter2.setSelectedIndex(owner, position);
        owner.notifyDataSetChanged();
        if (CategoryAdapter2.getItemListener(owner) != null) {
            ReadStateListener listener = CategoryAdapter2.getItemListener(owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            listener.onReadStart(position);

            // Indexes the adapter's list with the position captured when the row was bound.
            BookCategoryInfo.DataBean dataItem = (BookCategoryInfo.DataBean) CategoryAdapter2.getItems(owner).get(position);
            CategoryAdapter2.selectItem(owner, dataItem);
        }
    }
}
