/*
 * Runs a search screen. The presenter from createPresenter feeds hot words, search history,
 * curated recommendations, search results and result-page recommendations back through the
 * overridden show* methods, and most of them switch section visibility and then build or refresh a
 * RecyclerView adapter over one of the list fields. performSearch sets keyword and searchMode and
 * asks the presenter for results, and the back key leaves result mode by showing the home sections
 * again. Paging goes through scheduleLoadMore, which posts a delayed message to a static handler;
 * the handler finds the activity through a static weak reference and repeats the keyword request
 * with reuseAdapter set. Views are looked up through findCachedView, and most methods catch their
 * own exceptions, some logging them through AppLogger and some discarding them.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.util.AppLogger;
import app.res.ColorRes;
import app.res.ViewIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.mall.adapter.SearchHotAdapter;
import app.mall.adapter.SearchHistoryAdapter;
import app.mall.adapter.SearchRecommendAdapter;
import app.mall.adapter.SearchResultAdapter;
import app.mall.adapter.SearchResultAdapter2;
import app.listener.DialogListener;
import app.mvp2.SearchResultView;
import app.presenter.SearchPresenter;
import app.view.SearchView;
import app.ui.listener.SearchPageListener;
import app.ui.listener.SearchPageListener2;
import app.ui.listener.SearchDismissListener;
import app.ui.listener.SearchLayoutListener;
import app.ui.listener.SearchResultClickListener;
import app.ui.listener.SearchRecommendClickListener;
import app.ui.listener.SearchBeanSelectListener;
import app.ui.listener.SearchTextListener;
import app.ui.listener.SearchRecommendSelectListener;
import app.ui.listener.SearchEditorActionListener;
import app.ui.listener.SearchHistoryClearClick;
import app.ui.listener.SearchHistoryRefreshClick;
import app.ui.listener.SearchTextClearClick;
import app.ui.listener.SearchCloseClickListener;
import app.ui.listener.SearchSubmitClickListener;
import app.ui.listener.SearchClearClickListener;
import app.ui.listener.SearchClickListener;
import app.reader.exit.DeleteDialog;
import app.reader.exit.NetworkErrorPopup;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.SearchBean;
import com.pelritec.readbook.bean.SearchHotBean;
import com.pelritec.readbook.bean.SearchRecommend;
import com.pelritec.readbook.bean.SearchResultBean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Passes itself as the DialogListener of the DeleteDialog built in showClearHistoryDialog, so the
 * dialog's choice comes back through onConfirm or onCancel.
 */
public final class SearchActivity extends BaseActivity<SearchResultView> implements SearchView, DialogListener {
    /**
     * Set to true by finishView and reset to false by notifyHotCallback.
     */
    public boolean searchDone;
    /**
     * While true, finishView returns before it registers its layout listener. notifyHotCallback
     * clears it.
     */
    public boolean hotPending;
    /**
     * Popup that notifyHotCallback closes. When it is null, notifyHotCallback does nothing and
     * leaves both flags unchanged.
     */
    public NetworkErrorPopup hotListener;
    /**
     * Last word given to performSearch, starting empty. The load-more handler sends it to the
     * presenter again.
     */
    public String keyword = "";
    /**
     * When true and an adapter already exists, showSearchResults and showResultRecommend only call
     * notifyDataSetChanged instead of building a new adapter. The handler sets it before each
     * load-more request.
     */
    public boolean reuseAdapter;
    /**
     * Has no default and stays null until showSearchHistory stores the presenter's list. Until
     * then, performSearch and onConfirm reach a throw inside their try blocks.
     */
    public List<SearchBean> historyList;
    /**
     * Backing list of resultAdapter. It is refilled in place with clear and addAll, so an adapter
     * that is reused still sees the current data.
     */
    public List<SearchResultBean.DataBeanX.DataBean> resultList = new ArrayList<>();
    /**
     * Backing list of the two-column grid that showRecommend builds.
     */
    public List<SearchRecommend.DataBeanX.DataBean> jingpinList = new ArrayList<>();
    /**
     * Shown either as the footer of resultAdapter, when results exist, or as recommendAdapter's
     * own list when they don't.
     */
    public List<SearchResultBean.RecommendBean.DataBeanXX> recommendList = new ArrayList<>();
    /**
     * Adapter of the search-history grid, built in showSearchHistory. onConfirm and performSearch
     * refresh it.
     */
    public SearchHotAdapter historyAdapter;
    public SearchRecommendAdapter jingpinAdapter;
    public SearchResultAdapter resultAdapter;
    public SearchResultAdapter2 recommendAdapter;
    public boolean searchMode;
    /**
     * Written by showLoading. While it is false, scheduleLoadMore does nothing, so the footer text
     * stays as showLoading left it.
     */
    public boolean canLoadMore = true;
    public SearchHotBean hotBean;
    /**
     * Map from view id to View, created on first use by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Static, so a message still queued on the handler can reach the activity. The WeakReference
     * does not by itself keep that activity from being collected.
     */
    public static WeakReference<SearchActivity> activityRef;
    /**
     * Replaced on each initView. The most recent SearchHandler also rewrites activityRef.
     */
    public static Companion.SearchHandler handler;
    public static final Companion companion = new Companion(null);
    /**
     * handleMessage compares msg.what with this value, and scheduleLoadMore sends the literal 10.
     * If the two ever differ, every load-more message is silently ignored.
     */
    public static int loadMessageId = 10;

