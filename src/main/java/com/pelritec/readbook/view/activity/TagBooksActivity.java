/*
 * Shows the books for one tag, with a loading panel, a network-error panel with a refresh button,
 * and a footer that says whether more pages exist. initParams reads the tag type and name from the
 * Intent. initView creates this page's handler, shows the loading panel (which calls
 * presenter.applyFontSize(tagType, false)), binds clicks and calls
 * presenter.previewFontSize(tagType). The presenter answers through showTagBooks, showTagError,
 * showLoading or finishView. A message whose what equals loadMessageWhat, sent to the static
 * handler, marks the page as loaded and calls applyFontSize(tagType, true). The static handler and
 * activityRef are shared by every instance, so they follow the page most recently created or
 * resumed.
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

import app.mall.adapter.RecommendAdapter;
import app.mvp2.FontSizeView;
import app.presenter.TagBooksPresenter;
import app.view.TagBooksView;
import app.ui.listener.TagBooksFinishClickListener;
import app.ui.listener.TagBooksItemClickListener;
import app.ui.listener.TagBooksLoadingTask;
import app.ui.listener.TagBooksRefreshClickListener;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.util.AppLogger;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.TagBooksBean;
import com.pelritec.readbook.widget.MHanSeriFontTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * TagBooksActivity的视图类
 *
 */
