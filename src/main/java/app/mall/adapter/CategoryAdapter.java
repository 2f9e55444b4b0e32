/*
 * Shows category names as a single-choice list and reports the chosen name to a listener.
 * onBindViewHolder styles each row by comparing its position with selectedPosition. bindItemClick
 * gives each name view a CategoryClickListener, which uses the static accessors to update
 * selectedPosition, redraw every row and pass defaultPosition and the chosen name to
 * categoryListener. Call setDefaultPosition and setCategoryListener before the user taps a row,
 * because the tap reads both.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.LoadResultListener;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Passed unchanged as the first argument of every selection callback. The constructor sets it
     * to -1, and it stays -1 until setDefaultPosition is called.
     */
    public int defaultPosition;

    public final void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    /**
     * Index of the highlighted row. As an int field it starts at 0, so the first row shows as
     * selected before any tap.
     */
    public int selectedPosition;

    /**
     * May stay null; taps then only move the highlight.
     */
    public LoadResultListener categoryListener;

    public Context context;

    public List<String> categories;

    @Override
    public int getItemCount() {
        if (this.categories != null) {
            List<String> categories = this.categories;
            if (categories == null) {
                Intrinsics.throwNpe();
            }

            if (!categories.isEmpty()) {
                categories = this.categories;
                if (categories == null) {
                    Intrinsics.throwNpe();
                }

                return categories.size();
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(CategoryAdapter.CategoryViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // With a null list nothing is bound; with a non-null list, position must be a valid index.
        if (this.categories == null) {
            return;
        }

        TextView nameView = holder.getNameView();
        if (nameView == null) {
            Intrinsics.throwNpe();
        }

        nameView.setText((CharSequence)((String)this.categories.get(position)));
        // Rows get one of three styles: the selected first row gets a drawable background, any
        // other selected row gets a white background, and unselected rows get the normal text
        // color on white. For example, with selectedPosition 2, row 2 gets the check color on
        // white and rows 0, 1 and 3 get the normal color.
        if (this.selectedPosition == position && position == 0) {
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            nameView.setBackgroundResource(DrawableRes.shape_rectangle_category_mingxi_bg);
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            nameView.setTextColor(this.context.getResources().getColor(ColorRes.category_mingxi_name_check));
        } else if (this.selectedPosition == position) {
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            nameView.setTextColor(this.context.getResources().getColor(ColorRes.category_mingxi_name_check));
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            // Every branch sets both the text color and the background, so a recycled holder never
            // keeps the style of the row it showed earlier.
            nameView.setBackgroundColor(this.context.getResources().getColor(ColorRes.white));
        } else {
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            nameView.setTextColor(this.context.getResources().getColor(ColorRes.category_mingxi_name_nor));
            nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            nameView.setBackgroundColor(this.context.getResources().getColor(ColorRes.white));
        }

        this.bindItemClick(holder, position);
    }

    public final void setCategoryListener(LoadResultListener categorySelectClickListener) {
        Intrinsics.checkParameterIsNotNull(categorySelectClickListener, "categorySelectClickListener");

        this.categoryListener = categorySelectClickListener;
    }

    @Override
    public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View view = LayoutInflater.from(this.context).inflate(LayoutRes.item_category_mingxi_name, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    public CategoryAdapter(Context context, List<String> mList) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        this.context = context;
        this.categories = mList;
        this.defaultPosition = -1;
    }

    /**
     * These static accessors let CategoryClickListener, a separate class, read and change this
     * adapter's state; each one takes the adapter as an argument.
     */
    public static final LoadResultListener getCategoryListener(CategoryAdapter adapter) {
        return adapter.categoryListener;
    }

    public static final void setSelectedPosition(CategoryAdapter adapter, int selectedPosition){
        adapter.selectedPosition = selectedPosition;
    }

    public static final List getCategories(CategoryAdapter adapter) {
        return adapter.categories;
    }

    public static final int getDefaultPosition(CategoryAdapter adapter) {
        return adapter.defaultPosition;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView getNameView() {
            return this.nameView;
        }

        public CategoryViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.nameView = (TextView)view.findViewById(ViewIds.tv_item_category_mingxi_name);
        }

        public TextView nameView;
    }

    /**
     * A new listener replaces the old one on every bind, so its captured position matches the row
     * last bound to this holder.
     */
    public final void bindItemClick(CategoryAdapter.CategoryViewHolder holder, final int position){
          TextView nameView = holder.getNameView();
            if (nameView == null) {
                Intrinsics.throwNpe();
            }

            nameView.setOnClickListener((View.OnClickListener)(new CategoryClickListener(this, position)));

    }
}
