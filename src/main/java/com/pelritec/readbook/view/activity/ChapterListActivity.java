package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.BookRankManager;
import app.mall.adapter.ChapterListAdapter;
import app.mvp.Presenter;
import app.remote.api.BookRepository;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.ui.listener.ChapterItemClickListener;
import app.ui.listener.ChapterListCallback;
import app.ui.listener.ChapterListClickListener2;
import app.ui.listener.ChapterListConfirmListener;
import app.ui.listener.ChapterListConsumer;
import app.ui.listener.ChapterListRefreshListener;
import app.util.AppLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The book's table of contents, opened from the reader (request 11). It shows the chapter list
 * kept with the reading history, else the one stored for the book, else the server's; it can be
 * reversed, and a chosen chapter goes back to the reader as result 12.
 */
public final class ChapterListActivity extends BaseActivity<Presenter> {

    public int bookId;
    public boolean isDescending;
    public boolean nightMode;
    public boolean hideVolume;
    public int durChapter;
    public List<ChapterListBean> chapterList;
    public ChapterListAdapter adapter;
    public ReadHistoryBean historyBean;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initParams() {
        setContentView(LayoutRes.view_chapterlist);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        try {
            nightMode = getIntent().getBooleanExtra("is_yewan_model", false);
            isDescending = getIntent().getBooleanExtra("is_below", false);
            hideVolume = getIntent().getBooleanExtra("isself", false);
            historyBean = getIntent().getParcelableExtra("key_history_book");
            findViewById(ViewIds.ll_chapter_list).setOnClickListener(new ChapterListConfirmListener(this));
            findViewById(ViewIds.ll_chapter_paixu).setOnClickListener(new ChapterListClickListener2(this));
            findViewById(ViewIds.tv_network_error_refresh).setOnClickListener(new ChapterListRefreshListener(this));
            ((ListView) findViewById(ViewIds.list_chapter)).setOnItemClickListener(new ChapterItemClickListener(this));
            updateSortView();
            if (historyBean == null) {
                return;
            }
            durChapter = historyBean.getDurChapter();
            ((TextView) findViewById(ViewIds.tv_chapter_book_name)).setText(historyBean.getBookName());
            bookId = historyBean.getBookInfoBean().getBookId();
            if (bookId == 0) {
                bookId = Integer.parseInt(historyBean.getNoteUrl());
            }
            List<ChapterListBean> chapters = historyBean.getBookInfoBean().getChapterlist();
            if (chapters != null && chapters.size() > 0) {
                setChapterList(chapters);
                setupAdapter();
                return;
            }
            loadLocal(bookId);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public final void loadLocal(int bookId) {
        disposables.add(new BookRepository(this).fetchVolumeList(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChapterListCallback<>(this, bookId)));
    }

    public final void loadOnline(int bookId) {
        disposables.add(new BookRepository(this).fetchChapterList(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChapterListConsumer<>(this)));
    }

    public final List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    /**
     * Keeps its own copy, so reversing it leaves the reader's list as it is.
     */
    public final void setChapterList(List<ChapterListBean> chapters) {
        this.chapterList = new ArrayList<>(chapters);
        if (isDescending) {
            Collections.reverse(this.chapterList);
        }
    }

    /**
     * The current chapter is selected and scrolled to; in a reversed list it sits at the mirrored
     * position.
     */
    public final void setupAdapter() {
        int selected = isDescending ? chapterList.size() - 1 - durChapter : durChapter;
        adapter = new ChapterListAdapter(this, chapterList);
        adapter.setNightMode(nightMode);
        adapter.setHideVolume(hideVolume);
        adapter.setSelectedPosition(selected);
        ListView listView = (ListView) findViewById(ViewIds.list_chapter);
        listView.setAdapter(adapter);
        listView.setSelection(Math.max(selected, 0));
    }

    public final void toggleSort() {
        isDescending = !isDescending;
        if (historyBean != null) {
            BookRankManager.Companion.getInstance(this).saveChapterRank(historyBean.getNoteUrl(), isDescending);
        }
        updateSortView();
        if (chapterList != null) {
            Collections.reverse(chapterList);
            setupAdapter();
        }
    }

    public final void updateSortView() {
        ((TextView) findViewById(ViewIds.tv_chapter_paixu_name)).setText(getString(isDescending ? StringRes.daoxu : StringRes.zhengxu));
        ((ImageView) findViewById(ViewIds.iv_chapter_paixu)).setRotation(isDescending ? 180f : 0f);
    }

    public final void callClearAdapter() {
        if (adapter != null) {
            adapter.chapters = null;
            adapter.notifyDataSetChanged();
        }
    }

    public final void callSetupAdapter() {
        setupAdapter();
    }

    public final void callShowNetworkError() {
        findViewById(ViewIds.ll_network_error_container).setVisibility(View.VISIBLE);
    }

    public static final void setChapterList(ChapterListActivity activity, List<ChapterListBean> chapters) {
        activity.setChapterList(chapters);
    }

    public static final void callSetupAdapter(ChapterListActivity activity) {
        activity.setupAdapter();
    }

    public static final void callLoadOnline(ChapterListActivity activity, int bookId) {
        activity.loadOnline(bookId);
    }

    public static final void callToggleSort(ChapterListActivity activity) {
        activity.toggleSort();
    }

    public static final int getBookId(ChapterListActivity activity) {
        return activity.bookId;
    }

    public static final boolean isDescending(ChapterListActivity activity) {
        return activity.isDescending;
    }

    public static final void callClearAdapter(ChapterListActivity activity) {
        activity.callClearAdapter();
    }

    public static final void callHideNetworkError(ChapterListActivity activity) {
        activity.findViewById(ViewIds.ll_network_error_container).setVisibility(View.GONE);
    }
}
