/*
 * Shows a vertically scrolling list of mall entries through a MallAdapter2, with a progress
 * overlay, a network-error panel, pull-to-refresh and load-more paging. initData builds the
 * adapter over mallItems, wires the RecyclerView and listeners, shows the overlay and asks the
 * presenter for data. The presenter answers through the BookMallView methods: showBookList
 * replaces the list, showMallInfo appends one entry, showLoading sets the footer and hasMore, and
 * finishView shows the error panel. The static accessors give the listener classes built here
 * access to the presenter, adapter, ids and flags.
 */
package app.bookshelf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelritec.readbook.bean.BookMallInfo;
import com.pelritec.readbook.bean.SlideDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.CacheStore;
import app.constant.MallTabConfig;
import app.mall.adapter.MallAdapter2;
import app.mvp.base.BaseFragment;
import app.mvp2.ChapterView;
import app.presenter.MallPresenter;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger;
import app.view.BookMallView;

public final class MallJingxuanFragment extends BaseFragment<ChapterView> implements BookMallView {
    /**
     * Set only by showLoading, and read by other classes through hasMoreData and isHasMore.
     */
    public boolean hasMore = true;
    /**
     * Cleared by showMallInfo when an appended entry arrives, and set from outside through
     * setLoadingMore.
     */
    public boolean loadingMore;
    /**
     * Set by finishView after a failed load and consumed by markNeedRefresh on the next
     * showBookList, so the two refresh flags are stored at most once per failure.
     */
    public boolean needRefresh;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;

    /**
     * This same list instance is passed to the MallAdapter2 constructor. It is changed in place
     * (cleared, refilled, appended), and the adapter is then notified rather than replaced.
     */
    public List<BookMallInfo.DataBean> mallItems = new ArrayList();
    public MallAdapter2 mallAdapter;
    public MallItemClickListener adapterListener = new MallItemClickListener(this);
    public LoadMoreListener scrollListener = new LoadMoreListener(this);
    /**
     * Starts null; clearCache clears it only once a map has been assigned.
     */
    public HashMap cache = null;
    /**
     * Default mall id. createView replaces it with the tag_mall_id argument whenever arguments
     * exist, and Bundle.getInt yields 0, not 4, if that key is absent.
     */
    public int mallId = 4;
    public String slideId = MallTabConfig.INSTANCE.getTabKeys()[0];

    /**
     * Static accessors for the listener classes. Some pairs do the same thing: hasMoreData and
     * isHasMore, runHideNetworkError and invokeHideNetworkError, runStartLoading and
     * invokeShowLoading.
     */
    public static final ChapterView getPresenter(MallJingxuanFragment fragment) {
        return fragment.presenter;
    }

    public static final void setLoadingMore(MallJingxuanFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
    }

    public static final MallAdapter2 getMallAdapter(MallJingxuanFragment fragment) {
        return fragment.mallAdapter;
    }

    public static final int getMallId(MallJingxuanFragment fragment) {
        return fragment.mallId;
    }

    public static final String getSlideId(MallJingxuanFragment fragment) {
        return fragment.slideId;
    }

    public static final View getRootView(MallJingxuanFragment fragment) {
        return fragment.rootView;
    }

    public static final void runHideNetworkError(MallJingxuanFragment fragment) {
        fragment.hideNetworkError();
    }

    public static final boolean hasMoreData(MallJingxuanFragment fragment) {
        return fragment.hasMore;
    }

    public static final boolean isLoadingMore(MallJingxuanFragment fragment) {
        return fragment.loadingMore;
    }

    public static final void runStartLoading(MallJingxuanFragment fragment) {
        fragment.startLoading();
    }

    public static final boolean isHasMore(MallJingxuanFragment fragment) {
        return fragment.hasMore;
    }

    public static final void invokeHideNetworkError(MallJingxuanFragment fragment) {
        fragment.hideNetworkError();
    }

