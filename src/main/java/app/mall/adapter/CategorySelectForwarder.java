/*
 * Passes each load result and its tag on to the owning CategorySelectAdapter's category listener,
 * and drops them when no listener is set.
 */
package app.mall.adapter;

import app.listener.LoadResultListener;

import kotlin.jvm.internal.Intrinsics;
public final class CategorySelectForwarder implements LoadResultListener {
    public final CategorySelectAdapter owner;

    public CategorySelectForwarder(CategorySelectAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadResult(int result, String selectTag) {
        if (CategorySelectAdapter.getCategoryListener(owner) != null) {
            LoadResultListener listener = CategorySelectAdapter.getCategoryListener(owner);
            // This reads the field a second time, so the throw happens only if the field became
            // null after the check above.
            if (listener == null) {
                Intrinsics.throwNpe();
            }
            listener.onLoadResult(result, selectTag);
        }
    }
}
