/*
 * Callback for a click on one recommended book entry.
 */
package app.listener;

import com.pelritec.readbook.bean.BookDeatilInfo;

public interface RecommendClickListener {
    void onRecommendClick(BookDeatilInfo.DataBean.RecBean data);
}