    public static final void invokeShowLoading(MallJingxuanFragment fragment) {
        fragment.startLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the map is cleared. mallItems and mallAdapter survive, and initData reuses the
        // adapter if one exists.
        clearCache();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            resumed = false;
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            resumed = true;
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public void showMallEmpty() {
        try {
            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.rootView.findViewById(ViewIds.swipe_mall_jingxuan);
            swipeLayout.setRefreshing(false);
            LinearLayout progressLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_progress);
            progressLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.mallId = bundle.getInt("tag_mall_id");
                // A missing tag_slide_id falls back to the same first tab key as the field
                // default.
                String slide = bundle.getString("tag_slide_id", MallTabConfig.INSTANCE.getTabKeys()[0]);
                this.slideId = slide;
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        View view = inflater.inflate(LayoutRes.fragment_jingxuan, container, false);
        return view;
    }

    @Override
    public void finishView() {
        try {
            // Called on a failed load. It hides the overlay, arms needRefresh and shows the error
            // panel, whose retry text is wired in bindListeners.
            LinearLayout layout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_progress);
            layout.setVisibility(View.GONE);
            this.needRefresh = true;
            layout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_network_error_container);
            layout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public void showMallInfo(BookMallInfo.DataBean dataBean) {
        try {
            this.loadingMore = false;
            // Appends one entry instead of replacing the list; notification is skipped until
            // initData has created the adapter.
            this.mallItems.add(dataBean);
            if (this.mallAdapter != null) {
                this.mallAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public void showBanners(List<SlideDataBean.DataBean> mList) {
        try {
            if (this.getContext() == null) {
                return;
            }

            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.rootView.findViewById(ViewIds.swipe_mall_jingxuan);
            // The swipe spinner is stopped even when no adapter exists yet; only the banner update
            // needs the adapter.
            swipeLayout.setRefreshing(false);
            if (this.mallAdapter == null) {
                return;
            }

            MallAdapter2 adapter = this.mallAdapter;
            adapter.setBanners(mList);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public void showLoading(boolean loading) {
        try {
            // The argument doubles as hasMore. True shows the next_load_data footer and false the
            // not_load_data footer. With no adapter yet, the footer call throws and is only
            // logged.
            this.hasMore = loading;
            MallAdapter2 adapter;
            String result;
            if (loading) {
                adapter = this.mallAdapter;
                result = this.getString(StringRes.next_load_data);
                adapter.setFooter(result);
            } else {
                adapter = this.mallAdapter;
                result = this.getString(StringRes.not_load_data);
                adapter.setFooter(result);
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public Context getContext() {
        // Throws instead of returning null when the fragment has no host. So in showBanners and
        // showBookList a detached fragment reaches the catch block and is logged rather than
        // returning quietly.
        Context context = super.getContext();
        if (context == null) {
            throw new NullPointerException();
        }

        return context;
    }

    @Override
    public void initData() {
        super.initData();

        try {
            if (this.mallAdapter == null) {
                // Built only once. On later calls, such as after the view is recreated, the
                // existing adapter and its item list are reused and simply refreshed.
                this.mallAdapter = new MallAdapter2(this.getContext(), this.mallItems);
                this.mallAdapter.setMallId(this.mallId);
                this.mallAdapter.setAdapterListener(this.adapterListener);
            } else {
                this.mallAdapter.notifyDataSetChanged();
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
            // The value 1 is LinearLayoutManager.VERTICAL.
            layoutManager.setOrientation(1);
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(ViewIds.rcv_mall_list);
            recyclerView.setAdapter(this.mallAdapter);
            recyclerView = (RecyclerView) this.rootView.findViewById(ViewIds.rcv_mall_list);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView = (RecyclerView) this.rootView.findViewById(ViewIds.rcv_mall_list);
            recyclerView.addOnScrollListener(this.scrollListener);
            // The load-more listener receives the same layout manager instance the RecyclerView
            // was given.
            this.scrollListener.setLayoutManager(layoutManager);
            // The order is overlay, then the history request, then the listeners. bindListeners
            // sets a MallScrollListener through setOnScrollListener, which is kept alongside the
            // listener added through addOnScrollListener above.
            this.startLoading();
            this.presenter.selectHistory(this.mallId);
            this.bindListeners();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public ChapterView createPresenter() {
        return new MallPresenter();
    }

    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }

    }

    public final void markNeedRefresh() {
        try {
            if (this.needRefresh) {
                this.needRefresh = false;
                // Both flags go into the shared CacheStore instance. Exceptions here are swallowed
                // without logging, unlike elsewhere in this class.
                CacheStore.companion.getInstance().put("needRefreshTask", Boolean.valueOf(true));
                CacheStore.companion.getInstance().put("needRefreshSelf", Boolean.valueOf(true));
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void showBookList(List<BookMallInfo.DataBean> mList) {
        try {
            if (this.getContext() == null) {
                return;
            }

            // Stops if the current layout has no progress view.
            if ((LinearLayout) this.rootView.findViewById(ViewIds.ll_progress) == null) {
                return;
            }

            SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) this.rootView.findViewById(ViewIds.swipe_mall_jingxuan);
            swipeLayout.setRefreshing(false);
            this.hideNetworkError();
            // This runs after the error panel is hidden and before the list changes, so the
            // refresh flags are stored only when this success follows a finishView failure.
            this.markNeedRefresh();
            // This is a full replacement: old entries are removed before the new batch is added,
            // so repeated calls do not duplicate items.
            if (this.mallItems.size() > 0) {
                this.mallItems.clear();
            }

            this.mallItems.addAll(mList);
            LinearLayout progressLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_progress);
            progressLayout.setVisibility(View.GONE);
            if (this.mallAdapter != null) {
                this.mallAdapter.notifyDataSetChanged();
            }

            MallAdapter2 adapter = this.mallAdapter;
            String footer = this.getString(StringRes.not_load_data);
            // A replaced list always ends with the not_load_data footer; a later showLoading(true)
            // can switch it.
            adapter.setFooter(footer);
            // After the new list is in place, the history entry for this mallId is marked
            // unchecked and the load-more listener is reset.
            this.presenter.setHistoryChecked(this.mallId, false);
            this.scrollListener.reset();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the fragment becomes visible and the presenter exists. The overlay is
        // shown only when there is nothing to display yet, but the presenter request is made every
        // time.
        if (isVisibleToUser) {
            try {
                if (this.presenter != null) {
                    if (this.mallItems.size() == 0) {
                        this.startLoading();
                    }

                    this.presenter.selectHistory(this.mallId);
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }

    }

    /**
     * Hide network error
     */
    public final void hideNetworkError() {
        try {
            LinearLayout errorLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_network_error_container);
            errorLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    public final void startLoading() {
        try {
            LinearLayout progressLayout;
            // The overlay is updated only if it exists, but the presenter calls below run either
            // way.
            if ((LinearLayout) this.rootView.findViewById(ViewIds.ll_progress) != null) {
                progressLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_progress);
                progressLayout.setVisibility(View.VISIBLE);
                progressLayout = (LinearLayout) this.rootView.findViewById(ViewIds.ll_progress);
                int color = this.getResources().getColor(ColorRes.white);
                progressLayout.setBackgroundColor(color);
                TextView progressText = (TextView) this.rootView.findViewById(ViewIds.tv_progress_des);
                progressText.setText(this.getString(StringRes.loading));
            }

            // Clears the expanded state for this mallId and removes the history entry keyed by
            // slideId.
            this.presenter.setHistoryExpanded(this.mallId, false);
            this.presenter.removeHistory(this.slideId);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

    public final void bindListeners() {
        // Wires pull-to-refresh, the error panel's retry text and a MallScrollListener. A missing
        // view makes its lookup throw, and the remaining bindings are skipped after logging.
        try {
            ((SwipeRefreshLayout) this.rootView.findViewById(ViewIds.swipe_mall_jingxuan)).setOnRefreshListener(new MineSwipeRefreshListener(this));
            ((TextView) this.rootView.findViewById(ViewIds.tv_network_error_refresh)).setOnClickListener(new MallReloadClickListener(this));
            ((RecyclerView) this.rootView.findViewById(ViewIds.rcv_mall_list)).setOnScrollListener(new MallScrollListener(this));
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

    }

}
