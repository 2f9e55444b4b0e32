/*
 * Passes the search recommendation bean bound to a SearchRecommendAdapter row to the adapter's
 * SearchRecommendListener through onRecommendSelected. The bean is fixed when the listener is
 * created, and the tap is ignored if no listener is set.
 */
package app.mall.adapter;

import android.view.View;

import app.listener.SearchRecommendListener;

import com.pelritec.readbook.bean.SearchRecommend;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendClickListener implements View.OnClickListener {
    public final SearchRecommend.DataBeanX.DataBean bean;
    public final SearchRecommendAdapter owner;
    public RecommendClickListener(SearchRecommendAdapter owner, SearchRecommend.DataBeanX.DataBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        if (SearchRecommendAdapter.getListener(this.owner) != null) {
            SearchRecommendListener listener = SearchRecommendAdapter.getListener(this.owner);
            if (listener == null) Intrinsics.throwNpe();
            listener.onRecommendSelected(this.bean);
        }
    }
}
