/*
 * Handles a tab result on the category screen. It first resets the shown book list to the base
 * list and makes the progress row visible, then passes the selected tag to the presenter. tabIndex
 * 1, 4, 3 and 2 each call a different presenter cache method. Every one of those branches then
 * calls setCacheEnabled(false) for the current page index.
 */
package app.ui.listener;

import android.view.View;
import android.widget.LinearLayout;

import app.listener.LoadResultListener;
import app.res.ViewIds;
import app.util.AppLogger;
import com.pelritec.readbook.view.activity.CategoryMingXiActivity;

public final class CategoryTabListener implements LoadResultListener{

    public final CategoryMingXiActivity activity;

    public CategoryTabListener(CategoryMingXiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadResult(int tabIndex, String selectTag) {
        try {
            // clear followed by addAll leaves the shown list holding exactly the base list's
            // items, dropping whatever had been added to it.
            CategoryMingXiActivity.getBookList(activity).clear();
            CategoryMingXiActivity.getBookList(activity).addAll(CategoryMingXiActivity.getBaseList(activity));
            LinearLayout llProgress = (LinearLayout) activity.findCachedView(ViewIds.ll_progress);
            // The progress row is shown for any tabIndex, including values outside 1 to 4 that
            // reach no branch. If a view or presenter lookup throws, the error is only logged and
            // the list stays reset.
            llProgress.setVisibility(View.VISIBLE);
            if (tabIndex == 1) {
                CategoryMingXiActivity.getPresenter(activity).loadCacheKey(selectTag);
                CategoryMingXiActivity.getPresenter(activity).setCacheEnabled(CategoryMingXiActivity.getPageIndex(activity), false);
            } else if (tabIndex == 4) {
                CategoryMingXiActivity.getPresenter(activity).addCacheKey(selectTag);
                CategoryMingXiActivity.getPresenter(activity).setCacheEnabled(CategoryMingXiActivity.getPageIndex(activity), false);
            } else if (tabIndex == 3) {
                CategoryMingXiActivity.getPresenter(activity).removeCacheKey(selectTag);
                CategoryMingXiActivity.getPresenter(activity).setCacheEnabled(CategoryMingXiActivity.getPageIndex(activity), false);
            } else if (tabIndex == 2) {
                CategoryMingXiActivity.getPresenter(activity).saveCacheFile(selectTag);
                CategoryMingXiActivity.getPresenter(activity).setCacheEnabled(CategoryMingXiActivity.getPageIndex(activity), false);
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }
}
