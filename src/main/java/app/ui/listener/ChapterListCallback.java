/*
 * Rx consumer for the locally stored chapter list. A non-empty list is stored on the activity and
 * the adapter is set up. An empty list falls back to loading the catalog online for the position
 * given at construction.
 */
package app.ui.listener;

import app.util.AppLogger;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.view.activity.ChapterListActivity;

import io.reactivex.functions.Consumer;
import java.util.List;

public final class ChapterListCallback<T> implements Consumer<List<ChapterListBean>>{

    public final ChapterListActivity activity;
    public final int position;

    public ChapterListCallback(ChapterListActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void accept(List<ChapterListBean> it) {
        // Only an empty list triggers the online load; a null list throws here instead.
        if (it.size() > 0) {
            AppLogger.logDebug("local catalog list size " + it.size());
            ChapterListActivity.setChapterList(activity,it);
            ChapterListActivity.callSetupAdapter(activity);
            return;
        }
        ChapterListActivity.callLoadOnline(activity,position);
    }
}
