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
import app.res.R;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.readbook.bean.BookShelfBean;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cover grid of the shelf. Rows tagged "zui_last" show the add-book cell, "empty" rows pad the last
 * grid row and "ads" rows show a native ad, whose container is kept by position for the presenter.
 */
public final class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    public final Context context;
    public final List<BookShelfBean> books;
    public ReadStateListener listener;
    public GridItemClickListener itemClickListener;
    public CountListener countListener;
    public int position = -1;
    public View recommendView;
    public final Map<Integer, ViewGroup> adViews = new HashMap<>();

    public BookAdapter(Context context, List<BookShelfBean> mList) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");
        this.context = context;
        this.books = mList;
    }

    public static final ReadStateListener getListener(BookAdapter adapter) {
        return adapter.listener;
    }

    public static final ReadStateListener getItemListener(BookAdapter adapter) {
        return adapter.listener;
    }

    public static final CountListener getCountListener(BookAdapter adapter) {
        return adapter.countListener;
    }

    public static final void setPosition(BookAdapter adapter, int position) {
        adapter.position = position;
    }

    public final void setReadStateListener(ReadStateListener listener) {
        this.listener = listener;
    }

    public final void setItemClickListener(GridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final View getRecommendView() {
        return this.recommendView;
    }

    public final Map<Integer, ViewGroup> getAdViews() {
        return this.adViews;
    }

    /**
     * Removes the book last long-pressed (see setPosition) after it was deleted.
     */
    public final void removeItems() {
        if (this.position >= 0 && this.position < this.books.size()) {
            this.books.remove(this.position);
        }
        this.position = -1;
        this.adViews.clear();
        notifyDataSetChanged();
    }

    public final void recycle() {
        this.adViews.clear();
        this.recommendView = null;
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_bookshelf_cover, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        try {
            BookShelfBean book = this.books.get(position);
            String tag = book.getTag() == null ? "" : book.getTag();
            holder.bookLayout.setVisibility(View.GONE);
            holder.adLayout.setVisibility(View.GONE);
            holder.addLayout.setVisibility(View.GONE);
            if (this.adViews.get(position) == holder.adLayout) {
                this.adViews.remove(position);
            }
            if (tag.contentEquals("zui_last")) {
                holder.addLayout.setVisibility(View.VISIBLE);
                holder.addLayout.setOnClickListener(new BookItemClickListener(this, position));
                this.recommendView = holder.addLayout;
            } else if (tag.contentEquals("empty")) {
                return;
            } else if (tag.contentEquals("ads")) {
                holder.adLayout.setVisibility(View.VISIBLE);
                holder.adTitle.setText(book.getBookTitle());
                loadCover(book.getCoverImg(), holder.adCover);
                this.adViews.put(position, holder.adLayout);
                holder.adLayout.setOnClickListener(new AdCellClickListener(this, position));
            } else {
                holder.bookLayout.setVisibility(View.VISIBLE);
                holder.title.setText(book.getBookTitle());
                holder.recommendTag.setVisibility(tag.contentEquals("recommend") ? View.VISIBLE : View.GONE);
                loadCover(book.getCoverImg(), holder.cover);
                holder.bookLayout.setOnClickListener(new PositionClickListener(this, position));
                holder.bookLayout.setOnLongClickListener(new BookItemLongClickListener(this, position));
            }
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

    /**
     * Hands an ad cell tap to the shelf's item click listener.
     */
    public static final class AdCellClickListener implements View.OnClickListener {
        public final BookAdapter owner;
        public final int position;

        public AdCellClickListener(BookAdapter owner, int position) {
            this.owner = owner;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (this.owner.itemClickListener != null) {
                this.owner.itemClickListener.onClickListener(view, null, this.position);
            }
        }
    }

    public static final class BookViewHolder extends RecyclerView.ViewHolder {
        public final View bookLayout;
        public final ImageView cover;
        public final TextView title;
        public final TextView recommendTag;
        public final ViewGroup adLayout;
        public final ImageView adCover;
        public final TextView adTitle;
        public final View addLayout;

        public BookViewHolder(View view) {
            super(view);
            this.bookLayout = view.findViewById(ViewIds.fl_bookself_book);
            this.cover = (ImageView) view.findViewById(ViewIds.iv_bookself_book_icon);
            this.title = (TextView) view.findViewById(ViewIds.tv_self_book_title);
            this.recommendTag = (TextView) view.findViewById(ViewIds.tv_bookself_tuijian);
            this.adLayout = (ViewGroup) view.findViewById(ViewIds.fl_bookself_book_ad);
            this.adCover = (ImageView) view.findViewById(ViewIds.iv_bookself_book_icon_ad);
            this.adTitle = (TextView) view.findViewById(ViewIds.tv_self_ad_title);
            this.addLayout = view.findViewById(ViewIds.fl_bookself_cover_add_book);
        }
    }
}
