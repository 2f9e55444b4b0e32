/*
 * Binds a list of recommended books to RecyclerView rows that show a rounded cover and a title,
 * and turns a tap on a row into a callback plus an analytics event. onCreateViewHolder inflates
 * the row, and the holder looks up its views once; onBindViewHolder fills them and attaches a
 * click listener that captures the row position. The static accessors let
 * RecommendItemClickListener read the list and the listener and report the click. A null list
 * simply yields no rows.
 */
package app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.RecommendClickListener;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppUtils;
import app.util.AppLogger;
import app.analytics.Analytics;

import com.pelritec.readbook.bean.BookDeatilInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for detail recommend books
 */
public final class RecommendBookAdapter extends RecyclerView.Adapter<RecommendBookAdapter.RecommendViewHolder> {

    public WeakReference<Context> contextRef = null;
    public List<BookDeatilInfo.DataBean.RecBean> books;
    public Context context;
    /**
     * Receives the tapped book; while this is null, taps do nothing and no click is reported.
     */
    public RecommendClickListener itemListener;

    public static final List getBooks(RecommendBookAdapter adapter) {
        return adapter.books;
    }

    public static final void reportClick(RecommendBookAdapter adapter, int bookId, int pos) {
        adapter.reportRecommendClick(bookId, pos);
    }

    public static final RecommendClickListener getItemListener(RecommendBookAdapter adapter) {
        return adapter.itemListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0; a list of 5 books gives 5 rows.
        return (this.books != null) && !this.books.isEmpty() ? this.books.size() : 0;
    }

    /**
     * Report a click on a recommend book
     */
    public final void reportRecommendClick(int bookId, int pos) {
        // Sends "detail_recommend_click" with bookid and with sort set to the row position; for
        // example, book 42 tapped in row 3 gives {bookid=42, sort=3}. Any failure is logged and
        // not rethrown.
        try {
            Map properties = new HashMap();
            properties.put("bookid", bookId);
            properties.put("sort", pos);
            Analytics.EventTracker.getInstance(this.context)
                    .onEvent("detail_recommend_click", properties);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        try {
            // A null list binds nothing and leaves the holder showing whatever it held before.
            if (books == null) {
                return;
            }
            BookDeatilInfo.DataBean.RecBean bookInfoBean = this.books.get(position);
            holder.getLayout().setVisibility(View.VISIBLE);
            // 1. load cover image
            ImageView coverView = holder.getCoverView();
            // A missing cover view throws here, so the title and the click listener are also
            // skipped for this row; the catch below only logs it.
            if (coverView == null) {
                throw new NullPointerException();
            }
            AppUtils.INSTANCE
                    .loadRoundImageSimple(this.context, 10.0F,
                            bookInfoBean.getCover_img(),
                            DrawableRes.default_book_icon, coverView);

            // 2. bind book name
            holder.getTitleView().setText(bookInfoBean.getBook_title());

            // 3. start listen to item click events
            bindListeners(holder, position);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final void setItemListener(RecommendClickListener mallItemListener) {
        itemListener = mallItemListener;
    }

    @Override
    public RecommendBookAdapter.RecommendViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                 int viewType) {
        // The row is inflated against the parent without attaching it, so RecyclerView adds the
        // view itself and the parent's layout params apply.
        View view = LayoutInflater.from(this.context).inflate(LayoutRes.item_book_detail_rec, viewGroup, false);
        return new RecommendBookAdapter.RecommendViewHolder(view);
    }

    /**
     * A new listener is set on every bind, so each row's tap uses the position from its latest
     * bind; the rows must be rebound after the list changes, or a tap reads whichever book now
     * sits at that index.
     */
    public final void bindListeners(RecommendBookAdapter.RecommendViewHolder holder, final int position) {
        holder.getLayout().
                setOnClickListener(new RecommendItemClickListener(this, position));
    }

    /**
     * View holder for a recommend book
     */
    public static final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView coverView;
        public TextView titleView;

        public final ImageView getCoverView() {
            return this.coverView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final LinearLayout getLayout() {
            return this.layout;
        }

        public RecommendViewHolder(View recommendView) {
            super(recommendView);
            this.layout = (LinearLayout) recommendView.findViewById(ViewIds.ll_item_detail_rec);
            this.coverView = (ImageView) recommendView.findViewById(ViewIds.iv_item_icon);
            this.titleView = (TextView) recommendView.findViewById(ViewIds.tv_item_book_name);
        }
    }

    /**
     * 构造方法
     */
    public RecommendBookAdapter(Context context,
                                List<BookDeatilInfo.DataBean.RecBean> mList) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.context = this.contextRef.get();
        // Construction fails if the context is null or has already been collected; the list itself
        // may be null.
        if (this.context == null) {
            throw new NullPointerException();
        }
        this.books = mList;
    }
}
