/*
 * Shows category tag names in a RecyclerView with one tag styled as selected. Binding compares
 * each row with selectedPosition, which TagItemClickListener sets through setItemPosition on a
 * tap. The matching row gets the selected background and white text. Each bind also attaches a new
 * TagItemClickListener for the row's position, and that listener calls the one stored through
 * setAdapterItemListener.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.DrawableRes;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TagListAdapter2 extends RecyclerView.Adapter<TagListAdapter2.TagViewHolder> {

    public WeakReference<Context> contextRef;
    /**
     * A strong reference taken from the weak one at construction. It is used for inflating rows
     * and for drawable and color lookups.
     */
    public Context context;
    public List<String> items;
    public ReadStateListener itemListener;
    /**
     * Defaults to 0, so the first tag shows as selected until a tap changes it.
     */
    public int selectedPosition;       //当前RecyclerView选中项
    /**
     * Holds only the most recently inflated row view, because each onCreateViewHolder call
     * overwrites it.
     */
    public View tagView;

    public TagListAdapter2(Context context, @NotNull List<String> mList) {
        this.contextRef = new WeakReference<>(context);
        this.context = this.contextRef.get();
        this.items = mList;
    }

    public static final ReadStateListener getItemListener(TagListAdapter2 adapter) {
        return adapter.itemListener;
    }

    public static final void setItemPosition(TagListAdapter2 adapter, int position) {
        adapter.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return (this.items != null && !this.items.isEmpty()) ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull TagViewHolder holder, int position) {
        try {
            if (this.items == null) return;
            List<String> list = this.items;
            String tagName = list.get(position);
            holder.getTextView().setText(tagName);

            // Both branches set the background and the text color, so a recycled holder never
            // keeps the other state's look. Unselected text is the gray #666666.
            if (selectedPosition == position) {
                holder.getLayout().setBackground(context.getResources().getDrawable(DrawableRes.shape_rectangle_book_tag_select));
                holder.getTextView().setTextColor(context.getResources().getColor(ColorRes.white));
            } else {
                holder.getLayout().setBackground(context.getResources().getDrawable(DrawableRes.shape_rectangle_book_tag));
                holder.getTextView().setTextColor(Color.parseColor("#666666"));
            }

            holder.getTextView().setOnClickListener(new TagItemClickListener(this, position));
        } catch (Exception e) {
            // A binding error is only logged, and the row keeps whatever it already showed.
            AppLogger.logException(e);
        }
    }

    public final void setAdapterItemListener(@NotNull ReadStateListener adapterItemListener) {
        this.itemListener = adapterItemListener;
    }

    @NotNull
    @Override
    public TagViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        tagView = LayoutInflater.from(context).inflate(LayoutRes.include_categry_tag_item, parent, false);
        return new TagViewHolder(tagView);
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public LinearLayout layout;

        public TagViewHolder(@NotNull View view) {
            super(view);
            this.textView = view.findViewById(ViewIds.tv_tag_item_name);
            this.layout = view.findViewById(ViewIds.ll_tag_item_bg);
        }

        public final LinearLayout getLayout() {
            return this.layout;
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }
}
