/*
 * Extends Presenter for history entries that are moved, selected, expanded or checked by int
 * position, while removal alone takes a String.
 */
package app.mvp2;

import app.mvp.Presenter;

public interface ChapterView extends Presenter {
    void moveHistory(int fromPosition, int toPosition);
    void selectHistory(int position);
    void setHistoryExpanded(int position, boolean expanded);
    void removeHistory(String position);
    void setHistoryChecked(int position, boolean expanded);
}
