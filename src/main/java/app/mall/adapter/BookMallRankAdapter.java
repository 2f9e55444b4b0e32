/*
 * Shows a ranked list of mall books in a RecyclerView, one row per BooksBeanX with rank number,
 * cover, title and heat value. The book list comes from the constructor or setBooks, and
 * setItemListener supplies the listener kept for row clicks, which are wired through
 * BookRankClickListener. onBindViewHolder catches and logs any exception, so a missing view or bad
 * position leaves that row partly bound instead of crashing the list. getItemCount reports zero
 * for a null or empty list, so no rows are bound for it.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.listener.ReadStateListener;
import app.util.AppLogger;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import com.pelritec.readbook.bean.BookMallInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public final class BookMallRankAdapter extends RecyclerView.Adapter<BookMallRankAdapter.BookRankViewHolder> {
    /**
     * Last view inflated by onCreateViewHolder; it is replaced on each call, so it does not track
     * any particular row.
     */
    public View itemView;
    public ReadStateListener itemListener;
    /**
     * Built in the constructor, but the context is also kept in the context field, and that field
     * is what inflation and image loading use.
     */
    public WeakReference<Context> contextRef;
    public Context context;
    public List<BookMallInfo.DataBean.RanksBean.BooksBeanX> books;

    /**
     * Static accessor to the listener field, returning null until setItemListener is called.
     */
    public static final ReadStateListener getItemListener(BookMallRankAdapter adapter) {
        return adapter.itemListener;
    }

    public final void setItemListener(ReadStateListener adapterItemListener) {
        Intrinsics.checkParameterIsNotNull(adapterItemListener, "adapterItemListener");
        this.itemListener = adapterItemListener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so callers need a notify
     * call for shown rows to refresh.
     */
    public final void setBooks(List<BookMallInfo.DataBean.RanksBean.BooksBeanX> updateList) {
        Intrinsics.checkParameterIsNotNull(updateList, "updateList");
        this.books = updateList;
    }

    public BookMallRankAdapter(Context context, List<BookMallInfo.DataBean.RanksBean.BooksBeanX> mList) {
        super();

        // The context is read straight back from the weak reference; if it is null, throwNpe
        // raises a NullPointerException out of the constructor, since no try surrounds it.
        this.contextRef = new WeakReference<>(context);
        Context referenced = this.contextRef.get();
        if (referenced != null) {
            this.context = referenced;
            this.books = mList;
        } else {
            Intrinsics.throwNpe();
        }

    }

    @Override
    public BookRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflates against parent without attaching, as RecyclerView expects, and stores the view
        // in itemView before wrapping it in a holder.
        this.itemView = LayoutInflater.from(this.context).inflate(LayoutRes.include_mall_rank2_content_item, parent, false);
        View view = this.itemView;
        if (view != null) {
            return new BookRankViewHolder(view);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onBindViewHolder(BookRankViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // Everything below runs inside one try, so NullPointerExceptions from throwNpe and any
        // IndexOutOfBoundsException from list.get are logged rather than thrown.
        try {
            if (this.books == null) {
                return;
            }
            List<BookMallInfo.DataBean.RanksBean.BooksBeanX> list = this.books;
            if (list != null) {
                BookMallInfo.DataBean.RanksBean.BooksBeanX data = list.get(position);
                // The cover is loaded only for a non-empty URL, with 10 as the rounding value;
                // with an empty URL the ImageView keeps whatever a recycled holder last showed.
                if (!TextUtils.isEmpty(data.getCover_img())) {
                    AppUtils utils = AppUtils.INSTANCE;
                    Context ctx = this.context;
                    String coverImg = data.getCover_img();
                    Intrinsics.checkExpressionValueIsNotNull(coverImg, "data.cover_img");
                    int placeholder = DrawableRes.default_book_icon;
                    ImageView coverView = holder.getCoverView();
                    if (coverView != null) {
                        utils.loadRoundImageSimple(ctx, 10.0F, coverImg, placeholder, coverView);
                    } else {
                        Intrinsics.throwNpe();
                    }
                }

                TextView textView = holder.getIndexView();
                if (textView != null) {
                    // Rank numbers are 1-based: position 0 shows "1", position 4 shows "5".
                    textView.setText(String.valueOf(position + 1));
                    TextView nameView = holder.getNameView();
                    if (nameView != null) {
                        nameView.setText(data.getBook_title());
                        textView = holder.getHotView();
                        if (textView != null) {
                            textView.setText(data.getHeatrate());
                            RelativeLayout layout = holder.getRankBgLayout();
                            if (layout != null) {
                                // A new click listener is set on every bind so it carries this
                                // row's current position.
                                layout.setOnClickListener(new BookRankClickListener(this, position));
                                // Positions 0 to 2, the first three ranks, get the first color and
                                // every other row the second; both branches set a color so a
                                // recycled holder does not keep the color of its previous row.
                                if (position < 3) {
                                    textView = holder.getIndexView();
                                    if (textView != null) {
                                        textView.setTextColor(Color.parseColor("#F0AD51"));
                                        return;
                                    }

                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                textView = holder.getIndexView();
                                if (textView != null) {
                                    textView.setTextColor(Color.parseColor("#666666"));
                                    return;
                                }

                                Intrinsics.throwNpe();
                                throw null;
                            }

                            Intrinsics.throwNpe();
                            throw null;
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    }

                    Intrinsics.throwNpe();
                    throw null;
                }

                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.throwNpe();
        } catch (Exception error) {
            AppLogger logger = AppLogger.instance;
            Exception cause = error;
            logger.logException(cause);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is null or empty; the repeated null checks all
        // read the same field.
        if (this.books != null) {
            List<BookMallInfo.DataBean.RanksBean.BooksBeanX> list = this.books;
            if (list != null) {
                list = this.books;
                if (list != null) {
                    if (!list.isEmpty()) {
                        list = this.books;
                        if (list != null) {
                            return list.size();
                        }

                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                }
            }
        }

        return 0;
    }

    /**
     * Caches the row's views once per inflated layout; an id that is not found leaves its field
     * null, which onBindViewHolder turns into a logged NullPointerException.
     */
    public static final class BookRankViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public RelativeLayout rankBgLayout;
        public TextView indexView;
        public TextView nameView;
        public TextView hotView;

        public final ImageView getCoverView() {
            return this.coverView;
        }

        public final RelativeLayout getRankBgLayout() {
            return this.rankBgLayout;
        }

        public final TextView getHotView() {
            return this.hotView;
        }

        public final TextView getIndexView() {
            return this.indexView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public BookRankViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.coverView = (ImageView) view.findViewById(ViewIds.iv_rank2_book_icon);
            this.rankBgLayout = (RelativeLayout) view.findViewById(ViewIds.rl_rank2_bg);
            this.indexView = (TextView) view.findViewById(ViewIds.tv_rank2_book_index);
            this.nameView = (TextView) view.findViewById(ViewIds.tv_rank2_book_name);
            this.hotView = (TextView) view.findViewById(ViewIds.tv_rank2_book_hot);
        }
    }
}
