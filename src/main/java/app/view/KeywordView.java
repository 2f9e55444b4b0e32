/*
 * Shows a list of strings together with an index.
 */
package app.view;

import app.mvp.View2;

import java.util.List;

public interface KeywordView extends View2 {

        void showKeywords(List<String> keywords, int index);

        /**
         * Book titles reuse the keyword display with the same index.
         */
        default void showBookTitles(List<String> titles, int index) {
                showKeywords(titles, index);
        }

        /**
         * Data errors fall back to the inherited showError.
         */
        default void showDataError() {
                showError();
        }

}
