/*
 * Shows ranking category names in a RecyclerView with one row highlighted. The highlight follows
 * selectedPosition. setSelectedPosition sets it from outside, and RankItemClickListener2 sets it
 * through setItemPosition when a name is tapped, then calls the listener stored by
 * setAdapterItemListener. Each bind styles the row as selected or not and attaches a new click
 * listener carrying its position.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.readbook.bean.RankName.DataBean;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 排行榜类型名称Adapter
 */

public final class RankNameAdapter extends RecyclerView.Adapter<RankNameAdapter.RankViewHolder> {

    public WeakReference<Context> contextRef;
    /**
     * A strong reference taken from the weak one at construction. It is used for inflating rows
     * and for color lookups during binding.
     */
    public Context context;
    public List<DataBean> items;
    public ReadStateListener itemListener;
    /**
     * Starts at 0, the default for an int field, so the first name is highlighted until another
     * position is set.
     */
    public int selectedPosition;

    public RankNameAdapter(Context context, @NotNull List<DataBean> mList) {
        this.contextRef = new WeakReference<>(context);
        this.context = this.contextRef.get();
        this.items = mList;
    }

    public static final ReadStateListener getItemListener(RankNameAdapter adapter) {
        return adapter.itemListener;
    }

    public static final void setItemPosition(RankNameAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return (this.items != null && !this.items.isEmpty()) ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull RankViewHolder holder, int position) {
        try {
            if (items == null) return;

            DataBean dataBean = items.get(position);
            holder.getNameView().setText(dataBean.getName());

            // The selected row gets a white background, bold text and a visible tag marker. Every
            // other row is reset to the default background, normal weight and a hidden marker,
            // which clears any styling left on a recycled holder.
            if (selectedPosition == position) {
                holder.getNameView().setBackgroundColor(context.getResources().getColor(ColorRes.white));
                holder.getNameView().setTypeface(Typeface.DEFAULT_BOLD);
                holder.getTagColorView().setVisibility(View.VISIBLE);
            } else {
                holder.getNameView().setBackgroundColor(context.getResources().getColor(ColorRes.category_list_name_default_bg));
                holder.getNameView().setTypeface(Typeface.DEFAULT);
                holder.getTagColorView().setVisibility(View.GONE);
            }

            bindItemClick(holder, position);

        } catch (Exception e) {
            // Any failure while binding, such as a name view that was not found, is logged, and
            // the row is left partly bound.
            AppLogger.logException(e);
        }
    }

    public final void setAdapterItemListener(@NotNull ReadStateListener adapterItemListener) {
        this.itemListener = adapterItemListener;
    }

    @NotNull
    @Override
    public RankViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_paihangbang_name, parent, false);
        return new RankViewHolder(view);
    }

    public final void bindItemClick(@NotNull RankViewHolder holder, int position) {
        // A new listener is created on each bind, so the captured position always equals the row
        // that is bound now.
        holder.getNameView().setOnClickListener(new RankItemClickListener2(this, position));
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    public static final class RankViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        public TextView nameView;
        public View tagColorView;

        public RankViewHolder(@NotNull View view) {
            super(view);
            this.nameView = view.findViewById(ViewIds.tv_item_paihang_name);
            this.tagColorView = view.findViewById(ViewIds.view_tag_color);
        }

        @Nullable
        public final TextView getNameView() {
            return this.nameView;
        }

        public final View getTagColorView() {
            return tagColorView;
        }


    }
}
