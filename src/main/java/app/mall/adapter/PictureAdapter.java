/*
 * Lists pictures in a RecyclerView, loading each path with Picasso and showing a tick on the
 * selected entry. Before any position is chosen, the selection can come from a picture id given to
 * setSelectedId. Otherwise it comes from a position stored through the static setItemPosition.
 * Each bind attaches a ListHostClickListener that carries the row's position, and getItemListener
 * returns the listener stored by setAdapterItemListener.
 */
package app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.pelritec.readbook.bean.PictureBean.DataBean;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 图片选择Adapter
 */

public final class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

    public WeakReference<Context> contextRef;
    /**
     * A strong reference taken from the weak one at construction. onCreateViewHolder inflates rows
     * with it.
     */
    public Context context;
    public List<DataBean> items;
    public ReadStateListener itemListener;
    public int selectedPosition;
    public int selectedId;

    public PictureAdapter(Context context, @NotNull List<DataBean> mList) {
        this.contextRef = new WeakReference<>(context);
        this.context = this.contextRef.get();
        this.items = mList;
        // A value of -1 for both fields means nothing is selected yet. No tick shows until an id
        // above 0 or a position is set.
        this.selectedPosition = -1;
        this.selectedId = -1;
    }

    public static final ReadStateListener getItemListener(PictureAdapter adapter) {
        return adapter.itemListener;
    }

    public static final void setItemPosition(PictureAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return (this.items != null && !this.items.isEmpty()) ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NotNull PictureViewHolder holder, int position) {
        if (items == null) return;

        DataBean pictureBean = items.get(position);
        // Picasso loading is skipped when the path is null or empty.
        if (!TextUtils.isEmpty(pictureBean.getPath())) {
            Picasso.get().load(pictureBean.getPath()).into(holder.getPictureView());
        }

        //尚未点击选择时，根据已设置的ID显示选中状态
        if (selectedPosition == -1 && selectedId > 0) {
            // Example: with selectedId 7 and ids [3, 7, 9], only row 1 shows the tick. A
            // selectedId of 0 or below falls through to the position check, and with
            // selectedPosition at -1 that check ticks nothing.
            if (pictureBean.getId() != selectedId) {
                holder.getSelectView().setVisibility(View.GONE);
            } else {
                holder.getSelectView().setVisibility(View.VISIBLE);
            }
        } else {
            // Once a position is set, it alone decides the tick, whatever selectedId holds.
            if (selectedPosition != position) {
                holder.getSelectView().setVisibility(View.GONE);
            } else {
                holder.getSelectView().setVisibility(View.VISIBLE);
            }
        }

        bindItemClick(holder, position);
    }

    public final void setAdapterItemListener(@NotNull ReadStateListener adapterItemListener) {
        this.itemListener = adapterItemListener;
    }

    @NotNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_pictures, parent, false);
        return new PictureViewHolder(view);
    }

    public final void bindItemClick(@NotNull PictureViewHolder holder, int position) {
        // A new listener is attached on every bind, so the position it carries always matches the
        // row that is bound now.
        holder.getPictureView().setOnClickListener(new ListHostClickListener(this, position));
    }

    public final void setSelectedId(int id) {
        this.selectedId = id;
    }

    public static final class PictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView pictureView;
        public ImageView selectView;

        public PictureViewHolder(@NotNull View view) {
            super(view);
            this.pictureView = view.findViewById(ViewIds.iv_item_picture);
            this.selectView = view.findViewById(ViewIds.iv_item_picture_select);
        }

        public final ImageView getPictureView() {
            return this.pictureView;
        }

        public final ImageView getSelectView() {
            return selectView;
        }
    }

}
