/*
 * Shows one recommended book list, picked by a list id and title from the launching intent, and
 * pages through it with a presenter. initView builds the static handler, shows the loading overlay
 * and asks the presenter for the first page. The presenter answers through the MallBookView
 * callbacks: showMallBooks builds the RecyclerView on a result and only refreshes it once a
 * next-page request has set loaded. Each following page is requested by ActivityHandler when it
 * gets a message whose what equals messageWhat, on the screen it finds through the static weak
 * reference.
 */
package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLogger;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mall.adapter.BookMallAdapter2;
import app.mvp2.PageTurnView;
import app.presenter.MallPresenter2;
import app.view.MallBookView;
import app.ui.listener.RecommendItemClickListener;
import app.ui.listener.XiaoBianTuiJianBackClickListener;
import app.ui.listener.XiaoBianTuiJianRefreshClickListener;
import app.ui.listener.XiaoBianTuiJianLoader;

import app.analytics.Analytics.EventTracker;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.MallBookBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XiaoBianTuiJianActivity extends BaseActivity<PageTurnView> implements MallBookView {

    public static final Companion companion = new Companion();
    /**
     * Static, so only the screen in front is served: onResume takes it back, and onDestroy clears
     * it only while it still belongs to the destroyed screen.
     */
    public static Companion.ActivityHandler handler;
    /**
     * Points at the screen whose ActivityHandler was built last, because every ActivityHandler
     * constructor overwrites it. The handler reads it to find the screen to page, and being weak
     * it does not keep a destroyed screen alive.
     */
    public static WeakReference<XiaoBianTuiJianActivity> instanceRef;
    /**
     * The what value ActivityHandler accepts; messages with any other what are ignored.
     */
    public static int messageWhat = 10;

    /**
     * Set by showLoading(boolean) from the presenter's answer; other classes read it through
     * getCanLoadMore.
     */
    public boolean canLoadMore = true;
    public BookMallAdapter2 adapter;
    /**
     * One list instance that showMallBooks refills in place instead of replacing, so the object
     * first passed to the adapter is the one that changes.
     */
    public List<MallBookBean.DataBeanX.DataBean> bookList;
    public RecommendItemClickListener itemClickListener;
    /**
     * Presenter list id: 4 until initParams reads the intent, and 4 is also the fallback when the
     * extra is absent.
     */
    public int listId;

    /**
     * False until the handler requests a next page; once true, showMallBooks refreshes the
     * existing adapter instead of building a new one.
     */
    public boolean loaded;
    /**
     * Created lazily by findView; maps view ids to the views found for them.
     */
    public HashMap viewCache;

    /**
     * Built over this screen; showMallBooks attaches it to the list and hands it the layout
     * manager.
     */
    public XiaoBianTuiJianLoader scrollListener = new XiaoBianTuiJianLoader(this);

    public String tagName;

    public XiaoBianTuiJianActivity() {
        // Defaults that hold until initParams reads the intent: list id 4 and an empty title.
        listId = 4;
        tagName = "";
        bookList = new ArrayList<>();
        itemClickListener = new RecommendItemClickListener(this);
    }

    /**
     * The static accessors from here to getMessageWhat let the nested handler and the listener
     * classes read and change this screen's state; each one only forwards to a field or method.
     */
    public static final PageTurnView getPresenter(XiaoBianTuiJianActivity activity) {
        return activity.presenter;
    }

    public static final void setLoaded(XiaoBianTuiJianActivity activity, boolean loaded) {
        activity.loaded = loaded;
    }

    public static final void setInstanceRef(WeakReference<XiaoBianTuiJianActivity> reference) {
        instanceRef = reference;
    }

    public static final int getListId(XiaoBianTuiJianActivity activity) {
        return activity.listId;
    }

    public static final List getBookList(XiaoBianTuiJianActivity activity) {
        return activity.bookList;
    }

    public static final BookMallAdapter2 getAdapter(XiaoBianTuiJianActivity activity) {
        return activity.adapter;
    }

    public static final void callHideNetworkError(XiaoBianTuiJianActivity activity) {
        activity.hideNetworkError();
    }

    public static final boolean getCanLoadMore(XiaoBianTuiJianActivity activity) {
        return activity.canLoadMore;
    }

    public static final void callShowLoading(XiaoBianTuiJianActivity activity) {
        activity.showLoading();
    }

    public static final Companion.ActivityHandler getHandler() {
        return handler;
    }

    public static final WeakReference<XiaoBianTuiJianActivity> getInstanceRef() {
        return instanceRef;
    }

    public static final int getMessageWhat() {
        return messageWhat;
    }

    public View findView(int id) {
        // Searches for a view once and caches it by id. A null result is stored as null too, so
        // the next call finds nothing usable in the map and searches again.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public PageTurnView createPresenter() {
        // Every first-page and next-page request made through setPageTurnMode goes to this
        // MallPresenter2.
        return new MallPresenter2();
    }

    @Override
    public void showMallBooks(List<MallBookBean.DataBeanX.DataBean> mList) {
        try {
            // A successful result clears any earlier network error and restores the title, then
            // hides the loading overlay.
            hideNetworkError();
            LinearLayout progressLayout = (LinearLayout) findView(ViewIds.ll_progress);
            progressLayout.setVisibility(View.GONE);
            // Contents are replaced, not appended: afterwards bookList holds exactly mList. For
            // example, 20 books shown and a result of 40 leaves 40.
            if (bookList.size() > 0) {
                bookList.clear();
            }
            bookList.addAll(mList);
            // 加载更多时只刷新已有列表
            if (loaded && adapter != null) {
                adapter.notifyDataSetChanged();
                return;
            }
            // Reached on every result while loaded is still false, so each such call builds a
            // fresh adapter and layout manager and adds the scroll listener again.
            adapter = new BookMallAdapter2(getContext(), bookList);
            adapter.setAdapterItemListener(itemClickListener);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            // 1 is LinearLayoutManager's vertical orientation.
            manager.setOrientation(1);
            RecyclerView bookListView = (RecyclerView) findView(ViewIds.rcv_tuijian_book_list);
            bookListView.setAdapter(adapter);
            RecyclerView bookListView1 = (RecyclerView) findView(ViewIds.rcv_tuijian_book_list);
            bookListView1.setLayoutManager(manager);
            ((RecyclerView) findView(ViewIds.rcv_tuijian_book_list)).addOnScrollListener(scrollListener);
            scrollListener.setLayoutManager(manager);
        } catch (Exception e) {
        }
    }

    @Override
    public void showMallError(String string) {
        try {
            // Hides the loading overlay and shows the message as a short toast; the list and the
            // error container stay as they are.
            LinearLayout progressLayout = (LinearLayout) findView(ViewIds.ll_progress);
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final void hideNetworkError() {
        // Undoes showNetworkError: hides the error container and the divider, and puts the title
        // back from tagName.
        try {
            LinearLayout errorContainer = (LinearLayout) findView(ViewIds.ll_network_error_container);
            errorContainer.setVisibility(View.GONE);
            View splitView = findView(ViewIds.view_record_split);
            splitView.setVisibility(View.GONE);
            MHanSeriFontTextView nameView = (MHanSeriFontTextView) findView(ViewIds.tv_tuijian_name);
            nameView.setText(tagName);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public void showLoading(boolean canLoad) {
        try {
            String loadingText;
            // canLoadMore is stored before the adapter is touched. If no adapter exists yet, the
            // flag is still updated while the footer call throws and is logged.
            if (canLoad) {
                this.canLoadMore = true;
                loadingText = this.getString(StringRes.next_load_data);
            } else {
                this.canLoadMore = false;
                loadingText = this.getString(StringRes.not_load_data);
            }
            adapter.setLoadingText(loadingText);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void showNetworkError() {
        // Shows the error container and the divider and swaps the title for the no-network text;
        // hideNetworkError reverses all three.
        try {
            LinearLayout errorContainer = (LinearLayout) this.findView(ViewIds.ll_network_error_container);
            errorContainer.setVisibility(View.VISIBLE);
            View splitView = this.findView(ViewIds.view_record_split);
            splitView.setVisibility(View.VISIBLE);
            MHanSeriFontTextView nameView = (MHanSeriFontTextView) this.findView(ViewIds.tv_tuijian_name);
            nameView.setText(this.getString(StringRes.not_network));
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    @Override
    public void initParams() {
        try {
            // The layout must be set before any findView call, or the lookups find nothing.
            setContentView(LayoutRes.activity_xbtuijian);
            statusBarColor = ColorRes.white;
            lightStatusBar = true;

            // getStringExtra returns null when the extra is absent, so tagName can become null
            // here, replacing the constructor's empty string.
            this.listId = this.getIntent().getIntExtra("tag_tuijian_activity", 4);
            this.tagName = this.getIntent().getStringExtra("tag_tuijian_name");

            MHanSeriFontTextView nameView = (MHanSeriFontTextView) findView(ViewIds.tv_tuijian_name);
            nameView.setText(tagName);
            // Reported after listId has been read, so the event carries the intent's list id.
            this.reportListShow();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    public final void bindClickListeners() {
        try {
            ImageView backView = (ImageView) findView(ViewIds.iv_login_back);
            backView.setOnClickListener(new XiaoBianTuiJianBackClickListener(this));
            TextView refreshView = (TextView) this.findView(ViewIds.tv_network_error_refresh);
            refreshView.setOnClickListener(new XiaoBianTuiJianRefreshClickListener(this));
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        try {
            // The handler is created first because its constructor points instanceRef at this
            // screen. showLoading then requests page one with listId as it stands: 4 unless
            // initParams has already read the intent.
            handler = new Companion.ActivityHandler(this);
            this.showLoading();
            this.bindClickListeners();
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }
    }

    public final void showLoading() {
        try {
            // Shows an opaque white loading overlay with the loading text, then requests the first
            // page with false. ActivityHandler passes true instead when it asks for the next page.
            LinearLayout progressLayout = (LinearLayout) this.findView(ViewIds.ll_progress);
            progressLayout.setVisibility(View.VISIBLE);
            ((LinearLayout) this.findView(ViewIds.ll_progress)).setBackgroundColor(this.getResources().getColor(ColorRes.white));
            TextView progressText = (TextView) this.findView(ViewIds.tv_progress_des);

            String loadingText = this.getString(StringRes.loading);
            progressText.setText(loadingText);
            this.presenter.setPageTurnMode(this.listId, false);
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the handler only when there is none or instanceRef names another screen, and
        // that also moves instanceRef back here. A screen resumed straight after initView keeps
        // the handler it has.
        if (handler == null || instanceRef == null || instanceRef.get() != this) {
            handler = new Companion.ActivityHandler(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Leaves the handler alone when another screen has taken it over, so destroying an
            // older screen does not cancel the newer screen's messages.
            if (handler == null || instanceRef == null || instanceRef.get() != this) {
                return;
            }
            Handler activityHandler = handler;
            // A null token removes every pending message and callback, so a queued page message
            // cannot reach this destroyed screen.
            activityHandler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
            AppLogger.instance.logException(e);
        }

    }

    public final void reportListShow() {
        try {
            Map map = new HashMap();
            // Event parameters are strings, so list id 4 is sent as "4".
            map.put("listid", String.valueOf(this.listId));
            EventTracker.companion.getInstance(this.getContext()).onEvent("mallList_show", map);
        } catch (Exception e) {

        }
    }

    public static final class Companion {
        public Companion() {
        }

        public static final class ActivityHandler extends Handler {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Only messageWhat, 10, is handled.
                    if (msg.what != XiaoBianTuiJianActivity.getMessageWhat()) {
                        return;
                    }

                    // If the screen has been collected, get() returns null and setLoaded throws.
                    // The exception is logged and no page is requested.
                    XiaoBianTuiJianActivity activity = XiaoBianTuiJianActivity.getInstanceRef().get();
                    // Set before the request, so the answer refreshes the existing list instead of
                    // rebuilding it.
                    XiaoBianTuiJianActivity.setLoaded(activity, true);
                    // 加载下一页数据
                    XiaoBianTuiJianActivity.getPresenter(activity).setPageTurnMode(XiaoBianTuiJianActivity.getListId(activity), true);

                } catch (Exception e) {
                    AppLogger.instance.logException(e);
                }

            }

            public ActivityHandler(XiaoBianTuiJianActivity activity) {
                // The no-argument Handler binds to the creating thread's looper. Building one also
                // retargets the static instanceRef at this activity.
                super();
                setInstanceRef(new WeakReference<>(activity));

            }
        }
    }
}
