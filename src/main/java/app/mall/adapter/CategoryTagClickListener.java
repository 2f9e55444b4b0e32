/*
 * Reports a tapped tag's position to the owning CategorySelectAdapter's item listener through
 * onReadStart, and does nothing when no listener is set. Unlike the category-name click, it
 * doesn't change a selection or redraw rows.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.ReadStateListener;

import kotlin.jvm.internal.Intrinsics;
public final class CategoryTagClickListener implements View.OnClickListener {
    public final CategorySelectAdapter owner;
    public final int position;

    public CategoryTagClickListener(CategorySelectAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (CategorySelectAdapter.getItemListener(owner) != null) {
            ReadStateListener listener= CategorySelectAdapter.getItemListener(owner);
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            listener.onReadStart(position);
        }
    }
}
