package app.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.CountListener;
import app.listener.GridItemClickListener;
import app.listener.ReadStateListener;
import app.listener.SelectionListener;
import app.listener.SlideItemListener;
import app.res.R;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.DensityUtil;

import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.widget.LeftSlideView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * List style of the shelf. Each row slides left to show its delete button; while one row is open
 * the adapter counts as editing. Marker rows ("zui_last", "empty") take no room here.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> implements SlideItemListener {
    public final Context context;
    public final List<BookShelfBean> books;
    public ReadStateListener listener;
    public SelectionListener selectionListener;
    public GridItemClickListener itemClickListener;
    public CountListener countListener;
    public int position = -1;
    public LeftSlideView openView;
    public final Map<Integer, ViewGroup> adViews = new HashMap<>();

    public HistoryAdapter(Context context, List<BookShelfBean> mList) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        this.context = context;
        this.books = mList;
    }

    public static final ReadStateListener getListener(HistoryAdapter adapter) {
        return adapter.listener;
    }

    public static final SelectionListener getSelectionListener(HistoryAdapter adapter) {
        return adapter.selectionListener;
    }

    public static final CountListener getCountListener(HistoryAdapter adapter) {
        return adapter.countListener;
    }

    public static final void setPosition(HistoryAdapter adapter, int position) {
        adapter.position = position;
    }

    public static final boolean isEditing(HistoryAdapter adapter) {
        return adapter.openView != null && adapter.openView.isOpen;
    }

    public static final void refresh(HistoryAdapter adapter) {
        adapter.cancelEdit();
    }

    public final void setReadStateListener(ReadStateListener listener) {
        this.listener = listener;
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setItemClickListener(GridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final Map<Integer, ViewGroup> getAdViews() {
        return this.adViews;
    }

    /**
     * Closes the row whose delete button is showing.
     */
    public final void cancelEdit() {
        if (this.openView != null) {
            this.openView.close();
            this.openView = null;
        }
    }

    /**
     * Removes the book chosen for deletion (see setPosition) after it was deleted.
     */
    public final void removeItems() {
        cancelEdit();
        if (this.position >= 0 && this.position < this.books.size()) {
            this.books.remove(this.position);
        }
        this.position = -1;
        this.adViews.clear();
        notifyDataSetChanged();
    }

    public final void recycle() {
        this.adViews.clear();
        this.openView = null;
    }

    @Override
    public void onItemClick(View view) {
        this.openView = (LeftSlideView) view;
    }

    @Override
    public void onSlideOpen(LeftSlideView slideView) {
        // Only one row stays open: touching another row closes the open one.
        if (this.openView != null && this.openView != slideView) {
            cancelEdit();
        }
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_bookshelf_list, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        try {
            BookShelfBean book = this.books.get(position);
            String tag = book.getTag() == null ? "" : book.getTag();
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.slideView.setSlidingButtonListener(this);
            holder.slideView.scrollTo(0, 0);
            int width = DensityUtil.getScreenWidth(this.context);
            holder.bookLayout.getLayoutParams().width = width;
            holder.adLayout.getLayoutParams().width = width;
            if (this.adViews.get(position) == holder.adLayout) {
                this.adViews.remove(position);
            }
            if (tag.contentEquals("zui_last") || tag.contentEquals("empty")) {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
                return;
            }
            if (tag.contentEquals("ads")) {
                holder.bookLayout.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adTitle.setText(book.getBookTitle());
                holder.adDes.setText(book.getAbstract());
                loadCover(book.getCoverImg(), holder.adCover);
                this.adViews.put(position, holder.adLayout);
                holder.adLayout.setOnClickListener(new HistoryClickListener(this, position));
                return;
            }
            holder.adLayout.setVisibility(View.GONE);
            holder.bookLayout.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.title.setText(book.getBookTitle());
            holder.author.setText(book.getBookAuthor());
            holder.des.setText(book.getAbstract());
            holder.lastRead.setText(book.getDurChapterName());
            loadCover(book.getCoverImg(), holder.cover);
            holder.bookLayout.setOnClickListener(new HistoryItemClickListener(this, position));
            holder.bookLayout.setOnLongClickListener(new HistoryItemLongClickListener(this, position));
            holder.deleteButton.setOnClickListener(new HistoryDeleteClickListener(this, position));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final void loadCover(String url, ImageView target) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(target);
        } else {
            Picasso.get().cancelRequest(target);
            target.setImageDrawable(null);
        }
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final LeftSlideView slideView;
        public final View bookLayout;
        public final ImageView cover;
        public final TextView title;
        public final TextView author;
        public final TextView des;
        public final TextView lastRead;
        public final TextView deleteButton;
        public final ViewGroup adLayout;
        public final ImageView adCover;
        public final TextView adTitle;
        public final TextView adDes;

        public HistoryViewHolder(View view) {
            super(view);
            this.slideView = (LeftSlideView) view.findViewById(ViewIds.lsv_bookself_item);
            this.bookLayout = view.findViewById(ViewIds.rl_bookself_item);
            this.cover = (ImageView) view.findViewById(ViewIds.iv_bookself_book_icon);
            this.title = (TextView) view.findViewById(ViewIds.tv_self_book_title);
            this.author = (TextView) view.findViewById(ViewIds.tv_bookself_item_zuozhe);
            this.des = (TextView) view.findViewById(ViewIds.tv_bookself_item_des);
            this.lastRead = (TextView) view.findViewById(ViewIds.tv_bookself_lastread);
            this.deleteButton = (TextView) view.findViewById(ViewIds.tv_bookself_item_delete);
            this.adLayout = (ViewGroup) view.findViewById(ViewIds.ll_bookself_ad);
            this.adCover = (ImageView) view.findViewById(ViewIds.iv_shelf_ad_icon);
            this.adTitle = (TextView) view.findViewById(ViewIds.tv_self_ad_title);
            this.adDes = (TextView) view.findViewById(ViewIds.tv_bookself_ad_des);
        }
    }
}
