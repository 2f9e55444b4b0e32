package app.mvp2;

import app.mvp.Presenter;

import com.pelritec.readbook.bean.SearchBean;

import java.util.List;

/**
 * Extends Presenter for search. Results arrive as a keyword with a List of SearchBean, history is
 * updated per keyword with a flag, and the contract adds empty, loading and input-clearing calls.
 */
public interface SearchResultView extends Presenter {
    void showSearchResults(String keyword, List<SearchBean> searchBeans);
    void updateSearchHistory(String keyword, boolean searchBeans);
    void showSearchEmpty();
    void clearSearchInput();
    void showSearchLoading();
    void hideSearchLoading();
}