public final class TagBooksActivity extends BaseActivity<FontSizeView>
        implements TagBooksView {

    /**
     * 伴生对象
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it points at the handler of the page in front. initView and onResume set it,
     * and onDestroy sets it to null if it still belongs to the destroyed page.
     */
    public static Companion.WeakActivityHandler handler = null;
    /**
     * This page's own handler.
     */
    private Companion.WeakActivityHandler ownHandler;
    /**
     * Message code that handleMessage reacts to; any other what value is ignored. It is public,
     * static and mutable, so changing it changes the trigger for every page at once.
     */
    public static int loadMessageWhat = 10;
    /**
     * Overwritten by every WeakActivityHandler constructor, so it holds the page whose initView
     * ran last. onResume does not restore it and onDestroy does not clear it.
     */
    public static WeakReference<TagBooksActivity> activityRef;

    /**
     * 标签类型，默认是4
     */
    public int tagType = 4;
    /**
     * 标签的名称
     */
    public String tagName = "";
    /**
     * 是否能够加载下一页，默认是能够加载下一页的
     */
    public boolean hasNextPage = true;

    /**
     * 是否已经加载过数据。
     */
    public boolean hasLoaded = false;

    /**
     * Stays null until the first showTagBooks builds it; showLoading depends on it being set by
     * then.
     */
    public RecommendAdapter adapter;

    /**
     * 推荐的书籍
     */
    public List<TagBooksBean.DataBeanX.DataBean> books = new ArrayList<>();
    /**
     * 条目的点击监听器
     */
    public TagBooksItemClickListener itemClickListener = new TagBooksItemClickListener(this);

    /**
     * 滑动监听器
     */
    public TagBooksLoadingTask scrollListener = new TagBooksLoadingTask(this);


    /**
     * initView, showProgress and the handler all read the tagType stored here, so the values
     * passed to the presenter come from this Intent.
     */
    @Override
    public void initParams() {
        try {
            this.setContentView(LayoutRes.activity_xbtuijian);
            statusBarColor = ColorRes.white;
            lightStatusBar = true;

            // A missing extra falls back to 4, the same value as the field default.
            tagType = getIntent().getIntExtra("tag_tuijian_activity", 4);
            String stringExtra = getIntent().getStringExtra("tag_tuijian_name");
            // If the name extra is null this check throws, the catch logs it, tagName stays "" and
            // the header text is not set.
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(Co\u2026.STRING.tagXBTuiJianName)");
            tagName = stringExtra;
            MHanSeriFontTextView tv_tuijian_name = (MHanSeriFontTextView) findCachedView(ViewIds.tv_tuijian_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_tuijian_name, "tv_tuijian_name");
            tv_tuijian_name.setText(tagName);
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void initView() {
        try {
            // The handler is created before showProgress, so the shared handler already points at
            // this page when the first request goes out.
            ownHandler = new Companion.WeakActivityHandler(this);
            handler = ownHandler;

            // showProgress also calls presenter.applyFontSize(tagType, false), so the first
            // request is made here, before the click listeners are bound.
            showProgress();
            //绑定点击事件监听器
            bindClickListeners();
            presenter.previewFontSize(tagType);
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ownHandler is null only if initView did not reach its creation; in that case the shared
        // handler is left as it is. Otherwise, returning to this page points the shared handler
        // back at it.
        if (ownHandler != null) {
            handler = ownHandler;
        }
    }

    @Override
    public FontSizeView createPresenter() {
        return new TagBooksPresenter();
    }

    @Override
    public void showTagBooks(List<TagBooksBean.DataBeanX.DataBean> list) {
        // The contents are replaced, not appended: books is cleared and refilled from list. The
        // adapter was built over this same list object, so later calls only need
        // notifyDataSetChanged. For example, with 10 books shown and a list of 20 arriving, books
        // holds those 20 afterwards. A null list throws at addAll, and the catch ignores the
        // exception.
        try {
            hideErrorViews();

            LinearLayout ll_progress = (LinearLayout) findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(ll_progress, "ll_progress");
            ll_progress.setVisibility(View.GONE);

            // When books is already empty the clear is skipped; an empty list leaves books empty.
            if (books.size() > 0) {
                books.clear();
            }
            books.addAll(list);

            // hasLoaded is set to true only by handleMessage. Until a next-page message arrives,
            // every call takes the else branch and builds a new adapter, layout manager and
            // scroll-listener binding.
            if (hasLoaded && adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                //实例化推荐书籍适配器
                adapter = new RecommendAdapter(getContext(), books);
                //设置条目点击监听事件
                adapter.setAdapterItemListener(itemClickListener);
                //实例化布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                //设置布局为竖直布局
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                RecyclerView rcv_recommend_bookcity = (RecyclerView) findCachedView(ViewIds.rcv_tuijian_book_list);
                Intrinsics.checkExpressionValueIsNotNull(rcv_recommend_bookcity, "rcv_tuijian_book_list");
                //绑定适配器
                rcv_recommend_bookcity.setAdapter(adapter);
                //设置布局管理器
                RecyclerView rcv_recommend_bookcity_1 = (RecyclerView) findCachedView(ViewIds.rcv_tuijian_book_list);
                Intrinsics.checkExpressionValueIsNotNull(rcv_recommend_bookcity_1, "rcv_tuijian_book_list");
                rcv_recommend_bookcity_1.setLayoutManager(linearLayoutManager);
                //设置滑动监听器
                RecyclerView rcv_recommend_bookcity_2 = (RecyclerView) findCachedView(ViewIds.rcv_tuijian_book_list);
                rcv_recommend_bookcity_2.addOnScrollListener(scrollListener);
                // The scroll listener is given the same LinearLayoutManager that is set on the
                // RecyclerView.
                scrollListener.setLayoutManager(linearLayoutManager);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hides the loading panel and shows msg in a short toast; the list and the error panel are
     * left unchanged.
     */
    @Override
    public void showTagError(String msg) {
        try {
            LinearLayout ll_progress = (LinearLayout) findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(ll_progress, "ll_progress");
            ll_progress.setVisibility(View.GONE);
            Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * These static accessors expose the page's fields and helpers outside the instance.
     * WeakActivityHandler uses presenterOf, setHasLoaded and tagTypeOf. booksOf and getBooks
     * return the same list object. hideNetworkError and callHideErrorViews both call
     * hideErrorViews, and triggerLoading and callShowProgress both call showProgress.
     */
    public static final FontSizeView presenterOf(TagBooksActivity activity) {
        return activity.presenter;
    }

    public static final void setHasLoaded(TagBooksActivity activity, boolean loaded) {
        activity.hasLoaded = loaded;
    }

    public static final void setActivityRef(WeakReference reference) {
        activityRef = reference;
    }

    public static final int tagTypeOf(TagBooksActivity activity) {
        return activity.tagType;
    }

    public static final RecommendAdapter adapterOf(TagBooksActivity activity) {
        return activity.adapter;
    }

    public static final List booksOf(TagBooksActivity activity) {
        return activity.books;
    }

    public static final List<TagBooksBean.DataBeanX.DataBean> getBooks(TagBooksActivity activity) {
        return activity.books;
    }

    public static final void hideNetworkError(TagBooksActivity activity) {
        activity.hideErrorViews();
    }

    public static final void triggerLoading(TagBooksActivity activity) {
        activity.showProgress();
    }

    public static final void callHideErrorViews(TagBooksActivity activity) {
        activity.hideErrorViews();
    }

    public static final boolean hasNextPageOf(TagBooksActivity activity) {
        return activity.hasNextPage;
    }

    public static final void callShowProgress(TagBooksActivity activity) {
        activity.showProgress();
    }

    /**
     * Returns null after the page that owned the shared handler is destroyed, and until another
     * page sets it again.
     */
    public static final Companion.WeakActivityHandler getHandler() {
        return handler;
    }

    public static final WeakReference getActivityRef() {
        return activityRef;
    }

    public static final int getLoadMessageWhat() {
        return loadMessageWhat;
    }

    /**
     * Reverses finishView: hides the error container and the split line, and puts tagName back in
     * the header in place of the no-network text.
     */
    public final void hideErrorViews(){
        try {
            LinearLayout ll_network_error_container = (LinearLayout) findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(ll_network_error_container, "ll_network_error_container");
            ll_network_error_container.setVisibility(View.GONE);
            View view_record_split = findCachedView(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(view_record_split, "view_record_split");
            view_record_split.setVisibility(View.GONE);
            MHanSeriFontTextView tv_tuijian_name = (MHanSeriFontTextView) findCachedView(ViewIds.tv_tuijian_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_tuijian_name, "tv_tuijian_name");
            tv_tuijian_name.setText(tagName);
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Shows the loading panel on a white background with the loading text, then calls
     * presenter.applyFontSize(tagType, false). Every call therefore also sends that request,
     * including calls from initView and from the static helpers.
     */
    public final void showProgress(){
        try {
            LinearLayout ll_progress = (LinearLayout) findCachedView(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(ll_progress, "ll_progress");
            ll_progress.setVisibility(View.VISIBLE);
            LinearLayout ll_progress2 = (LinearLayout) findCachedView(ViewIds.ll_progress);
            ll_progress2.setBackgroundColor(getResources().getColor(ColorRes.white));

            TextView tv_progress_des = (TextView) findCachedView(ViewIds.tv_progress_des);
            Intrinsics.checkExpressionValueIsNotNull(tv_progress_des, "tv_progress_des");
            tv_progress_des.setText(getString(StringRes.loading));
            presenter.applyFontSize(tagType,false);
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Removing callbacks with a null token drops every pending message, so no load runs after
     * destroy. The static field is cleared as well if it still holds this page's handler.
     */
    @Override
    public void onDestroy() {
        // super runs first. The early return covers a page whose initView never created a handler.
        super.onDestroy();
        try {
            if (ownHandler == null) {
                return;
            }

            Handler handler2 = ownHandler;
            if (handler2 != null) {
                handler2.removeCallbacksAndMessages(null);
                // The static field is cleared only if no other page has taken it over. For
                // example, page A opens page B; when B closes, A's onResume may run before B's
                // onDestroy and set the field back to A's handler, so B must not clear it.
                if (handler == ownHandler) {
                    handler = null;
                }
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Map from view id to View, created on first use by findCachedView.
     */
    public HashMap _$_findViewCache;

    /**
     * 查找视图并缓存
     */
    public View findCachedView(int id){
        // Each id is looked up with findViewById only once and reused afterwards, so this must run
        // after setContentView. A null result is stored, but because get returns null the next
        // call looks it up again.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Shows the error container and split line and replaces the header with the no-network text;
     * hideErrorViews restores it.
     */
    @Override
    public void finishView() {
        try {
            LinearLayout ll_network_error_container = (LinearLayout) findCachedView(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(ll_network_error_container, "ll_network_error_container");
            ll_network_error_container.setVisibility(View.VISIBLE);
            View view_record_split = findCachedView(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(view_record_split, "view_record_split");
            view_record_split.setVisibility(View.VISIBLE);
            MHanSeriFontTextView tv_tuijian_name = (MHanSeriFontTextView) findCachedView(ViewIds.tv_tuijian_name);
            Intrinsics.checkExpressionValueIsNotNull(tv_tuijian_name, "tv_tuijian_name");
            tv_tuijian_name.setText(getString(StringRes.not_network));
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Stores the flag as hasNextPage, then sets the footer text: "load next" when true, "no more
     * data" when false. If the adapter is still null, Intrinsics.throwNpe() throws and the exception is
     * logged, but hasNextPage has already been updated.
     */
    @Override
    public void showLoading(boolean showLoading) {
        try {
            // The flag is stored before the adapter check, so it is kept even when the footer text
            // cannot be set.
            hasNextPage = showLoading;
            //设置当前是否有下一页
            if (hasNextPage) {
                RecommendAdapter adapter = this.adapter;
                if (adapter == null) {
                    // Throws when the adapter has not been built yet; the catch below logs it and
                    // no footer text is set.
                    Intrinsics.throwNpe();
                }
                String string = getString(StringRes.next_load_data);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.next_load_data)");
                adapter.setLoadingText(string);
            } else {
                RecommendAdapter adapter2 = this.adapter;
                if (adapter2 != null) {
                    String string2 = getString(StringRes.not_load_data);
                    Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.not_load_data)");
                    adapter2.setLoadingText(string2);
                } else {
                    Intrinsics.throwNpe();
                }
            }
        }catch (Exception e){
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Returns the activity itself; the adapters, the layout manager and the toast use it as their
     * Context.
     */
    @Override
    public Context getContext(){
        return this;
    }

    /**
     * 绑定视图和点击事件监听器
     */
    public final void bindClickListeners(){
        // Binds the back button and the error panel's refresh button. The views are looked up
        // without null checks, and any exception is silently ignored.
        try {
            ImageView iv_login_back = (ImageView) findCachedView(ViewIds.iv_login_back);
            iv_login_back.setOnClickListener(new TagBooksFinishClickListener(this));

            TextView tv_network_error_refresh = (TextView) findCachedView(ViewIds.tv_network_error_refresh);
            tv_network_error_refresh.setOnClickListener(new TagBooksRefreshClickListener(this));

        } catch (Exception e) {

        }
    }

    /**
     * Holds the handler type. Both constructors do nothing; the one taking the marker is used,
     * with null, by the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * 通过弱引用持有页面，收到消息后加载下一页
         */
        public static final class WeakActivityHandler extends Handler {
            /**
             * Keeps its own page and also overwrites the static activityRef.
             */
            private final WeakReference<TagBooksActivity> ref;

            /**
             * Keeps the page only weakly, so pending messages do not keep a destroyed page alive.
             * The no-argument Handler constructor binds it to the Looper of the thread that
             * creates it. The constructor also publishes the reference as the static activityRef.
             */
            public WeakActivityHandler(TagBooksActivity activity){
                ref = new WeakReference<>(activity);
                activityRef = ref;
            }
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // The activity is read from this handler's own reference.
                    if (msg.what == loadMessageWhat) {
                        // The page comes from this handler's own reference, not activityRef, so a
                        // message reaches the page that created the handler even after another
                        // page has replaced activityRef. If the page has been collected, get()
                        // returns null, the next line throws, and the catch logs it, so nothing is
                        // requested.
                        TagBooksActivity activity = ref.get();
                        //表示已经加载过数据
                        setHasLoaded(activity, true);
                        presenterOf(activity).applyFontSize(tagTypeOf(activity), true);
                    }
                }catch (Exception e){
                    AppLogger.INSTANCE.logException(e);
                }
            }
        }
    }
}
