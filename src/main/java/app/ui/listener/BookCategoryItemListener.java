/*
 * Opens CategoryMingXiActivity for the subcategory at a list position when reading starts. The
 * subcategory's name and id go into the intent, and its own child list is parked in the shared
 * CacheStore under a timestamp key. After the launch, the presenter is told which category and
 * subcategory were chosen.
 */
package app.ui.listener;

import android.content.Intent;

import com.pelritec.readbook.bean.BookCategoryInfo;
import com.pelritec.readbook.view.activity.BookCategoryActivity;
import com.pelritec.readbook.view.activity.CategoryMingXiActivity;

import java.util.List;

import app.ads.CacheStore;
import app.listener.ReadStateListener;
import app.util.AppLogger;

public final class BookCategoryItemListener implements ReadStateListener {
    public final BookCategoryActivity activity;

    public BookCategoryItemListener(BookCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReadStart(int position) {
        try {
            Intent intent = new Intent(activity.getContext(), CategoryMingXiActivity.class);
            BookCategoryInfo.DataBean.SubsBeanX childCategory = 
                BookCategoryActivity.getSubCategoryList(activity).get(position);
            intent.putExtra("mingxi_name", childCategory.getCat_name());
            intent.putExtra("mingxi_id", childCategory.getCat_id());
            // The flag is true only when the selected top-level category id is 3; any other id
            // gives false.
            intent.putExtra("category_publish", 
                BookCategoryActivity.getSelectedCatId(activity) == 3);
            // The current time in milliseconds links the two sides: it goes into the intent as a
            // long, and its decimal string is the CacheStore key, so a timestamp of 123456 stores
            // the list under "123456".
            long timestamp = System.currentTimeMillis();
            intent.putExtra("mingxi_type", timestamp);
            CacheStore cacheStore = CacheStore.companion.getInstance();
            String key = String.valueOf(timestamp);
            List<BookCategoryInfo.DataBean.SubsBeanX.SubsBean> subs = childCategory.getSubs();
            cacheStore.put(key, subs);
            activity.startActivity(intent);
            // The presenter is updated only after startActivity returns, using the selected
            // category id and name plus the child's cat_id.
            BookCategoryActivity.getPresenter(activity).updateDownloadItem(
                BookCategoryActivity.getSelectedCatId(activity), 
                BookCategoryActivity.getSelectedCatName(activity), 
                childCategory.getCat_id());
        } catch (Exception e) {
            // An out-of-range position or any other exception is logged, and no later step in the
            // method runs.
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void onReadStop(int position) {
        // Nothing
    }
}
