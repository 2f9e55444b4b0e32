/*
 * Shows a list of books from BookShelfBean records. Each row has a cover image loaded by Picasso,
 * a title, a joined author line, the newest chapter title and an abstract. onCreateViewHolder
 * inflates the row, and GuessLoveViewHolder looks up its views once. onBindViewHolder fills the
 * views and calls bindItemClick, which attaches a GuessLoveClickListener that passes the row
 * position to itemListener. Errors while binding are caught and logged one row at a time, so a bad
 * record leaves its row partly filled and the rest of the list still binds.
 */
package app.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ReadStateListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.DensityUtil;
import app.util.RoundedCornersTransform;

import com.pelritec.readbook.bean.BookShelfBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * setItemListener stores the listener that every row's click calls. The parameter check rejects
 * null, so this setter cannot clear the listener.
 */
public final class GuessLoveAdapter extends RecyclerView.Adapter<GuessLoveAdapter.GuessLoveViewHolder> { public final void setItemListener(ReadStateListener adapterItemListener) {
        Intrinsics.checkParameterIsNotNull(adapterItemListener, "adapterItemListener");

        this.itemListener = adapterItemListener;
    }

    @Override
    public int getItemCount() {
        // Same count rule as the other adapters: the list size, or 0 for a null or empty list.
        if (this.books != null) {
            List<BookShelfBean> books = this.books;
            if (books == null) {
                Intrinsics.throwNpe();
            }

            if (!books.isEmpty()) {
                books = this.books;
                if (books == null) {
                    Intrinsics.throwNpe();
                }

                return books.size();
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(GuessLoveAdapter.GuessLoveViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");

        // The catch covers view lookups, list access and Picasso calls alike. It hands the
        // exception to AppLogger.logException, and the row keeps whatever was set before the
        // failure.
        try {
            if (this.books == null) {
                return;
            }

            // An out-of-range position throws inside the try block and is only logged.
            BookShelfBean bookShelfBean = this.books.get(position);
            RelativeLayout bookLayout = holder.getBookLayout();
            if (bookLayout == null) {
                Intrinsics.throwNpe();
            }

            // The row is made visible on each bind, whatever visibility the recycled holder had.
            bookLayout.setVisibility(View.VISIBLE);
            // With no cover URL, no load is started, and any pending load is cancelled and the
            // previous cover image cleared from a recycled holder.
            if (!TextUtils.isEmpty(bookShelfBean.getCoverImg())) {
                // The corner radius is given in dp and converted to pixels for the device before
                // RoundedCornersTransform receives it.
                int radius = DensityUtil.dp2px(this.context, 10.0F);
                RequestCreator requestCreator = Picasso.get().load(bookShelfBean.getCoverImg());
                requestCreator.transform(new RoundedCornersTransform(radius));
                // RGB_565 uses two bytes per pixel and has no alpha channel, which is half the
                // memory of ARGB_8888.
                requestCreator.config(Bitmap.Config.RGB_565);
                // into() cancels any earlier request for the same ImageView, so a recycled row
                // does not later show its old book's cover.
                requestCreator.into(holder.getCoverImage());
            } else {
                Picasso.get().cancelRequest(holder.getCoverImage());
                holder.getCoverImage().setImageDrawable(null);
            }

            TextView titleView = holder.getTitleView();
            if (titleView == null) {
                Intrinsics.throwNpe();
            }

            titleView.setText(bookShelfBean.getBookTitle());
            titleView = holder.getAuthorView();
            if (titleView == null) {
                Intrinsics.throwNpe();
            }

            // Joins author, serial status and last chapter title with " · ", for example "Author ·
            // Ongoing · Ch 9". A null part appears as the text "null".
            titleView.setText((CharSequence)(bookShelfBean.getBookAuthor() + " · " + bookShelfBean.getSerialStatus() + " · " + bookShelfBean.getLastChapterTitle()));
            titleView = holder.getScoreView();
            if (titleView == null) {
                Intrinsics.throwNpe();
            }

            // The text of getScoreView comes from the newest chapter title.
            titleView.setText((CharSequence)bookShelfBean.getNewChapterTitle());
            titleView = holder.getDescView();
            if (titleView == null) {
                Intrinsics.throwNpe();
            }

            titleView.setText((CharSequence)bookShelfBean.getAbstract());
            this.bindItemClick(holder, position);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    @Override
    public GuessLoveAdapter.GuessLoveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");

        View view = LayoutInflater.from(this.context).inflate(LayoutRes.include_shelf_guess_love, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new GuessLoveAdapter.GuessLoveViewHolder(view);
    }

    public GuessLoveAdapter(Context context, List<BookShelfBean> mList) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        // The weak reference is read back at once, while the caller still holds the context, so
        // the referent is non-null here. The context field then keeps a strong reference, which is
        // used for inflation and dp conversion.
        this.contextRef = new WeakReference<>(context);
        Object referent = this.contextRef.get();
        if (referent == null) {
            Intrinsics.throwNpe();
        }

        this.context = (Context)referent;
        this.books = mList;
    }

    /**
     * GuessLoveClickListener reads itemListener through this static accessor.
     */
    public static final ReadStateListener getItemListener(GuessLoveAdapter adapter) {
        return adapter.itemListener;
    }

    public static final class GuessLoveViewHolder extends RecyclerView.ViewHolder {

        public final TextView getAuthorView() {
            return this.authorView;
        }

        public final TextView getDescView() {
            return this.descView;
        }

        public final ImageView getCoverImage() {
            return this.coverImage;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getScoreView() {
            return this.scoreView;
        }

        public final RelativeLayout getBookLayout() {
            return this.bookLayout;
        }

        public GuessLoveViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // A missing id leaves its field null; binding then throws NullPointerException, which
            // the try block in onBindViewHolder catches.
            this.bookLayout = (RelativeLayout)view.findViewById(ViewIds.rv_guess_love_book);
            this.coverImage = (ImageView)view.findViewById(ViewIds.iv_item_guess_love_icon);
            this.titleView = (TextView)view.findViewById(ViewIds.tv_item_guess_love_name);
            this.authorView = (TextView)view.findViewById(ViewIds.tv_item_guess_love_author);
            this.scoreView = (TextView)view.findViewById(ViewIds.tv_item_guess_love_pingfen);
            this.descView = (TextView)view.findViewById(ViewIds.tv_item__guess_love_des);
        }

        public RelativeLayout bookLayout;

        public ImageView coverImage;

        public TextView titleView;

        public TextView authorView;

        public TextView scoreView;

        public TextView descView;
    }

    public Context context;

    public List<BookShelfBean> books;

    public ReadStateListener itemListener;

    public WeakReference<Context> contextRef;

    /**
     * Replaces the row's click listener on each bind, so the captured position matches the row
     * last bound.
     */
    public final void bindItemClick(GuessLoveAdapter.GuessLoveViewHolder holder, int position){
        RelativeLayout bookLayout = holder.getBookLayout();
        if (bookLayout == null) {
            Intrinsics.throwNpe();
        }

        bookLayout.setOnClickListener((View.OnClickListener)(new GuessLoveClickListener(this, position)));
    }
}
