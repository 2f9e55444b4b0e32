/*
 * Lists book categories by name in a RecyclerView and highlights one selected row, which is index
 * 0 at first because selectedIndex is an int field that defaults to zero. Binding styles each row
 * from selectedIndex and attaches a CategoryItemClickListener2. That listener changes the
 * selection, redraws every row and reports the position to itemListener. Each time the selected
 * row is bound, a sort_show analytics event with the category id and name is sent, so every full
 * refresh sends it again. The static accessors let the click listener reach the adapter's fields
 * and its tracking method.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.listener.ReadStateListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.readbook.bean.BookCategoryInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    public ReadStateListener itemListener;
    public List<BookCategoryInfo.DataBean> items;
    public Context context;
    public int selectedIndex;

    public CategoryAdapter2(Context context, List<BookCategoryInfo.DataBean> mList) {
        this.context = context;
        this.items = mList;
    }

    public static final ReadStateListener getItemListener(CategoryAdapter2 adapter) {
        return adapter.itemListener;
    }

    public static final void setSelectedIndex(CategoryAdapter2 adapter, int position) {
        adapter.selectedIndex = position;
    }

    public static final void selectItem(CategoryAdapter2 adapter, BookCategoryInfo.DataBean tempData) {
        adapter.trackSortShow(tempData);
    }

    public static final List getItems(CategoryAdapter2 adapter) {
        return adapter.items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Any exception during binding, such as a position that no longer fits the list, is logged
        // rather than thrown.
        try {
            if (items == null) {
                return;
            }
            BookCategoryInfo.DataBean tempData = items.get(position);
            holder.getNameView().setText(tempData.getCat_name());
            // Both branches set the background, typeface and tag visibility because holders are
            // recycled. Without this, a reused row that was once selected would keep the bold,
            // white look.
            if (selectedIndex == position) {
                holder.getNameView().setBackgroundColor(context.getResources().getColor(ColorRes.white));
                holder.getNameView().setTypeface(Typeface.DEFAULT_BOLD);
                holder.getTagView().setVisibility(View.VISIBLE);
                trackSortShow(tempData);
            } else {
                holder.getNameView().setBackgroundColor(context.getResources().getColor(ColorRes.category_list_name_default_bg));
                holder.getNameView().setTypeface(Typeface.DEFAULT);
                holder.getTagView().setVisibility(View.GONE);
            }
            bindClickListener(holder, position);
        } catch (Exception exception) {
            AppLogger.ErrorLogger.logException(exception);
        }
    }

    public final void setItemListener(ReadStateListener listener) {
        this.itemListener = listener;
    }

    /**
     * The type parameter is the category id as text and name is the category name. For id 7 named
     * Fantasy, the map is type=7 and name=Fantasy.
     */
    public final void trackSortShow(BookCategoryInfo.DataBean tempData) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(tempData.getCat_id()));
        map.put("name", tempData.getCat_name());
        Analytics.Companion.forContext(context).onEventWithParams("sort_show", map);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_category_name, parent, false);
        return new CategoryViewHolder(view);
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public View tagView;

        public CategoryViewHolder(View view) {
            super(view);
            nameView = view.findViewById(ViewIds.tv_item_category_name);
            tagView = view.findViewById(ViewIds.view_tag_color);
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final View getTagView() {
            return tagView;
        }
    }

    public final void bindClickListener(CategoryViewHolder holder, int position) {
        // A new listener is made on each bind, so it carries the position from this binding.
        holder.getNameView().setOnClickListener(new CategoryItemClickListener2(this, position));
    }

    /**
     * Selects a row from code with the same state change as a click, but it doesn't call
     * itemListener. The event is still sent when the newly selected row is bound again.
     */
    public final void selectAndRefresh(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }
}
