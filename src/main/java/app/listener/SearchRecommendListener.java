/*
 * Callback for choosing one search recommendation entry.
 */
package app.listener;

import com.pelritec.readbook.bean.SearchRecommend;

public interface SearchRecommendListener {
    void onRecommendSelected(SearchRecommend.DataBeanX.DataBean data);
}
