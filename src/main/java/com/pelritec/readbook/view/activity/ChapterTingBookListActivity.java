/*
 * Lists the tracks of an album as chapters in a LoadMoreListView, with the chapter passed in
 * checked and scrolled to. onCreate sets the theme from the intent, loads data and binds
 * listeners. loadBookData reads the album id and chapter index, shows the album title from
 * TrackCache, and uses cached tracks when there are any. Otherwise it requests the current page of
 * tracks through CommonRequest with a TingChapterLoadCallback. Listener and callback classes reach
 * the fields and methods through the static helpers, such as setPage and callRefreshAdapter.
 * onDestroy disposes disposable when it is set.
 */
package com.pelritec.readbook.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mall.adapter.ChapterListAdapter2;
import app.ads.TrackCache;
import app.ui.listener.ChapterTingBookRefreshListener;
import app.ui.listener.ChapterTingBookLoadMoreListener;
import app.ui.listener.TingChapterBackListener;
import app.ui.listener.TingChapterItemClickListener;
import app.ui.listener.TingChapterLoadCallback;
import app.ui.listener.TingChapterRefreshListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StyleIds;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.readbook.widget.LoadMoreListView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChapterTingBookListActivity extends Activity {

    public HashMap _$_findViewCache;

    /**
     * Album id from the "book_id" extra; it is the TrackCache key and the album_id request
     * parameter.
     */
    public String bookId = "";

    /**
     * Either the cached list from TrackCache or a new empty list created before a network load.
     */
    public List<Track> tracks;

    /**
     * From the "chapter" extra, 0 when absent; used as both the checked position and the list
     * selection.
     */
    public int chapterIndex;

    public ChapterListAdapter2 adapter;

    /**
     * Kept as text because it goes straight into the request map; starts at "1" and is changed
     * through setPage.
     */
    public String page = "1";
    public Disposable disposable;
    public TrackCache tingBookManager;
    /**
     * Starts at -1; read and written only through the static helpers.
     */
    public int currentIndex = -1;

    // Static helpers used by the listener classes
    public static final void callResetState(ChapterTingBookListActivity activity) {
        activity.resetState();
    }

    public static final void setCurrentIndex(ChapterTingBookListActivity activity, int currentIndex) {
        activity.currentIndex = currentIndex;
    }

    public static final void callLoadTracks(ChapterTingBookListActivity activity, String albumId) {
        activity.loadTracks(albumId);
    }

    public static final List<Track> getTracks(ChapterTingBookListActivity activity) {
        return activity.tracks;
    }

    public static final void setPage(ChapterTingBookListActivity activity, String page) {
        activity.page = page;
    }

    public static final int getCurrentIndex(ChapterTingBookListActivity activity) {
        return activity.currentIndex;
    }

    public static final TrackCache getTingBookManager(ChapterTingBookListActivity activity) {
        return activity.tingBookManager;
    }

    public static final String getBookId(ChapterTingBookListActivity activity) {
        return activity.bookId;
    }

    public static final void callHideNetworkError(ChapterTingBookListActivity activity) {
        activity.hideNetworkError();
    }

    public static final void callShowNetworkError(ChapterTingBookListActivity activity) {
        activity.showNetworkError();
    }

    public static final void callRefreshAdapter(ChapterTingBookListActivity activity) {
        activity.refreshAdapter();
    }

    public static final void refreshAdapterOf(ChapterTingBookListActivity activity) {
        activity.refreshAdapter();
    }

    public static final void loadTracksOf(ChapterTingBookListActivity activity, String albumId) {
        activity.loadTracks(albumId);
    }

    public static final void hideNetworkErrorOf(ChapterTingBookListActivity activity) {
        activity.hideNetworkError();
    }

    public static final void showNetworkErrorOf(ChapterTingBookListActivity activity) {
        activity.showNetworkError();
    }

    public static final void resetStateOf(ChapterTingBookListActivity activity) {
        activity.resetState();
    }

    public View findCachedView(int i) {
        return _$_findCachedViewById(i);
    }

    /**
     * The theme is set before setContentView so the layout is inflated with it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The setTheme override ignores this id and picks the theme from the intent.
            setTheme(StyleIds.MyTransparentTheme);
            setContentView(LayoutRes.activity_chapter_ting_list);
            loadBookData();
            bindListeners();
        } catch (Exception e) {
            AppLogger.Companion.logException(e);

        }
    }

    /**
     * Disposes the subscription only when one was stored; a null disposable needs no cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (disposable == null) {
                return;
            } else {
                disposable.dispose();
                return;
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }


    /**
     * Ignores resid: uses MyBlackTheme when the "is_yewan_model" extra is true, otherwise
     * MyNormalTheme (default false). Exceptions are dropped.
     */
    @Override
    public void setTheme(int resid) {
        try {
            super.setTheme(getIntent().getBooleanExtra("is_yewan_model", false) ? StyleIds.MyBlackTheme : StyleIds.MyNormalTheme);
        } catch (Exception e) {

        }
    }


    public final void loadBookData() {
        try {
            // TrackCache must be obtained first, because the title and the track lists below come
            // from it.
            tingBookManager = TrackCache.Companion.getInstance(this);
            showProgress();

            bookId = getIntent().getStringExtra("book_id");
            chapterIndex = getIntent().getIntExtra("chapter", 0);
            TextView tv_chapter_book_name = (TextView) _$_findCachedViewById(ViewIds.tv_chapter_book_name);

            TrackList trackList = tingBookManager.getTrackList(bookId);
            // No cached album means no title to show. Setup continues without it, so the tracks
            // are still loaded.
            if (trackList != null) {
                tv_chapter_book_name.setText(trackList.getAlbumTitle());
            }
            // A cached list that is non-null and non-empty is used as is and shown at once. Null
            // or empty falls through to a network request, starting from an empty list.
            if (tingBookManager.getTracks2(bookId) != null && tingBookManager.getTracks2(bookId).size() > 0) {
                tracks = tingBookManager.getTracks2(bookId);
                refreshAdapter();
            } else {
                tracks = new ArrayList<>();
                loadTracks(bookId);
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    /**
     * Asks for the album's tracks in ascending order, 200 per request, for the current page value;
     * the result goes to a TingChapterLoadCallback built on this activity. This method has no try
     * block, so exceptions reach the caller.
     */
    public final void loadTracks(String bookId) {
        Map<String, String> map = new HashMap<>();
        map.put("album_id", bookId);
        map.put("sort", "asc");
        map.put("page", page);
        map.put("count", String.valueOf(200));
        CommonRequest.getTracks(map, new TingChapterLoadCallback(this));
    }

    /**
     * The null check leaves nothing to hide when the layout has no progress panel.
     */
    public final void hideProgress() {
        try {
            if ((LinearLayout) _$_findCachedViewById(ViewIds.ll_progress) != null) {
                LinearLayout ll_progress = (LinearLayout) _$_findCachedViewById(ViewIds.ll_progress);
                ll_progress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    /**
     * Hides the progress panel, then either builds the adapter or refreshes it.
     */
    public final void refreshAdapter() {
        try {
            hideProgress();

            if (adapter == null) {
                // First call: the adapter is built on tracks, marks chapterIndex as checked, and
                // the list scrolls there, e.g. chapterIndex 12 selects row 12.
                adapter = new ChapterListAdapter2(this, tracks);
                adapter.setCheckedPosition(chapterIndex);
                LoadMoreListView list_ting_chapter = (LoadMoreListView) _$_findCachedViewById(ViewIds.list_ting_chapter);
                list_ting_chapter.setAdapter(adapter);
                LoadMoreListView list_ting_chapter2 = (LoadMoreListView) _$_findCachedViewById(ViewIds.list_ting_chapter);
                list_ting_chapter2.setSelection(chapterIndex);
            } else {
                // Later calls select chapterIndex again after the refresh, so the list returns to
                // that chapter after every update.
                adapter.notifyDataSetChanged();
                ((LoadMoreListView) _$_findCachedViewById(ViewIds.list_ting_chapter)).setSelection(chapterIndex);
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    /**
     * Wires ll_chapter_paixu, item clicks, the right-hand layout, the network error refresh text
     * and load-more to their listeners; a failure here is dropped without logging.
     */
    public final void bindListeners() {
        try {
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_chapter_paixu)).setOnClickListener(new TingChapterRefreshListener(this));
            ((LoadMoreListView) _$_findCachedViewById(ViewIds.list_ting_chapter)).setOnItemClickListener(new TingChapterItemClickListener(this));
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_right_layout)).setOnClickListener(new TingChapterBackListener(this));
            ((TextView) _$_findCachedViewById(ViewIds.tv_network_error_refresh)).setOnClickListener(new ChapterTingBookRefreshListener(this));
            ((LoadMoreListView) _$_findCachedViewById(ViewIds.list_ting_chapter)).setOnLoadMoreListener(new ChapterTingBookLoadMoreListener(this));
        } catch (Exception e) {

        }
    }

    /**
     * Reverses showNetworkError: hides the error container and the divider.
     */
    public final void hideNetworkError() {
        try {
            LinearLayout ll_network_error_container = (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.GONE);
            View view_record_split = _$_findCachedViewById(ViewIds.view_record_split);
            view_record_split.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    public final void showNetworkError() {
        try {
            LinearLayout ll_network_error_container = (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.VISIBLE);
            View view_record_split = _$_findCachedViewById(ViewIds.view_record_split);
            view_record_split.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    /**
     * Shows the progress panel with a white background. The loading text is set outside the null
     * check, so a missing text view throws and is logged.
     */
    public final void showProgress() {
        try {
            if ((LinearLayout) _$_findCachedViewById(ViewIds.ll_progress) != null) {
                LinearLayout ll_progress = (LinearLayout) _$_findCachedViewById(ViewIds.ll_progress);
                ll_progress.setVisibility(View.VISIBLE);
                ((LinearLayout) _$_findCachedViewById(ViewIds.ll_progress)).setBackgroundColor(getResources().getColor(ColorRes.white));
            }
            TextView tv_progress_des = (TextView) _$_findCachedViewById(ViewIds.tv_progress_des);
            tv_progress_des.setText(getString(StringRes.loading));
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    public final void resetState() {}


    /**
     * Same lookup cache as in the category screen: non-null views are reused, and a null result is
     * looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

}
