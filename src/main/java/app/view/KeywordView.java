package app.view;

import app.mvp.BaseView;

import java.util.List;

/**
 * View that displays keyword lists together with an index passed by the caller.
 */
public interface KeywordView extends BaseView {

        void showKeywords(List<String> keywords, int index);

}
