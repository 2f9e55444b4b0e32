package app.mvp2;

import app.mvp.Presenter;

/**
 * Extends Presenter for a chapter list. It has two String getters, selection by a String, a read
 * mark with a boolean, and no-argument reload, scroll, empty and close calls.
 */
public interface ChapterListView extends Presenter {
    String getBookTitle();
    void reloadChapters();
    void scrollToCurrentChapter();
    String getChapterName();
    void selectChapter(String versionName);
    void showChapterEmpty();
    void closeChapterList();
    void markChapterRead(String betweenCountryAndArea, boolean searchBeans);
}
