/*
 * Extends Presenter for a grid of shelf books. Item Views are bound and updated by position, and
 * the shelf data is replaced with a List of BookShelfBean. The contract also covers a select and
 * edit mode with selection queries, and opening a book from an Activity.
 */
package app.mvp2;

import android.app.Activity;
import android.view.View;

import com.pelritec.readbook.bean.BookShelfBean;

import app.mvp.Presenter;

import java.util.List;

public interface BookGridView extends Presenter {
    /**
     * Both item calls take a position together with the View shown there, so the caller must pass
     * a View that matches that position.
     */
    void updateGridItem(int position, View v);
    void bindGridItem(int position, View v);
    boolean isEditing();
    void selectShelfItem(int position);
    void setSelectMode(boolean isChecked, boolean sortMode);
    void updateShelfBooks(List<BookShelfBean> shelfBooks);
    void removeGridItem(int position);
    void setGridColumns(int spacing, int settingInt, int settingBool);
    void deleteSelected();
    void setEditable(boolean readChapterList);
    String getSelectedTitle();
    boolean hasSelection();
    void clearSelection();
    void openGridBook(Activity activity);
}
