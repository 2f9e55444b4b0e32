package app.mvp2;

import android.content.Intent;

import com.pelritec.readbook.bean.ReadHistoryBean;

import app.mvp.Presenter;

/**
 * Extends Presenter for the reading Activity. It sets font index, style and position, jumps to a
 * chapter, and removes or clears history. It returns the last-read ReadHistoryBean and its title,
 * and opens reading from an action String with its Intent.
 */
public interface ReadActivityView extends Presenter {
    void removeHistoryAt(int position);
    void setFontIndex(int index);
    void setReadStyle(int style);
    ReadHistoryBean getLastRead();
    void showReadPanel();
    void jumpToChapter(int index);
    void clearHistory();
    String getLastReadTitle();
    void openReadFromIntent(String intentAction, Intent intent);
    void hideReadPanel();
    void setReadPosition(int position);
}
