/*
 * Shows the books of one category in a RecyclerView and lets the presenter feed it pages. initView
 * reads the category id, name and publish flag from the launching intent, creates the static
 * ActivityHandler, then calls loadBooks, which shows the progress panel and calls the presenter
 * with caching set to false. The presenter answers through showCategoryFilter, showCategoryBooks,
 * showLoading and finishView. showCategoryBooks builds the adapter on its first call and on later
 * calls only refreshes it. Listener classes reach private state through the static helpers. A
 * refreshWhat message on the shared handler calls the presenter again with caching set to true,
 * for whichever activity the static weak reference holds.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics.EventTracker;
import app.mall.adapter.CategorySelectAdapter;
import app.mvp2.CacheView;
import app.presenter.CategoryPresenter;
import app.view.CategoryResultView;
import app.ui.listener.BookItemClickListener;
import app.ui.listener.CategoryClickListener;
import app.ui.listener.CategoryCloseListener;
import app.ui.listener.CategoryLoadTask;
import app.ui.listener.CategoryTabListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.BookCategoryResultBean;
import com.pelritec.readbook.bean.CategoryMingXiSelectBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryMingXiActivity extends BaseActivity<CacheView> implements CategoryResultView {

    /**
     * Category id from the "mingxi_id" extra, 1 when absent; it is passed to the presenter and
     * reported as "listid".
     */
    public int categoryId;
    /**
     * Set true by ActivityHandler just before it asks the presenter for more data.
     */
    public boolean refreshing;
    /**
     * From the "category_publish" extra, false by default; when true the adapter's header is
     * hidden.
     */
    public boolean isPublish;
    public CategorySelectAdapter adapter;
    /**
     * allBooks and showingBooks get the same contents: both are cleared and refilled from each
     * showCategoryBooks result.
     */
    public List<BookCategoryResultBean.DataBeanX.DataBean> allBooks = new ArrayList<>();
    /**
     * The adapter is constructed with this list object, and showCategoryBooks changes its contents
     * in place rather than assigning a new list.
     */
    public List<BookCategoryResultBean.DataBeanX.DataBean> showingBooks = new ArrayList<>();
    /**
     * Filter entries from showCategoryFilter; they must arrive before the first showCategoryBooks
     * for the list view to be wired.
     */
    public List<CategoryMingXiSelectBean> selectList;
    public String categoryName = "";
    /**
     * Starts true; showLoading overwrites it with the presenter's value.
     */
    public boolean hasMore = true;

    /**
     * Each listener is constructed with this activity.
     */
    public CategoryTabListener adapterListener = new CategoryTabListener(this);
    public BookItemClickListener itemClickListener = new BookItemClickListener(this);
    public CategoryLoadTask scrollListener = new CategoryLoadTask(this);

    /**
     * Shared by all instances; each ActivityHandler constructor points it at the activity it was
     * built for.
     */
    public static WeakReference<CategoryMingXiActivity> activityRef;
    /**
     * Static, so only one handler exists at a time for all instances.
     */
    public static Companion.ActivityHandler handler;

    /**
     * The Message.what value that ActivityHandler acts on; other values are ignored.
     */
    public static int refreshWhat = 10;
    public static final Companion companion = new Companion();

    /**
     * Maps view id to View for _$_findCachedViewById; created lazily on first lookup.
     */
    public HashMap _$_findViewCache;

    // Static helpers used by the listener classes and the handler
    public static final int getCategoryId(CategoryMingXiActivity activity) {
        return activity.categoryId;
    }

    public static final void setRefreshing(CategoryMingXiActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
    }

    public static final void setActivityRef(WeakReference<CategoryMingXiActivity> activityRef) {
        CategoryMingXiActivity.activityRef = activityRef;
    }

    public static final CategorySelectAdapter getAdapter(CategoryMingXiActivity activity) {
        return activity.adapter;
    }

    public static final List<BookCategoryResultBean.DataBeanX.DataBean> getAllBooks(CategoryMingXiActivity activity) {
        return activity.allBooks;
    }

    public static final List<BookCategoryResultBean.DataBeanX.DataBean> getShowingBooks(CategoryMingXiActivity activity) {
        return activity.showingBooks;
    }

    public static final CacheView getPresenter(CategoryMingXiActivity activity) {
        return activity.presenter;
    }

    public static final void callHideNetworkError(CategoryMingXiActivity activity) {
        activity.hideNetworkError();
    }

    public static final boolean getHasMore(CategoryMingXiActivity activity) {
        return activity.hasMore;
    }

    public static final void callLoadBooks(CategoryMingXiActivity activity) {
        activity.loadBooks();
    }

    public static final Companion.ActivityHandler getHandler() {
        return handler;
    }

    public static final WeakReference<CategoryMingXiActivity> getActivityRef() {
        return activityRef;
    }

    public static final int getRefreshWhat() {
        return refreshWhat;
    }

    /**
     * Only hides the network error panel and restores the title; it starts no load.
     */
    public static final void resetPage(CategoryMingXiActivity activity) {
        activity.hideNetworkError();
    }

    /**
     * Same effect as callLoadBooks.
     */
    public static final void requestData(CategoryMingXiActivity activity) {
        activity.loadBooks();
    }

    public static final List<BookCategoryResultBean.DataBeanX.DataBean> getBookList(CategoryMingXiActivity activity) {
        return activity.showingBooks;
    }

    public static final List<BookCategoryResultBean.DataBeanX.DataBean> getBaseList(CategoryMingXiActivity activity) {
        return activity.allBooks;
    }

    public static final int getPageIndex(CategoryMingXiActivity activity) {
        return activity.categoryId;
    }

    public View findCachedView(int id) {
        return _$_findCachedViewById(id);
    }

    /**
     * Shows the network error container and divider and puts the not_network string in the title;
     * hideNetworkError reverses all three. Exceptions are dropped without logging.
     */
    @Override
    public void finishView() {
        try {
            LinearLayout ll_network_error_container= (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.VISIBLE);
            View view_record_split= _$_findCachedViewById(ViewIds.view_record_split);
            view_record_split.setVisibility(View.VISIBLE);

            TextView tv_category_mingxi_name=(MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_category_mingxi_name);
            tv_category_mingxi_name.setText(getString(StringRes.not_network));
        } catch (Exception e) {

        }
    }

    /**
     * Stores the presenter's hasMore flag, then passes next_load_data (true) or not_load_data
     * (false) to the adapter's setFilterValue.
     */
    @Override
    public void showLoading(boolean hasM) {
        try {
            hasMore = hasM;
            if (hasM) {
                CategorySelectAdapter categorySelectAdapter = adapter;
                if (categorySelectAdapter == null) {
                    // Before the adapter exists, this throw is caught and logged, so hasMore is
                    // still updated but no text is set.
                    throw new NullPointerException();
                }
                String nex_t = getString(StringRes.next_load_data);
                categorySelectAdapter.setFilterValue(nex_t);
            } else {
                CategorySelectAdapter categorySelectAdapter2 = adapter;
                if (categorySelectAdapter2 != null) {
                    String nex_t = getString(StringRes.not_load_data);
                    categorySelectAdapter2.setFilterValue(nex_t);
                } else {
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            AppLogger.Companion.logException(e);
        }
    }

    @Override
    public Context getContext() {
        return (Context) this;
    }

    /**
     * The extras are read first because loadBooks, which runs next, uses categoryId.
     */
    @Override
    public void initView() {
        try {
            String strNa=getIntent().getStringExtra("mingxi_name");
            categoryName=strNa;
            // A missing extra gives 1, so the default category is requested.
            categoryId=getIntent().getIntExtra("mingxi_id",1);
            isPublish=getIntent().getBooleanExtra("category_publish",false);

            TextView tv_category_mingxi_name= (MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_category_mingxi_name);
            tv_category_mingxi_name.setText(categoryName);

            // Creating the handler also points activityRef at this instance, before the first load
            // starts.
            handler = new Companion.ActivityHandler(this);
            loadBooks();
            bindListeners();
            reportListShow();
        } catch (Exception e) {
        AppLogger.Companion.logException(e);

        }
    }

    @Override
    public CacheView createPresenter() {
        return new CategoryPresenter();
    }

    /**
     * Sets the layout and asks for a white, light status bar through inherited fields.
     */
    @Override
    public void initParams() {
        try {
            setContentView(LayoutRes.activity_category_mingxi);
            statusBarColor = ColorRes.white;
            lightStatusBar = true;
        } catch (Exception e) {
            AppLogger.Companion.logException(e);

        }
    }

    public final void hideNetworkError() {
        try {
            LinearLayout ll_network_error_container= (LinearLayout) _$_findCachedViewById(ViewIds.ll_network_error_container);
            ll_network_error_container.setVisibility(View.GONE);
            View view_record_split=_$_findCachedViewById(ViewIds.view_record_split);
            view_record_split.setVisibility(View.GONE);

            TextView tv_category_mingxi_name=(MHanSeriFontTextView) _$_findCachedViewById(ViewIds.tv_category_mingxi_name);
            tv_category_mingxi_name.setText(categoryName);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the progress panel with a white background and the loading text, then starts a fresh
     * request through the presenter.
     */
    public final void loadBooks() {
        try {

            LinearLayout ll_progress= (LinearLayout) _$_findCachedViewById(ViewIds.ll_progress);
            ll_progress.setVisibility(View.VISIBLE);

            LinearLayout llPr=(LinearLayout)_$_findCachedViewById(ViewIds.ll_progress);
            llPr.setBackgroundColor(getResources().getColor(ColorRes.white));
            TextView tv_progress_des= (TextView) _$_findCachedViewById(ViewIds.tv_progress_des);
            tv_progress_des.setText(getContext().getString(StringRes.loading));

            // The presenter first gets the intent, then its cache is cleared, then it is called
            // with caching false; ActivityHandler repeats only the last call, with true.
            presenter.openCacheIntent(getIntent());
            presenter.clearCache();
            presenter.setCacheEnabled(categoryId,false);
        } catch (Exception e) {
        AppLogger.Companion.logException(e);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes the static handler back when another instance held it meanwhile.
        if (handler == null || activityRef == null || activityRef.get() != this) {
            // The new handler's constructor makes activityRef point at this activity again.
            handler = new Companion.ActivityHandler(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handler == null) {
                return;
            }
            // The handler is static, so it is only dropped when it still belongs to this
            // instance. Pending messages are removed so no page load reaches a destroyed activity.
            if (activityRef == null || activityRef.get() != this) {
                return;
            }
            Handler current = handler;
            if (current != null) {
                current.removeCallbacksAndMessages(null);
                handler = null;
                return;
            }
            throw new NullPointerException();
        } catch (Exception e) {
        AppLogger.Companion.logException(e);

        }
    }

    /**
     * Looks each id up once with findViewById and stores the result. A null result is stored too,
     * but only non-null hits are reused, so a missing id is looked up again on every call.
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

    /**
     * Sends a sortList_show event whose map holds the category id as text; id 7 gives listid "7".
     */
    public final void reportListShow() {
        try {
            HashMap hashMap=new HashMap();
            hashMap.put("listid", String.valueOf(categoryId));
            EventTracker.Companion.getInstance(getContext()).onEvent("sortList_show", hashMap);
        } catch (Exception e) {
        AppLogger.Companion.logException(e);

        }
    }

    /**
     * Wires the back area to CategoryCloseListener and the network error refresh text to
     * CategoryClickListener.
     */
    public final void bindListeners() {
        try {
            ((LinearLayout) _$_findCachedViewById(ViewIds.ll_category_mingxi_back)).setOnClickListener(new CategoryCloseListener(this));
            ((TextView) _$_findCachedViewById(ViewIds.tv_network_error_refresh)).setOnClickListener(new CategoryClickListener(this));
        } catch (Exception e) {
        AppLogger.Companion.logException(e);

        }
    }

    @Override
    public void showCategoryFilter(List<CategoryMingXiSelectBean> categoryMingXiSelectList) {
        selectList = categoryMingXiSelectList;
    }

    /**
     * Replaces the shown books with bookList. The first call also builds the adapter and attaches
     * it to the RecyclerView.
     */
    @Override
    public void showCategoryBooks(List<BookCategoryResultBean.DataBeanX.DataBean> bookList) {
        try {
            hideNetworkError();

            // Both lists are cleared before adding, so each call replaces rather than appends: 20
            // old books and 15 new ones leave 15 in each list.
            if (allBooks.size() > 0) {
                allBooks.clear();
            }
            if (showingBooks.size() > 0) {
                showingBooks.clear();
            }
            // The progress panel is hidden only when books arrived; an empty result leaves it
            // visible.
            if (bookList.size() > 0) {
                LinearLayout ll_progress= (LinearLayout) _$_findCachedViewById(ViewIds.ll_progress);
                ll_progress.setVisibility(View.GONE);
            }
            allBooks.addAll(bookList);
            showingBooks.addAll(bookList);
            // Once the adapter exists, each call ends here after notifyDataSetChanged.
            if (adapter != null) {
                RecyclerView.Adapter currentAdapter = adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                    return;
                } else {
                    throw new NullPointerException();
                }
            }

            // First call: the adapter is built on showingBooks and given the item and tab
            // listeners.
            adapter = new CategorySelectAdapter(getContext(), showingBooks);
            if (adapter != null) {
                adapter.setItemListener(itemClickListener);
                if (adapter != null) {
                    adapter.setCategoryListener(adapterListener);
                    // Published categories have no header.
                    if (isPublish) {
                        if (adapter != null) {
                            adapter.hideHeader();
                        } else {
                            throw new NullPointerException();
                        }
                    }
                    if (adapter != null) {
                        // The RecyclerView gets the adapter only when selectList is set. Otherwise
                        // the throw is caught and logged; adapter is already non-null, so later
                        // calls only notify it.
                        if (selectList != null) {
                            adapter.setCategoryMingXiList(selectList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            RecyclerView rcv_category_mingxi_select_list= (RecyclerView) _$_findCachedViewById(ViewIds.rcv_category_mingxi_select_list);
                            rcv_category_mingxi_select_list.setAdapter(adapter);
                            RecyclerView rcv_category_mingxi_select_list2= (RecyclerView) _$_findCachedViewById(ViewIds.rcv_category_mingxi_select_list);
                            rcv_category_mingxi_select_list2.setLayoutManager(linearLayoutManager);
                            ((RecyclerView) _$_findCachedViewById(ViewIds.rcv_category_mingxi_select_list)).addOnScrollListener(scrollListener);
                            // The scroll listener gets the same layout manager the list uses.
                            scrollListener.setLayoutManager(linearLayoutManager);
                            return;
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
        AppLogger.Companion.logException(e);

        }
    }

    /**
     * Holds the handler class; the instance in companion has no state.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Loads the next page of the category when a message with {@link #refreshWhat} arrives.
         */
        public static final class ActivityHandler extends Handler {
            /**
             * Each new handler makes the shared activityRef point at its activity, so the most
             * recently constructed handler decides which instance loads.
             */
            public ActivityHandler(CategoryMingXiActivity activity) {
                super();
                CategoryMingXiActivity.setActivityRef(new WeakReference<>(activity));
            }

            /**
             * Skips any message whose what is not refreshWhat (10). Otherwise it marks the
             * referenced activity refreshing and calls setCacheEnabled with its category id and
             * true.
             */
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    if (msg.what != CategoryMingXiActivity.getRefreshWhat()) {
                        return;
                    }
                    WeakReference<CategoryMingXiActivity> reference = CategoryMingXiActivity.getActivityRef();
                    // A missing reference or a collected activity throws here; the catch logs it
                    // and the message is dropped.
                    if (reference == null) {
                        throw new NullPointerException();
                    }
                    CategoryMingXiActivity activity = reference.get();
                    if (activity == null) {
                        throw new NullPointerException();
                    }
                    CategoryMingXiActivity.setRefreshing(activity, true);
                    CategoryMingXiActivity.getPresenter(activity).setCacheEnabled(CategoryMingXiActivity.getCategoryId(activity), true);
                } catch (Exception e) {
                    AppLogger.Companion.logException(e);
                }
            }
        }
    }
}
