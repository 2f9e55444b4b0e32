package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter for editing a search query and choosing a search tab by position.
 */
public interface ReadHistoryView extends Presenter {
    void onSearchText(String s);
    void replaceSearchText(String oldQuery, String newQuery);
    void focusSearch();
    void clearSearchText();
    void selectSearchTab(int position);
}
