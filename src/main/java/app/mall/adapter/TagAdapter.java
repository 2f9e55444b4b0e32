/*
 * Binds a book's tags to RecyclerView rows, each showing the tag name on a background layout that
 * carries the click listener. A tap goes through TagClickListener, which stores the tapped
 * position, rebinds every row and forwards the position to the ReadStateListener. A null or empty
 * list shows no rows.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.readbook.bean.BookDeatilInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

    public WeakReference<Context> contextRef = null;
    public List<BookDeatilInfo.DataBean.TagsBean> tags;
    public Context context;
    public ReadStateListener itemListener;
    /**
     * Holds the last tapped tag position, written by TagClickListener through the static setter.
     */
    public int selectedPosition;
    /**
     * Holds the view from the most recent onCreateViewHolder call and is replaced each time a row
     * is created, so it refers to a single row only.
     */
    public View tagView;

    public static final ReadStateListener getItemListener(TagAdapter adapter) {
        return adapter.itemListener;
    }

    public static final void setSelectedPosition(TagAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; a list of six tags gives 6 rows.
        return (this.tags != null) && !this.tags.isEmpty() ? this.tags.size() : 0;
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, final int position) {
        try {
            // A null list leaves the holder untouched.
            if (tags == null) {
                return;
            }
            List<BookDeatilInfo.DataBean.TagsBean> tagList = this.tags;
            if (tagList == null) {
                throw new NullPointerException();
            }

            // An out-of-range position throws here and is only logged by the catch below.
            BookDeatilInfo.DataBean.TagsBean tagBean = tagList.get(position);
            TextView textView = holder.getNameView();
            if (textView != null) {
                textView.setText(tagBean.getName());

                LinearLayout bgLayout = holder.getBgLayout();
                if (bgLayout == null) {
                    throw new NullPointerException();
                } else {
                    // Each bound tag gets the selected-style background and the tab text colour,
                    // whatever position it holds.
                    bgLayout.setBackground(this.context.getResources()
                            .getDrawable(DrawableRes.shape_rectangle_detail_tag_select));
                    holder.getNameView().setTextColor(this.context.getResources()
                            .getColor(ColorRes.tab_txt_color));

                    bgLayout = holder.getBgLayout();
                    if (bgLayout != null) {
                        // A fresh listener carrying this position replaces the one from any
                        // earlier bind of the recycled holder.
                        bgLayout.setOnClickListener(
                                new TagClickListener(this, position));
                    } else {
                        throw new NullPointerException();
                    }
                }
            } else {
                // A holder without a name view throws here, so neither the style nor the listener
                // is applied; the catch logs it.
                throw new NullPointerException();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final void setItemListener(ReadStateListener adapterItemListener) {
        itemListener = adapterItemListener;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so RecyclerView adds the
        // row and uses the parent's layout params.
        this.tagView = LayoutInflater.from(this.context)
                .inflate(LayoutRes.include_categry_tag_item, parent, false);
        View inflatedView = this.tagView;
        if (inflatedView != null) {
            return new TagViewHolder(inflatedView);
        } else {
            throw new NullPointerException();
        }
    }

    public TagAdapter(Context context, List<BookDeatilInfo.DataBean.TagsBean> mList) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.context = this.contextRef.get();
        // Construction fails if the context is null or has already been collected; a null tag list
        // is accepted.
        if (this.context == null) {
            throw new NullPointerException();
        }
        this.tags = mList;
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public LinearLayout bgLayout;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final LinearLayout getBgLayout() {
            return this.bgLayout;
        }

        public TagViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(ViewIds.tv_tag_item_name);
            bgLayout = (LinearLayout) view.findViewById(ViewIds.ll_tag_item_bg);
        }
    }
}
