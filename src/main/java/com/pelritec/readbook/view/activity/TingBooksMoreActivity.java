/*
 * Shows a scrollable list of book entries for one tag and name taken from the launching intent,
 * filled by a BrowseColumnPresenter through the BrowseColumnView callbacks. initParams reads the
 * intent and sets the title. initView creates the static LoadHandler and calls showLoading, which
 * shows a progress overlay and calls presenter.setBrightness(tuijianTag, false). showColumnValues
 * builds the adapter on its first call and only refreshes it once hasLoaded is set. A messageWhat
 * message sent to the static handler sets hasLoaded and calls setBrightness(tuijianTag, true). The
 * handler and weakHandlerRef are static and follow the activity given to the latest LoadHandler.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.mall.adapter.BrowseColumnAdapter2;
import app.mvp2.BrightnessView;
import app.presenter.BrowseColumnPresenter;
import app.view.BrowseColumnView;
import app.ui.listener.TingBooksCloseListener;
import app.ui.listener.TingBooksLoadTask;
import app.ui.listener.TingBooksMoreItemClickListener;
import app.ui.listener.TingBooksRefreshListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger.ErrorLogger;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.BrowseColumnBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TingBooksMoreActivity extends BaseActivity<BrightnessView> implements BrowseColumnView {

    /**
     * Points at the activity passed to the most recent LoadHandler constructor. handleMessage,
     * onDestroy and onResume all compare against it, and being weak it does not keep a finished
     * activity alive.
     */
    public static WeakReference<TingBooksMoreActivity> weakHandlerRef;
    /**
     * Static, so one handler serves whichever instance last created it. initView and onResume
     * assign it, and onDestroy clears it only for the matching instance.
     */
    public static TingBooksMoreActivity.Companion.LoadHandler handler;
    /**
     * Holder for the nested LoadHandler type; it carries no state of its own.
     */
    public static final TingBooksMoreActivity.Companion Companion = new TingBooksMoreActivity.Companion((DefaultConstructorMarker)null);
    // Message code that makes the handler load the next page
    public static int messageWhat = 10;
    /**
     * Null until the first showColumnValues call builds it, and showLoading(boolean) needs it to
     * be set.
     */
    public BrowseColumnAdapter2 adapter;
    /**
     * Read from the intent extra "tag_tuijian_activity", 4 when absent, and passed to every
     * presenter.setBrightness call.
     */
    public int tuijianTag = 4;
    /**
     * Title text from the intent; hideNetworkError writes it back over the error text that
     * showNetworkError puts in the same view.
     */
    public String tuijianName = "";
    /**
     * Holds the last value given to showLoading(boolean), and hasNextPageOf and hasMoreData return
     * it.
     */
    public boolean hasNextPage = true;
    /**
     * False until the handler processes a messageWhat message; while false, every showColumnValues
     * call builds a new adapter and layout manager instead of refreshing.
     */
    public boolean hasLoaded;
    /**
     * One list object whose contents are replaced on each showColumnValues call; it is the list
     * handed to the adapter constructor.
     */
    public List<BrowseColumnBean.ValuesBean> bookList = new ArrayList();
    public TingBooksMoreItemClickListener itemClickListener = new TingBooksMoreItemClickListener(this);
    public TingBooksLoadTask scrollListener = new TingBooksLoadTask(this);
    /**
     * Created lazily by findCachedView, mapping view ids to found views.
     */
    public HashMap viewCache;

    /**
     * Static accessors let the nested handler reach instance state; handleMessage uses
     * presenterOf, setHasLoaded and tuijianTagOf.
     */
    public static final BrightnessView presenterOf(TingBooksMoreActivity activity) {
        return activity.presenter;
    }

    public static final void setHasLoaded(TingBooksMoreActivity activity, boolean hasLoaded) {
        activity.hasLoaded = hasLoaded;
    }

    public static final void setWeakHandlerRef(WeakReference weakReference) {
        TingBooksMoreActivity.weakHandlerRef = weakReference;
    }

    public static final int tuijianTagOf(TingBooksMoreActivity activity) {
        return activity.tuijianTag;
    }

    public static final BrowseColumnAdapter2 adapterOf(TingBooksMoreActivity activity) {
        return activity.adapter;
    }

    public static final List bookListOf(TingBooksMoreActivity activity) {
        return activity.bookList;
    }

    /**
     * Runs hideNetworkError, so the title view returns to tuijianName.
     */
    public static final void callHideNetworkError(TingBooksMoreActivity activity) {
        activity.hideNetworkError();
    }

    public static final boolean hasNextPageOf(TingBooksMoreActivity activity) {
        return activity.hasNextPage;
    }

    /**
     * Runs showLoading(), which shows the overlay and calls presenter.setBrightness with the tag
     * and false.
     */
    public static final void callShowLoading(TingBooksMoreActivity activity) {
        activity.showLoading();
    }

    /**
     * getHandler and getLoadHandler return the same static handler, which is null after the
     * matching onDestroy.
     */
    public static final TingBooksMoreActivity.Companion.LoadHandler getHandler() {
        return handler;
    }

    public static final WeakReference getWeakHandlerRef() {
        return weakHandlerRef;
    }

    /**
     * handleMessage reads this on every message, so changing messageWhat changes which code it
     * acts on.
     */
    public static final int getMessageWhat() {
        return messageWhat;
    }

    public static final TingBooksMoreActivity.Companion.LoadHandler getLoadHandler() {
        return handler;
    }

    public static final BrowseColumnAdapter2 getAdapter(TingBooksMoreActivity activity) {
        return activity.adapter;
    }

    public static final List<BrowseColumnBean.ValuesBean> getBookList(TingBooksMoreActivity activity) {
        return activity.bookList;
    }

    /**
     * Returns the same field as hasNextPageOf.
     */
    public static final boolean hasMoreData(TingBooksMoreActivity activity) {
        return activity.hasNextPage;
    }

    /**
     * Only hides the network error layout; no list or paging state is touched.
     */
    public static final void resetPage(TingBooksMoreActivity activity) {
        activity.hideNetworkError();
    }

    /**
     * Same effect as callShowLoading.
     */
    public static final void requestData(TingBooksMoreActivity activity) {
        activity.showLoading();
    }

    @Override
    public void showNetworkError() {
        // Shows the error layout and the splitter, and puts the not_network string in the title
        // view; hideNetworkError reverses all three. If a view is missing, the null check throws,
        // the rest is skipped and the exception is logged.
        try {
            LinearLayout errorContainer = (LinearLayout)this.findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(errorContainer, "ll_network_error_container");
            errorContainer.setVisibility(View.VISIBLE);
            View splitView = (View)this.findCachedView(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(splitView, "view_record_split");
            splitView.setVisibility(View.VISIBLE);
            MHanSeriFontTextView titleView = (MHanSeriFontTextView)this.findCachedView(ViewIds.tv_tuijian_name);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_tuijian_name");
            titleView.setText(this.getString(StringRes.not_network));
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public void showLoading(boolean isHasNextPage) {
        try {
            // hasNextPage is stored before the adapter is touched, so it is kept even while the
            // adapter is null. In that case the null branch throws, the exception is logged, and
            // no status text is set. Example: true sets next_load_data as the footer text, false
            // sets not_load_data.
            this.hasNextPage = isHasNextPage;
            String statusText;
            BrowseColumnAdapter2 currentAdapter;
            if (isHasNextPage) {
                currentAdapter = this.adapter;
                if (currentAdapter == null) {
                    Intrinsics.throwNpe();
                }

                statusText = this.getString(StringRes.next_load_data);
                Intrinsics.checkExpressionValueIsNotNull(statusText, "getString(R.string.next_load_data)");
                currentAdapter.setStatusText(statusText);
            } else {
                currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    statusText = this.getString(StringRes.not_load_data);
                    Intrinsics.checkExpressionValueIsNotNull(statusText, "getString(R.string.not_load_data)");
                    currentAdapter.setStatusText(statusText);
                } else {
                    Intrinsics.throwNpe();
                }
            }
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public Context getContext() {
        // The activity itself is the Context used for the adapter, the layout manager and
        // analytics.
        return (Context)this;
    }

    @Override
    public void showColumnValues(List<BrowseColumnBean.ValuesBean> mList) {
        // This null check sits outside the try block, so a null list throws
        // IllegalArgumentException to the caller instead of being logged.
        Intrinsics.checkParameterIsNotNull(mList, "mList");

        try {
            // Every data delivery removes the error layout and restores the title first.
            this.hideNetworkError();
            LinearLayout progressLayout = (LinearLayout)this.findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(progressLayout, "ll_progress");
            progressLayout.setVisibility(View.GONE);
            // Clearing and adding in place keeps the same list object; with 20 old items and 10
            // new ones, the list ends with those 10.
            if (this.bookList.size() > 0) {
                this.bookList.clear();
            }

            this.bookList.addAll(mList);
            // When loading further pages the existing adapter is only refreshed
            if (this.hasLoaded && this.adapter != null) {
                BrowseColumnAdapter2 currentAdapter = this.adapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwNpe();
                }
            } else {
                // First build: the adapter wraps bookList, and the click listener, layout manager
                // and scroll listener are attached once here.
                this.adapter = new BrowseColumnAdapter2(this.getContext(), this.bookList);
                BrowseColumnAdapter2 newAdapter = this.adapter;
                if (newAdapter != null) {
                    newAdapter.setItemListener(this.itemClickListener);
                    LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
                    // Orientation 1 is RecyclerView.VERTICAL.
                    manager.setOrientation(1);
                    RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.rcv_tuijian_book_list);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv_tuijian_book_list");
                    recyclerView.setAdapter(this.adapter);
                    recyclerView = (RecyclerView)this.findCachedView(ViewIds.rcv_tuijian_book_list);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rcv_tuijian_book_list");
                    recyclerView.setLayoutManager(manager);
                    ((RecyclerView)this.findCachedView(ViewIds.rcv_tuijian_book_list)).addOnScrollListener(this.scrollListener);
                    // The scroll listener is given the same manager instance that the RecyclerView
                    // uses.
                    this.scrollListener.setLayoutManager(manager);
                } else {
                    Intrinsics.throwNpe();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void initView() {
        try {
            // Creating the handler also points weakHandlerRef at this activity, and it must exist
            // before any messageWhat message is posted.
            TingBooksMoreActivity.handler = new TingBooksMoreActivity.Companion.LoadHandler(this);
            this.showLoading();
            this.bindListeners();
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public BrightnessView createPresenter() {
        // BrowseColumnPresenter is returned as the BrightnessView type the base class expects;
        // every presenter call in this class goes to it.
        return new BrowseColumnPresenter();
    }

    @Override
    public void initParams() {
        try {
            // The layout is set first so that the findCachedView lookups below find their views.
            this.setContentView(LayoutRes.activity_xbtuijian);
            this.statusBarColor = ColorRes.white;
            this.lightStatusBar = true;
            this.tuijianTag = this.getIntent().getIntExtra("tag_tuijian_activity", 4);
            String nameExtra = this.getIntent().getStringExtra("tag_tuijian_name");
            // getStringExtra gives null when the extra is missing. The check then throws and the
            // exception is logged, so tuijianName stays "" and the title and analytics steps are
            // skipped.
            Intrinsics.checkExpressionValueIsNotNull(nameExtra, "intent.getStringExtra(Co\u2026.STRING.tagXBTuiJianName)");
            this.tuijianName = nameExtra;
            MHanSeriFontTextView titleView = (MHanSeriFontTextView)this.findCachedView(ViewIds.tv_tuijian_name);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_tuijian_name");
            titleView.setText((CharSequence)this.tuijianName);
            Analytics.EventTracker.get(this.getContext()).track("audioList_show");
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    /**
     * Counterpart of showNetworkError: hides the error layout and splitter and puts tuijianName
     * back into the title view.
     */
    public final void hideNetworkError() {
        try {
            LinearLayout errorContainer = (LinearLayout)this.findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(errorContainer, "ll_network_error_container");
            errorContainer.setVisibility(View.GONE);
            View splitView = (View)this.findCachedView(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(splitView, "view_record_split");
            splitView.setVisibility(View.GONE);
            MHanSeriFontTextView titleView = (MHanSeriFontTextView)this.findCachedView(ViewIds.tv_tuijian_name);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_tuijian_name");
            titleView.setText((CharSequence)this.tuijianName);
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    public final void showLoading() {
        try {
            LinearLayout progressLayout = (LinearLayout)this.findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(progressLayout, "ll_progress");
            progressLayout.setVisibility(View.VISIBLE);
            ((LinearLayout)this.findCachedView(ViewIds.ll_progress)).setBackgroundColor(this.getResources().getColor(ColorRes.white));
            TextView progressText = (TextView)this.findCachedView(ViewIds.tv_progress_des);
            Intrinsics.checkExpressionValueIsNotNull(progressText, "tv_progress_des");
            progressText.setText((CharSequence)this.getString(StringRes.loading));
            // The false argument sets this call apart from the one in handleMessage, which passes
            // true.
            this.presenter.setBrightness(this.tuijianTag, false);
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Only the instance the weak reference points at clears the handler. An instance that
            // has since made its own handler returns here and leaves it running.
            if (TingBooksMoreActivity.handler == null || TingBooksMoreActivity.weakHandlerRef == null || TingBooksMoreActivity.weakHandlerRef.get() != this) {
                return;
            }

            Handler currentHandler = TingBooksMoreActivity.handler;
            if (currentHandler != null) {
                // A null token removes every pending callback and message, so no queued
                // messageWhat message runs after destruction.
                currentHandler.removeCallbacksAndMessages((Object)null);
                TingBooksMoreActivity.handler = null;
            } else {
                Intrinsics.throwNpe();
            }
        } catch (Exception e) {
            ErrorLogger.Companion.log(e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the handler was never made, or another instance has taken it, a new handler rebinds
        // weakHandlerRef to this activity.
        if (TingBooksMoreActivity.weakHandlerRef == null || TingBooksMoreActivity.weakHandlerRef.get() != this) {
            TingBooksMoreActivity.handler = new TingBooksMoreActivity.Companion.LoadHandler(this);
        }
    }

    /**
     * Looks a view up once and then returns it from viewCache. A null result is stored but not
     * treated as a hit, so a call made before setContentView does not block later lookups.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public final void bindListeners() {
        try {
            ((ImageView)this.findCachedView(ViewIds.iv_login_back)).setOnClickListener(new TingBooksCloseListener(this));
            ((TextView)this.findCachedView(ViewIds.tv_network_error_refresh)).setOnClickListener(new TingBooksRefreshListener(this));
        } catch (Exception e) {
            ;
        }

    }

    public static final class Companion {
        /**
         * Uses the no-argument Handler constructor, so it runs on the Looper of the creating
         * thread. The constructor only records the activity in weakHandlerRef.
         */
        public static final class LoadHandler extends Handler {
            public LoadHandler(TingBooksMoreActivity activity) {
                super();
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                TingBooksMoreActivity.weakHandlerRef = new WeakReference(activity);
            }

            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                super.handleMessage(msg);

                try {
                    // Messages with any other what value are ignored.
                    if (msg.what != TingBooksMoreActivity.getMessageWhat()) {
                        return;
                    }

                    WeakReference reference = TingBooksMoreActivity.getWeakHandlerRef();
                    if (reference != null) {
                        Object referent = reference.get();
                        // A cleared reference throws here and the catch logs it, so a message for
                        // a collected activity changes nothing.
                        if (referent == null) {
                            Intrinsics.throwNpe();
                        }

                        TingBooksMoreActivity activity = (TingBooksMoreActivity)referent;
                        // hasLoaded is set before the presenter call, so a later showColumnValues
                        // refreshes the existing adapter instead of building a new one.
                        TingBooksMoreActivity.setHasLoaded(activity, true);
                        TingBooksMoreActivity.presenterOf(activity).setBrightness(TingBooksMoreActivity.tuijianTagOf(activity), true);
                    } else {
                        Intrinsics.throwNpe();
                    }
                } catch (Exception e) {
                    ErrorLogger.Companion.log(e);
                }

            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
