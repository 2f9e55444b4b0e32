/*
 * Shows a list of search keyword strings in a RecyclerView, one row per keyword, using the
 * item_search layout. onCreateViewHolder inflates a row and SearchHistoryViewHolder looks up its
 * views. onBindViewHolder shows the name view, hides the item layout, sizes the name and attaches
 * two click listeners. SearchTextClickListener and SearchHistoryClickListener both read the
 * StringResultListener through the static getListener at click time and pass it the row's keyword,
 * so setListener may be called before or after rows are bound.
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

import app.listener.StringResultListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    public WeakReference<Context> contextRef;
    public StringResultListener listener;
    public Context context;
    public List<String> keywords;

    /**
     * The Context is read back from the weak reference at once and kept in context; requireNonNull
     * fails construction if it is null. mList is kept by reference, not copied.
     */
    public SearchHistoryAdapter(Context context1, List<String> mList) {
        Intrinsics.checkNotNullParameter(context1, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        contextRef = new WeakReference<>(context1);
        this.context = Objects.requireNonNull(contextRef.get());
        this.keywords = mList;
    }

    @Override
    public int getItemCount() {
        // A null keywords field counts as zero rows.
        return (keywords!=null && !keywords.isEmpty()) ? keywords.size() : 0;
    }

    @Override
    public void onBindViewHolder(final SearchHistoryViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.keywords == null) {
            return;
        }
        String text = this.keywords.get(position);
        int screenWidth = DensityUtil.getScreenWidth(this.context);
        // Each requireNonNull throws if the inflated layout lacked that view id.
        Objects.requireNonNull(holder.getNameView()).setVisibility(View.VISIBLE);
        Objects.requireNonNull(holder.getItemLayout()).setVisibility(View.GONE);
        // The width is a third of the screen minus 30 dp, in integer pixels. For example, with
        // getScreenWidth returning 1080 and dpToPx returning 90, 1080 / 3 = 360 and 360 - 90 =
        // 270.
        Objects.requireNonNull(holder.getNameView()).getLayoutParams().width = screenWidth / 3 - DensityUtil.dpToPx(this.context, 30.0F);
        Objects.requireNonNull(holder.getNameView()).setText(text);
        bindClickListeners(holder, text);
    }

    public final void bindClickListeners(SearchHistoryViewHolder holder, String text) {
        // Both listeners capture text, so a reused holder gets fresh listeners on each bind.
        Objects.requireNonNull(holder.getNameView()).setOnClickListener(new SearchTextClickListener(this, text));
        Objects.requireNonNull(holder.getItemLayout()).setOnClickListener(new SearchHistoryClickListener(this, text));
    }

    public final void setListener(StringResultListener searchItemListener) {
        Intrinsics.checkNotNullParameter(searchItemListener, "searchItemListener");
        listener = searchItemListener;
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(context).inflate(LayoutRes.item_search, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SearchHistoryViewHolder(view);
    }

    /**
     * Static accessor the click listeners use to read the current listener; it is null until
     * setListener is called.
     */
    public static final StringResultListener getListener(SearchHistoryAdapter adapter) {
        return adapter.listener;
    }

    public static final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView historyView;
        public LinearLayout itemLayout;

        public SearchHistoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.nameView = (TextView)view.findViewById(ViewIds.tv_item_search_reci_name);
            this.itemLayout = (LinearLayout)view.findViewById(ViewIds.ll_item_search_history);
            this.iconView = (ImageView)view.findViewById(ViewIds.iv_item_search_history);
            this.historyView = (TextView)view.findViewById(ViewIds.tv_item_search_history);
        }

        public final LinearLayout getItemLayout() {
            return this.itemLayout;
        }

        public final TextView getNameView() {
            return this.nameView;
        }
    }
}