    /**
     * Each listener is built once with this activity and reused every time an adapter or
     * RecyclerView is rebuilt.
     */
    public SearchDismissListener hotTagClickListener = new SearchDismissListener(this);
    public SearchTextListener hotItemClickListener = new SearchTextListener(this);
    public SearchBeanSelectListener historyItemClickListener = new SearchBeanSelectListener(this);
    public SearchRecommendSelectListener jingpinClickListener = new SearchRecommendSelectListener(this);
    public SearchResultClickListener resultItemClickListener = new SearchResultClickListener(this);
    public SearchRecommendClickListener recommendItemClickListener = new SearchRecommendClickListener(this);
    public SearchPageListener recommendScrollListener = new SearchPageListener(this);
    public SearchPageListener2 resultScrollListener = new SearchPageListener2(this);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Runs the delayed load-more request against the activity held in the weak reference.
        public static final class SearchHandler extends Handler {
            /**
             * Overwrites the static activityRef. Creating a second handler therefore redirects any
             * message still pending on the first one to the newer activity.
             */
            public SearchHandler(SearchActivity activity) {
                // The no-argument Handler constructor binds to the Looper of the calling thread,
                // so handleMessage runs on the thread that ran initView.
                super();
                SearchActivity.access$setActivityRef(new WeakReference<>(activity));
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Only the load-more message id is handled. Any other what returns after the
                    // base handling.
                    if (msg.what != SearchActivity.access$getLoadMessageId()) {
                        return;
                    }
                    WeakReference reference = SearchActivity.access$getActivityRef();
                    if (reference == null) {
                        // A null reference or a collected activity raises a NullPointerException
                        // through throw null, and the catch below logs it instead of crashing.
                        throw null;
                    }
                    Object meActivity = reference.get();
                    if (meActivity != null) {
                        SearchActivity activity = (SearchActivity) meActivity;
                        // Set before the request, so the next showSearchResults or
                        // showResultRecommend refreshes the existing adapter rather than replacing
                        // it.
                        SearchActivity.access$setReuseAdapter(activity, true);
                        String word = SearchActivity.access$getKeyword(activity);
                        // Repeats the last keyword with true as the second argument. performSearch
                        // passes false for a fresh search.
                        SearchActivity.access$getPresenter(activity).updateSearchHistory(word, true);
                    } else {
                        throw null;
                    }
                } catch (Exception ex) {
                    AppLogger.instance.logException(ex);
                }
            }
        }
    }

    /**
     * Static forwarders to private-looking instance members. Each takes the activity as an
     * explicit first argument and adds no logic.
     */
    public static final void access$scheduleLoadMore(SearchActivity activity) {
        activity.scheduleLoadMore();
    }

    public static final void access$setHotListener(SearchActivity activity, NetworkErrorPopup popup) {
        activity.hotListener = popup;
    }

    public static final void access$openRecommendBook(SearchActivity activity, SearchRecommend.DataBeanX.DataBean model) {
        activity.openRecommendBook(model);
    }

    public static final void access$openWebSearch(SearchActivity activity, String text) {
        activity.openWebSearch(text);
    }

    public static final void access$setReuseAdapter(SearchActivity activity, boolean value) {
        activity.reuseAdapter = value;
    }

    public static final void access$setActivityRef(WeakReference reference) {
        SearchActivity.activityRef = reference;
    }

    public static final SearchResultView access$getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    public static final void access$setKeyword(SearchActivity activity, String text) {
        activity.keyword = text;
    }

    public static final void access$setSearchMode(SearchActivity activity, boolean value) {
        activity.searchMode = value;
    }

    public static final List access$getResultList(SearchActivity activity) {
        return activity.resultList;
    }

    public static final void access$performSearch(SearchActivity activity, String word) {
        activity.performSearch(word);
    }

    public static final void access$setHotPending(SearchActivity activity, boolean value) {
        activity.hotPending = value;
    }

    public static final List access$getRecommendList(SearchActivity activity) {
        return activity.recommendList;
    }

    public static final SearchHotBean access$getHotBean(SearchActivity activity) {
        return activity.hotBean;
    }

    public static final SearchDismissListener access$getHotTagClickListener(SearchActivity activity) {
        return activity.hotTagClickListener;
    }

    public static final NetworkErrorPopup access$getHotListener(SearchActivity activity) {
        return activity.hotListener;
    }

    public static final String access$getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    public static final boolean access$getSearchDone(SearchActivity activity) {
        return activity.searchDone;
    }

    public static final boolean access$getSearchMode(SearchActivity activity) {
        return activity.searchMode;
    }

    public static final boolean access$getHotPending(SearchActivity activity) {
        return activity.hotPending;
    }

    public static final WeakReference access$getActivityRef() {
        return activityRef;
    }

    public static final void access$loadInitialData(SearchActivity activity) {
        activity.loadInitialData();
    }

    public static final int access$getLoadMessageId() {
        return loadMessageId;
    }

    public static final void access$showClearHistoryDialog(SearchActivity activity) {
        activity.showClearHistoryDialog();
    }

    public static final void access$searchFromInput(SearchActivity activity) {
        activity.searchFromInput();
    }

    /**
     * A second set of static forwarders under readable names, with the same behaviour as the
     * access$ methods above. For example, isShowingResult reads searchMode.
     */
    public static final SearchHotBean getHotBean(SearchActivity activity) {
        return activity.hotBean;
    }

    public static final NetworkErrorPopup getHotListener(SearchActivity activity) {
        return activity.hotListener;
    }

    public static final void setHotListener(SearchActivity activity, NetworkErrorPopup popup) {
        activity.hotListener = popup;
    }

    public static final SearchDismissListener getHotTagClickListener(SearchActivity activity) {
        return activity.hotTagClickListener;
    }

    public static final String getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    public static final void setKeyword(SearchActivity activity, String text) {
        activity.keyword = text;
    }

    public static final SearchResultView getPresenter(SearchActivity activity) {
        return activity.presenter;
    }

    public static final List<SearchResultBean.RecommendBean.DataBeanXX> getRecommendList(SearchActivity activity) {
        return activity.recommendList;
    }

    public static final List<SearchResultBean.DataBeanX.DataBean> getResultList(SearchActivity activity) {
        return activity.resultList;
    }

    public static final boolean isHotPending(SearchActivity activity) {
        return activity.hotPending;
    }

    public static final void setHotPending(SearchActivity activity, boolean value) {
        activity.hotPending = value;
    }

    public static final boolean isSearchDone(SearchActivity activity) {
        return activity.searchDone;
    }

    public static final boolean isShowingResult(SearchActivity activity) {
        return activity.searchMode;
    }

    public static final void setShowingResult(SearchActivity activity, boolean value) {
        activity.searchMode = value;
    }

    public static final void loadInitialDataStatic(SearchActivity activity) {
        activity.loadInitialData();
    }

    public static final void performSearchStatic(SearchActivity activity, String word) {
        activity.performSearch(word);
    }

    /**
     * Same path as access$scheduleLoadMore: it does nothing unless canLoadMore is true.
     */
    public static final void requestLoadMore(SearchActivity activity) {
        activity.scheduleLoadMore();
    }

    public static final void searchFromInputStatic(SearchActivity activity) {
        activity.searchFromInput();
    }

    public static final void showClearHistoryDialogStatic(SearchActivity activity) {
        activity.showClearHistoryDialog();
    }

    public static final void startWebSearch(SearchActivity activity, String text) {
        activity.openWebSearch(text);
    }

    public static final void openRecommendBook(SearchActivity activity, SearchRecommend.DataBeanX.DataBean model) {
        activity.openRecommendBook(model);
    }

    @Override
    public void showSearchResults(List<SearchResultBean.DataBeanX.DataBean> mList) {
        try {
            Analytics.EventTracker.get(getContext()).onEvent("searchResult_show");
            // Hides the hot-word, curated-recommendation and history sections. 8 is View.GONE and
            // 0 is View.VISIBLE.
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_search_reci);
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.ll_search_tuijian);
            linearLayout2.setVisibility(8);
            LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.ll_search_history);
            linearLayout3.setVisibility(8);
            hideProgress();
            // An empty list never makes the result container visible here; it only empties any
            // earlier results.
            if (!mList.isEmpty()) {
                LinearLayout linearLayout4 = (LinearLayout) findCachedView(ViewIds.ll_search_result_container);
                linearLayout4.setVisibility(0);
                // The contents are replaced, not appended. If an earlier page left 10 items and
                // mList has 20, resultList ends with exactly those 20.
                if (resultList.size() > 0) {
                    resultList.clear();
                }
                resultList.addAll(mList);
                // A new adapter is built on the first search, or whenever reuseAdapter is false.
                // Otherwise the existing adapter just refreshes over the refilled list.
                if (!reuseAdapter || resultAdapter == null) {
                    resultAdapter = new SearchResultAdapter(getContext(), resultList);
                    SearchResultAdapter searchResultAdapter = resultAdapter;
                    if (searchResultAdapter != null) {
                        searchResultAdapter.setItemListener(resultItemClickListener);
                        SearchResultAdapter searchResultAdapter2 = resultAdapter;
                        if (searchResultAdapter2 != null) {
                            searchResultAdapter2.setFootListener(recommendItemClickListener);
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            // 1 is RecyclerView.VERTICAL.
                            manager.setOrientation(1);
                            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcv_search_result_list);
                            recyclerView.setAdapter(resultAdapter);
                            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rcv_search_result_list);
                            recyclerView2.setLayoutManager(manager);
                            ((RecyclerView) findCachedView(ViewIds.rcv_search_result_list)).addOnScrollListener(resultScrollListener);
                            // The scroll listener gets the same manager that the RecyclerView
                            // uses, so it reads positions from the list it watches.
                            resultScrollListener.setLayoutManager(manager);
                            return;
                        } else {
                            throw null;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    SearchResultAdapter searchResultAdapter3 = resultAdapter;
                    if (searchResultAdapter3 != null) {
                        searchResultAdapter3.notifyDataSetChanged();
                    } else {
                        throw null;
                    }
                }
            } else if (resultList.size() > 0) {
                resultList.clear();
                SearchResultAdapter searchResultAdapter4 = resultAdapter;
                if (searchResultAdapter4 != null) {
                    searchResultAdapter4.notifyDataSetChanged();
                    TextView textView = (TextView) findCachedView(ViewIds.tv_search_list_click_network_result);
                    textView.setVisibility(8);
                } else {
                    throw null;
                }
            } else {
                TextView textView2 = (TextView) findCachedView(ViewIds.tv_search_list_click_network_result);
                textView2.setVisibility(8);
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    @Override
    public void showResultRecommend(List<SearchResultBean.RecommendBean.DataBeanXX> mList) {
        try {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_search_reci);
            linearLayout.setVisibility(8);
            LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.ll_search_tuijian);
            linearLayout2.setVisibility(8);
            LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.ll_search_history);
            linearLayout3.setVisibility(8);
            // Replaced in place so that either adapter keeps pointing at the same list object.
            if (recommendList.size() > 0) {
                recommendList.clear();
            }
            recommendList.addAll(mList);
            if (resultList.size() > 0) {
                SearchResultAdapter searchResultAdapter = resultAdapter;
                if (searchResultAdapter != null) {
                    // Results are showing, so the recommendations are handed to resultAdapter and
                    // the separate recommend list is left untouched.
                    searchResultAdapter.setRecommendations(recommendList);
                    return;
                } else {
                    throw null;
                }
            } else {
                LinearLayout linearLayout4 = (LinearLayout) findCachedView(ViewIds.ll_search_result_container);
                linearLayout4.setVisibility(0);
                // With no results and an empty mList, the container is made visible but no adapter
                // is built or refreshed.
                if (!mList.isEmpty()) {
                    // Same rule as in showSearchResults: build unless reuseAdapter is true and
                    // recommendAdapter already exists.
                    if (!reuseAdapter || recommendAdapter == null) {
                        recommendAdapter = new SearchResultAdapter2(getContext(), recommendList);
                        SearchResultAdapter2 searchResultAdapter22 = recommendAdapter;
                        if (searchResultAdapter22 != null) {
                            searchResultAdapter22.setAdapterItemListener(recommendItemClickListener);
                            LinearLayoutManager manager = new LinearLayoutManager(getContext());
                            manager.setOrientation(1);
                            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcv_search_recommend_list);
                            recyclerView.setAdapter(recommendAdapter);
                            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rcv_search_recommend_list);
                            recyclerView2.setLayoutManager(manager);
                            ((RecyclerView) findCachedView(ViewIds.rcv_search_recommend_list)).addOnScrollListener(recommendScrollListener);
                            recommendScrollListener.setLayoutManager(manager);
                            return;
                        } else {
                            throw null;
                        }
                    } else {
                        SearchResultAdapter2 searchResultAdapter23 = recommendAdapter;
                        if (searchResultAdapter23 != null) {
                            searchResultAdapter23.notifyDataSetChanged();
                        } else {
                            throw null;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    @Override
    public void showRecommend(List<SearchRecommend.DataBeanX.DataBean> mList) {
        try {
            hideProgress();
            // An empty list hides the change button and the tag header and leaves jingpinList and
            // its grid as they were.
            if (mList.isEmpty()) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_search_recommend_change);
                linearLayout.setVisibility(8);
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.ll_search_tuijian_tag);
                linearLayout2.setVisibility(8);
                return;
            }
            LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.ll_search_tuijian);
            linearLayout3.setVisibility(0);
            LinearLayout linearLayout4 = (LinearLayout) findCachedView(ViewIds.ll_search_tuijian_tag);
            linearLayout4.setVisibility(0);
            if (jingpinList.size() > 0) {
                jingpinList.clear();
            }
            jingpinList.addAll(mList);
            // A fresh adapter is built on every non-empty call. reuseAdapter plays no part here.
            SearchRecommendAdapter searchRecommendAdapter = new SearchRecommendAdapter(getContext(), jingpinList);
            jingpinAdapter = searchRecommendAdapter;
            if (searchRecommendAdapter != null) {
                searchRecommendAdapter.setListener(jingpinClickListener);
                // Curated recommendations are laid out two per row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcv_jingpin_tuijian_list);
                recyclerView.setAdapter(jingpinAdapter);
                RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rcv_jingpin_tuijian_list);
                recyclerView2.setLayoutManager(gridLayoutManager);
                return;
            }
            throw null;
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    @Override
    public void finishView() {
        try {
            hideProgress();
            // Marks that the search flow has reached its end. notifyHotCallback later resets this
            // flag.
            searchDone = true;
            // While hot words are still pending, the layout listener is not attached.
            if (hotPending) {
                return;
            }
            Window window = getWindow();
            View decor = window.getDecorView();
            // The listener is added to the decor view's tree observer, so it runs on later global
            // layout passes of the whole window.
            decor.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    @Override
    public void showHotWords(SearchHotBean searchHotBean) {
        try {
            hideProgress();
            // Stored before the data is checked, so hotBean is kept even when the list turns out
            // empty.
            hotBean = searchHotBean;
            SearchHotBean.DataBean dataBean = searchHotBean.getData();
            List<String> data = dataBean.getData();
            // Only a non-null, non-empty word list shows the section, sets the input hint from
            // getKey and closes the pending popup.
            if (!(data == null || data.isEmpty())) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_search_reci);
                linearLayout.setVisibility(0);
                EditText editText = (EditText) findCachedView(ViewIds.et_search_action);
                editText.setHint(searchHotBean.getKey());
                notifyHotCallback();
            }
            Context context = getContext();
            // The adapter is built even for a null or empty list. The hot words use
            // SearchHistoryAdapter in three columns, while history uses SearchHotAdapter.
            SearchHistoryAdapter hotAdapter = new SearchHistoryAdapter(context, data);
            hotAdapter.setListener(hotItemClickListener);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcv_search_reci_list);
            recyclerView.setAdapter(hotAdapter);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rcv_search_reci_list);
            recyclerView2.setLayoutManager(manager);
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    public final void openRecommendBook(SearchRecommend.DataBeanX.DataBean model) {
        try {
            Intent intent = new Intent(this.getContext(), BookDetailActivity.class);
            // The detail screen reads the book id from the "book_id" extra.
            intent.putExtra("book_id", model.getBook_id());
            startActivity(intent);
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        try {
            // Also controls paging: false makes later scheduleLoadMore calls do nothing.
            canLoadMore = isLoading;
            if (isLoading) {
                if (resultAdapter != null) {
                    SearchResultAdapter searchResultAdapter = resultAdapter;
                    if (searchResultAdapter != null) {
                        // The result adapter takes the footer text through setKeyword and the
                        // recommend adapter through setLoadingText. next_load_data is shown while
                        // more pages remain and not_load_data when they don't.
                        String string = getString(StringRes.next_load_data);
                        searchResultAdapter.setKeyword(string);
                    } else {
                        throw null;
                    }
                }
                if (recommendAdapter != null) {
                    SearchResultAdapter2 searchResultAdapter2 = recommendAdapter;
                    if (searchResultAdapter2 != null) {
                        String string2 = getString(StringRes.next_load_data);
                        searchResultAdapter2.setLoadingText(string2);
                    } else {
                        throw null;
                    }
                }
            } else {
                if (resultAdapter != null) {
                    SearchResultAdapter searchResultAdapter3 = resultAdapter;
                    if (searchResultAdapter3 != null) {
                        String string3 = getString(StringRes.not_load_data);
                        searchResultAdapter3.setKeyword(string3);
                    } else {
                        throw null;
                    }
                }
                if (recommendAdapter != null) {
                    SearchResultAdapter2 searchResultAdapter22 = recommendAdapter;
                    if (searchResultAdapter22 != null) {
                        String string4 = getString(StringRes.not_load_data);
                        searchResultAdapter22.setLoadingText(string4);
                    } else {
                        throw null;
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context for adapters, intents and event tracking.
        SearchActivity searchActivity = this;
        return searchActivity;
    }

    @Override
    public void onConfirm() {
        try {
            // Runs when the DeleteDialog opened by showClearHistoryDialog is confirmed.
            List<SearchBean> list = historyList;
            if (list != null) {
                // Clears the same list that historyAdapter was built over, so the notify below
                // empties the grid.
                list.clear();
                SearchHotAdapter searchHotAdapter = historyAdapter;
                if (searchHotAdapter != null) {
                    searchHotAdapter.notifyDataSetChanged();
                    LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_search_history);
                    linearLayout.setVisibility(8);
                    // The presenter is told after the local list and section are already cleared.
                    presenter.showSearchEmpty();
                } else {
                    throw null;
                }
            } else {
                // A null historyList or adapter ends here. The catch below drops the exception
                // without logging it.
                throw null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void initView() {
        try {
            // The handler has to exist before scheduleLoadMore can post to it. Listeners are bound
            // last, after the first data requests.
            handler = new Companion.SearchHandler(this);
            loadInitialData();
            bindListeners();
        } catch (Exception e) {
        }
    }

    @Override
    public SearchResultView createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void initParams() {
        try {
            // findCachedView needs this layout in place first, because its ids are resolved with
            // findViewById.
            setContentView(LayoutRes.activity_search);
            this.statusBarColor = ColorRes.white;
            this.lightStatusBar = true;
            Analytics.EventTracker.get(getContext()).onEvent("search_show");
        } catch (Exception ex) {
        }
    }

    // Shows the loading footer and asks the handler to fetch the next page after a delay.
    public final void scheduleLoadMore() {
        try {
            // While showLoading has turned paging off, the call has no effect at all, not even on
            // the footer text.
            if (this.canLoadMore) {
                SearchResultAdapter searchResultAdapter = this.resultAdapter;
                if (searchResultAdapter != null) {
                    if (searchResultAdapter != null) {
                        // The footer changes to the loading text at once, 2000 ms before the
                        // request is actually made.
                        String string = getString(StringRes.loading);
                        searchResultAdapter.setKeyword(string);
                    } else {
                        throw null;
                    }
                }
                SearchResultAdapter2 searchResultAdapter2 = this.recommendAdapter;
                if (searchResultAdapter2 != null) {
                    if (searchResultAdapter2 != null) {
                        String string2 = getString(StringRes.loading);
                        searchResultAdapter2.setLoadingText(string2);
                    } else {
                        throw null;
                    }
                }
                // Without a handler, which initView creates, the footer still reads "loading" but
                // no request is sent.
                if (handler == null) {
                    return;
                }
                Companion.SearchHandler searchHandler = handler;
                if (searchHandler != null) {
                    // Posts what=10 to run 2000 ms later. handleMessage then issues
                    // updateSearchHistory(keyword, true).
                    searchHandler.sendEmptyMessageDelayed(10, 2000L);
                } else {
                    throw null;
                }
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    public final void notifyHotCallback() {
        try {
            // A null popup leaves hotPending and searchDone unchanged.
            if (this.hotListener == null) {
                return;
            }
            // Both flags are reset before the popup is closed. finishView will then attach its
            // layout listener again on its next call.
            this.hotPending = false;
            this.searchDone = false;
            NetworkErrorPopup networkErrorPopup = this.hotListener;
            if (networkErrorPopup != null) {
                networkErrorPopup.close();
            } else {
                throw null;
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    public final void hideProgress() {
        try {
            // The cast and null check let the method run even when the layout has no progress
            // view.
            if (((LinearLayout) findCachedView(ViewIds.ll_progress)) != null) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_progress);
                linearLayout.setVisibility(8);
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // 4 is KeyEvent.KEYCODE_BACK. In result mode, back returns to the home sections
            // instead of closing the activity.
            if (keyCode == 4 && this.searchMode) {
                this.searchMode = false;
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_search_result_container);
                linearLayout.setVisibility(8);
                LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.ll_search_reci);
                linearLayout2.setVisibility(0);
                LinearLayout linearLayout3 = (LinearLayout) findCachedView(ViewIds.ll_search_tuijian);
                linearLayout3.setVisibility(0);
                LinearLayout linearLayout4 = (LinearLayout) findCachedView(ViewIds.ll_search_history);
                linearLayout4.setVisibility(0);
                // Returning true consumes the key, so super.onKeyDown does not run for this press.
                return true;
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }

    // Looks views up once and keeps them by id.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Ids are boxed to Integer keys. The cache is never cleared, so it assumes the content
        // view is set only once.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // A null lookup is stored, but because null reads back as a miss, the id is looked up
            // again on the next call.
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void loadInitialData() {
        try {
            // Closes any pending popup and shows the full-screen progress before the presenter
            // calls are made, in this order.
            notifyHotCallback();
            showProgress();
            this.presenter.clearSearchInput();
            this.presenter.showSearchLoading();
            this.presenter.hideSearchLoading();
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    public final void bindListeners() {
        // One try covers all bindings. If any view is missing, the bindings after it are skipped
        // and no error is logged.
        try {
            ((EditText) findCachedView(ViewIds.et_search_action)).setOnEditorActionListener(new SearchEditorActionListener(this));
            ((TextView) findCachedView(ViewIds.tv_search_history_clear_all)).setOnClickListener(new SearchHistoryClearClick(this));
            ((ImageView) findCachedView(ViewIds.iv_search_history_clear_all)).setOnClickListener(new SearchHistoryRefreshClick(this));
            ((ImageView) findCachedView(ViewIds.iv_search_clean_name)).setOnClickListener(new SearchTextClearClick(this));
            ((ImageView) findCachedView(ViewIds.iv_search_close)).setOnClickListener(new SearchCloseClickListener(this));
            ((LinearLayout) findCachedView(ViewIds.ll_search_recommend_change)).setOnClickListener(new SearchSubmitClickListener(this));
            ((TextView) findCachedView(ViewIds.tv_search_cancel)).setOnClickListener(new SearchClearClickListener(this));
            ((TextView) findCachedView(ViewIds.tv_search_list_click_network_result)).setOnClickListener(new SearchClickListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public void showSearchHistory(List<SearchBean> mList) {
        try {
            // Keeps the presenter's list by reference. performSearch later reverses it and
            // onConfirm clears it, both in place.
            historyList = mList;
            if (historyList != null) {
                List<SearchBean> list = historyList;
                if (list != null) {
                    // The history section is shown only for a non-empty list. An empty list builds
                    // the adapter but leaves the section as it was.
                    if (!list.isEmpty()) {
                        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_search_history);
                        linearLayout.setVisibility(0);
                    }
                } else {
                    throw null;
                }
            }
            Context context = getContext();
            List<SearchBean> list2 = historyList;
            if (list2 != null) {
                // History uses a two-column grid with historyItemClickListener. A new adapter is
                // built on every call.
                historyAdapter = new SearchHotAdapter(context, list2);
                SearchHotAdapter searchHotAdapter = historyAdapter;
                if (searchHotAdapter != null) {
                    searchHotAdapter.setListener(historyItemClickListener);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcv_search_history_list);
                    recyclerView.setAdapter(historyAdapter);
                    RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rcv_search_history_list);
                    recyclerView2.setLayoutManager(gridLayoutManager);
                    return;
                }
                throw null;
            }
            // A null list reaches here, and the exception is logged.
            throw null;
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    public final void showClearHistoryDialog() {
        try {
            DeleteDialog deleteDialog = new DeleteDialog(getContext());
            // onConfirm clears the history; onCancel does nothing.
            deleteDialog.setDialogListener(this);
            deleteDialog.setDescText(getString(StringRes.search_history));
            // 17 is Gravity.CENTER, with zero x and y offsets over the search container.
            deleteDialog.showAtLocation((FrameLayout) findCachedView(ViewIds.ll_search_container), 17, 0, 0);
        } catch (Exception e) {
        }
    }

    public final void showProgress() {
        try {
            if (((LinearLayout) findCachedView(ViewIds.ll_progress)) != null) {
                LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.ll_progress);
                // The overlay gets a white background and the loading text each time it is shown.
                linearLayout.setVisibility(0);
                ((LinearLayout) findCachedView(ViewIds.ll_progress)).setBackgroundColor(getResources().getColor(ColorRes.white));
                TextView textView = (TextView) findCachedView(ViewIds.tv_progress_des);
                textView.setText(getContext().getString(StringRes.loading));
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    public final void openWebSearch(String text) {
        try {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // The text is URL-encoded as UTF-8, so "a b" becomes "a+b". A null text becomes the
            // four letters "null" through String.valueOf. The encoded text is appended to a web
            // search query URL that WebViewActivity reads from the "web_url" extra.
            intent.putExtra("web_url", "https://www.baidu.com/s?wd=" + URLEncoder.encode(String.valueOf(text), "UTF-8"));
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public final void searchFromInput() {
        try {
            EditText editText = (EditText) findCachedView(ViewIds.et_search_action);
            // Sends the typed text to the web search page, not to the in-app search.
            openWebSearch(editText.getText().toString());
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }

    public final void performSearch(String word) {
        try {
            showProgress();
            // keyword and searchMode are set before the presenter is asked, so the load-more
            // handler and the back key act on this search.
            this.keyword = word;
            this.searchMode = true;
            // Shows the clear-text and close icons while a search is active.
            ImageView imageView = (ImageView) findCachedView(ViewIds.iv_search_clean_name);
            imageView.setVisibility(0);
            ImageView imageView2 = (ImageView) findCachedView(ViewIds.iv_search_close);
            imageView2.setVisibility(0);
            // Called with false. The load-more handler uses true for its repeat request.
            this.presenter.updateSearchHistory(word, false);
            SearchResultView searchResultView = this.presenter;
            List<SearchBean> list = this.historyList;
            if (list != null) {
                // The presenter gets the history list together with the word. A null list throws
                // before this point, but after updateSearchHistory has already run.
                searchResultView.showSearchResults(word, list);
                List<SearchBean> list2 = this.historyList;
                if (list2 != null) {
                    // historyList is reversed after the search request, and the history
                    // adapter is then refreshed to show the list's new state.
                    CollectionsKt.reverse(list2);
                    // Reversing in place flips the order, so [a, b, c] becomes [c, b, a].
                    SearchHotAdapter searchHotAdapter = this.historyAdapter;
                    if (searchHotAdapter != null) {
                        searchHotAdapter.notifyDataSetChanged();
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } catch (Exception ex) {
            AppLogger.instance.logException(ex);
        }
    }
}
