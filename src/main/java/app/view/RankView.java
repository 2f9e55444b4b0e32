/*
 * Shows the list of rank names and a list of ranked books.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.RankBook;
import com.pelritec.readbook.bean.RankName;

import java.util.List;

public interface RankView extends View2 {
        void showRankNames(List<RankName.DataBean> rankNames);
        void showRankBooks(List<RankBook.DataBean> rankBooks);

}
