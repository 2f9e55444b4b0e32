/*
 * Callback for a rank item click, with its position and data.
 */
package app.listener;

import com.pelritec.readbook.bean.RankBook;

public interface RankItemListener {
    void onRankItemClick(int position, RankBook.DataBean bean);
}
