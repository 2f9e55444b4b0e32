/*
 * Lists search recommendation beans in a RecyclerView, using the same item_search row layout as
 * the keyword history list but showing its other half. The name view is hidden, and the item
 * layout shows the book title beside a recommendation icon. Rows are inflated in
 * onCreateViewHolder and their views found by SearchRecommendViewHolder. onBindViewHolder fills
 * them, and bindClickListeners attaches RecommendClickListener and RecommendLayoutClickListener;
 * when tapped, each looks up the SearchRecommendListener through getListener and passes it the
 * row's bean. Binding failures are logged, not thrown.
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

import app.listener.SearchRecommendListener;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.util.DensityUtil;

import com.pelritec.readbook.bean.SearchRecommend;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRecommendAdapter extends RecyclerView.Adapter<SearchRecommendAdapter.SearchRecommendViewHolder> {
    public WeakReference<Context> contextRef;
    public SearchRecommendListener listener;
    public Context context;
    public List<SearchRecommend.DataBeanX.DataBean> recommendations;

    /**
     * The Context is read from the weak reference immediately, and requireNonNull fails if it is
     * null. The list is kept by reference, so the caller's changes to it affect getItemCount.
     */
    public SearchRecommendAdapter(Context context1, List<SearchRecommend.DataBeanX.DataBean> mList) {
        Intrinsics.checkNotNullParameter(context1, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        contextRef = new WeakReference<>(context1);
        context = Objects.requireNonNull(contextRef.get());
        recommendations = mList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (recommendations!=null && !recommendations.isEmpty()) ? recommendations.size() : 0;
    }

    @Override
    public void onBindViewHolder(SearchRecommendViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Any exception during binding, including from requireNonNull or a bad position, is logged
        // through AppLogger, and the row is left as far as it got.
        try {
            if (recommendations == null) {
                return;
            }
            SearchRecommend.DataBeanX.DataBean bean = recommendations.get(position);
            DensityUtil.getScreenWidth(context);
            // These are set on every bind because holders may be reused: the name view is hidden,
            // and the item layout holding the title and icon is shown.
            Objects.requireNonNull(holder.getNameView()).setVisibility(View.GONE);
            Objects.requireNonNull(holder.getItemLayout()).setVisibility(View.VISIBLE);
            Objects.requireNonNull(holder.getHistoryView()).setText(bean.getBook_title());
            Objects.requireNonNull(holder.getIconView()).setImageResource(DrawableRes.icon_search_item_tuijian);
            // Flavor check: the icon is hidden only for one app flavor
            if ("brandalpha".contentEquals("brandbeta")) {
                Objects.requireNonNull(holder.getIconView()).setVisibility(View.GONE);
            }
            // If an earlier step throws, this is skipped and the holder keeps whatever listeners
            // it had before.
            bindClickListeners(holder, bean);
            return;
        } catch (Exception ex) {
            AppLogger.getInstance().logException(ex);
        }

    }

    public final void bindClickListeners(SearchRecommendViewHolder holder, SearchRecommend.DataBeanX.DataBean bean) {
        // Both views get listeners bound to the same bean.
        Objects.requireNonNull(holder.getNameView()).setOnClickListener(new RecommendClickListener(this, bean));
        Objects.requireNonNull(holder.getItemLayout()).setOnClickListener(new RecommendLayoutClickListener(this, bean));
    }

    public final void setListener(SearchRecommendListener searchItemListener) {
        Intrinsics.checkNotNullParameter(searchItemListener, "searchItemListener");
        listener = searchItemListener;
    }

    @Override
    public SearchRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(context).inflate(LayoutRes.item_search, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SearchRecommendViewHolder(view);
    }

    /**
     * Both click listeners read this at tap time; it is null until setListener runs.
     */
    public static final SearchRecommendListener getListener(SearchRecommendAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Caches the four views of an item_search row. A field is null if the inflated layout lacks
     * that id, and the requireNonNull calls during binding then turn that into an exception.
     */
    public static final class SearchRecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public TextView historyView;
        public LinearLayout itemLayout;

        public SearchRecommendViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.nameView = (TextView)view.findViewById(ViewIds.tv_item_search_reci_name);
            this.itemLayout = (LinearLayout)view.findViewById(ViewIds.ll_item_search_history);
            this.iconView = (ImageView)view.findViewById(ViewIds.iv_item_search_history);
            this.historyView = (TextView)view.findViewById(ViewIds.tv_item_search_history);
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final LinearLayout getItemLayout() {
            return this.itemLayout;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getHistoryView() {
            return this.historyView;
        }
    }
}
