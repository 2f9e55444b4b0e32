/*
 * Callbacks for the search screen: a loading toggle, hot words, saved search history, search
 * results, recommended books, and the recommendations that come with a result. Result-side
 * recommendations use SearchResultBean's own nested type, which differs from SearchRecommend's.
 */
package app.view;

import app.mvp.View2;

import com.pelritec.readbook.bean.SearchBean;
import com.pelritec.readbook.bean.SearchHotBean;
import com.pelritec.readbook.bean.SearchRecommend;
import com.pelritec.readbook.bean.SearchResultBean;

import java.util.List;

public interface SearchView extends View2 {

        void showLoading(boolean isShow);

        void showHotWords(SearchHotBean hotBeans);

        void showSearchHistory(List<SearchBean> records);

        void showSearchResults(List<SearchResultBean.DataBeanX.DataBean> data);

        void showRecommend(List<SearchRecommend.DataBeanX.DataBean> recommendBooks);

        void showResultRecommend(List<SearchResultBean.RecommendBean.DataBeanXX> recommendSearch);
}
