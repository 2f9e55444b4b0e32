package app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.SearchResultListener;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.readbook.bean.SearchBean;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter showing the saved search keywords; tapping a row reports its SearchBean.
 */
public final class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.SearchHotViewHolder> {
    public WeakReference<Context> contextRef;
    public SearchResultListener listener;
    public Context context;
    public List<SearchBean> records;

    public SearchHotAdapter(Context context1, List<SearchBean> mList) {
        Intrinsics.checkNotNullParameter(context1, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        contextRef = new WeakReference<>(context1);
        this.context = Objects.requireNonNull(contextRef.get());
        this.records = mList;
    }

    @Override
    public int getItemCount() {
        return (records != null && !records.isEmpty()) ? records.size() : 0;
    }

    @Override
    public void onBindViewHolder(SearchHotViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            if (records == null) {
                return;
            }
            SearchBean bean = records.get(position);
            // Shares item_search with the hot-word adapter, which shows the other view pair.
            Objects.requireNonNull(holder.nameView).setVisibility(View.GONE);
            Objects.requireNonNull(holder.itemLayout).setVisibility(View.VISIBLE);
            Objects.requireNonNull(holder.historyView).setText(bean.getName());
            holder.itemLayout.setOnClickListener(new SearchBeanClickListener(this, bean));
            holder.historyView.setOnClickListener(new SearchBeanSecondaryClickListener(this, bean));
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public final void setListener(SearchResultListener searchItemListener) {
        Intrinsics.checkNotNullParameter(searchItemListener, "searchItemListener");
        listener = searchItemListener;
    }

    @Override
    public SearchHotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_search, parent, false);
        return new SearchHotViewHolder(view);
    }

    public static final SearchResultListener getListener(SearchHotAdapter adapter) {
        return adapter.listener;
    }

    public static final class SearchHotViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView historyView;
        public LinearLayout itemLayout;

        public SearchHotViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(ViewIds.tv_item_search_reci_name);
            this.itemLayout = (LinearLayout) view.findViewById(ViewIds.ll_item_search_history);
            this.historyView = (TextView) view.findViewById(ViewIds.tv_item_search_history);
        }
    }
}
