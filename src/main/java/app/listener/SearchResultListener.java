/*
 * Callback that delivers one search result object.
 */
package app.listener;

import com.pelritec.readbook.bean.SearchBean;

public interface SearchResultListener {
    void onSearchResult(SearchBean data);
}
