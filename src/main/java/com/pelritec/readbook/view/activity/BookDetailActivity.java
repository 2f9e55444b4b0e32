package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.adapter.RecommendBookAdapter;
import app.mall.adapter.TagAdapter;
import app.mvp2.ShelfPanelView;
import app.presenter.BookDetailPresenter;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.R;
import app.res.StringRes;
import app.res.ViewIds;
import app.ui.listener.BookDetailBackClickListener;
import app.ui.listener.BookDetailExpandListener;
import app.ui.listener.BookDetailIntroToggleListener;
import app.ui.listener.BookDetailRankClickListener;
import app.ui.listener.BookDetailReadClick;
import app.ui.listener.BookDetailReadClickListener;
import app.ui.listener.BookDetailRecentClickListener;
import app.ui.listener.BookDetailShareClickListener;
import app.ui.listener.BookDetailShelfClickListener;
import app.ui.listener.BookTagClickListener;
import app.ui.listener.RecBookOpenListener;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.BookDetailView;
import app.widget.ToastHook;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.widget.MyVideoPlayer;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.List;

/**
 * Book detail screen (extra "book_id"): book info, intro, tags, rank, newest chapter, recommended
 * books and an optional video, with add/remove shelf, share and start reading.
 */
public final class BookDetailActivity extends BaseActivity<ShelfPanelView> implements BookDetailView {
    public BookDeatilInfo.DataBean bookInfo;
    public BookShelfBean shelfBook;
    public boolean inShelf;
    public ReadHistoryBean readHistory;
    public List<ChapterListBean> chapterList;
    /**
     * -1 until a read history gives the chapter to go on from.
     */
    public int startChapterIndex = -1;
    public boolean introExpanded;
    public int introLineCount;
    public boolean recentClicked;
    /**
     * 1 once the book was put on the shelf from this screen; handed to the reader.
     */
    public int addShelfFlag;
    public MyVideoPlayer videoPlayer;
    public HashMap viewCache;

    public static final MyVideoPlayer getVideoPlayer(BookDetailActivity activity) {
        return activity.videoPlayer;
    }

    public static final void handleBack(BookDetailActivity activity) {
        activity.closePage();
    }

    public static final boolean isJieshaoExpanded(BookDetailActivity activity) {
        return activity.introExpanded;
    }

    public static final void setJieshaoExpanded(BookDetailActivity activity, boolean value) {
        activity.introExpanded = value;
    }

    public static final boolean isIntroExpanded(BookDetailActivity activity) {
        return activity.introExpanded;
    }

    public static final void setIntroExpanded(BookDetailActivity activity, boolean value) {
        activity.introExpanded = value;
    }

    public static final int getIntroLineCount(BookDetailActivity activity) {
        return activity.introLineCount;
    }

    public static final BookDeatilInfo.DataBean getBookInfo(BookDetailActivity activity) {
        return activity.bookInfo;
    }

    public static final BookDeatilInfo.DataBean getBookData(BookDetailActivity activity) {
        return activity.bookInfo;
    }

    public static final ShelfPanelView getShelfPanel(BookDetailActivity activity) {
        return activity.presenter;
    }

    public static final ShelfPanelView getShelfPanelView(BookDetailActivity activity) {
        return activity.presenter;
    }

    public static final BookShelfBean getShelfBook(BookDetailActivity activity) {
        return activity.shelfBook;
    }

    public static final boolean isInShelf(BookDetailActivity activity) {
        return activity.inShelf;
    }

    public static final ReadHistoryBean getReadHistory(BookDetailActivity activity) {
        return activity.readHistory;
    }

    public static final List<ChapterListBean> getChapterList(BookDetailActivity activity) {
        return activity.chapterList;
    }

    public static final int getStartChapterIndex(BookDetailActivity activity) {
        return activity.startChapterIndex;
    }

    public static final void setStartChapterIndex(BookDetailActivity activity, int index) {
        activity.startChapterIndex = index;
    }

    public static final int getAddShelfFlag(BookDetailActivity activity) {
        return activity.addShelfFlag;
    }

    public static final void setRecentClicked(BookDetailActivity activity, boolean value) {
        activity.recentClicked = value;
    }

    public static final String getDeleteDescription(BookDetailActivity activity) {
        return activity.bookInfo != null ? activity.bookInfo.getBook_title() : "";
    }

    public static final void showLoading(BookDetailActivity activity) {
        activity.showLoading();
    }

    public static final void prepareRead(BookDetailActivity activity) {
        activity.hideNetworkError();
    }

    public static final void saveReadRecord(BookDetailActivity activity) {
        activity.showLoading();
    }

    /**
     * A PDF book (type 2) is opened in the PDF reader instead of the text reader.
     */
    public static final boolean shouldInterceptRead(BookDetailActivity activity) {
        return activity.bookInfo != null && activity.bookInfo.getBook_type() == 2;
    }

    public static final void interceptRead(BookDetailActivity activity) {
        activity.openPdfReader();
    }

    public static final void readFromChapter(BookDetailActivity activity, int index) {
        activity.openReaderAt(index);
    }

    public final ShelfPanelView getShelfPanel() {
        return this.presenter;
    }

    public final BookDeatilInfo.DataBean getBookDetailInfo() {
        return this.bookInfo;
    }

    @Override
    public void initParams() {
        try {
            setContentView(R.layout.activity_book_detail);
            this.statusBarColor = ColorRes.white;
            this.lightStatusBar = true;
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public ShelfPanelView createPresenter() {
        return new BookDetailPresenter();
    }

    @Override
    public void initView() {
        try {
            bindListeners();
            showLoading();
            this.presenter.startShelfIntent(getIntent());
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public final void bindListeners() {
        findCachedView(ViewIds.ll_book_detail_back).setOnClickListener(new BookDetailBackClickListener(this));
        findCachedView(ViewIds.ll_book_detail_share).setOnClickListener(new BookDetailShareClickListener(this));
        findCachedView(ViewIds.ll_book_detail_rank).setOnClickListener(new BookDetailRankClickListener(this));
        findCachedView(ViewIds.tv_book_detail_jieshao).setOnClickListener(new BookDetailIntroToggleListener(this));
        findCachedView(ViewIds.iv_book_detail_open_jieshao).setOnClickListener(new BookDetailExpandListener(this));
        findCachedView(ViewIds.ll_bookdetail_update_time).setOnClickListener(new BookDetailRecentClickListener(this));
        findCachedView(ViewIds.ll_book_detail_self).setOnClickListener(new BookDetailShelfClickListener(this));
        findCachedView(ViewIds.ll_book_detail_readbook).setOnClickListener(new BookDetailReadClickListener(this));
        findCachedView(ViewIds.tv_network_error_refresh).setOnClickListener(new BookDetailReadClick(this));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        try {
            LinearLayout progress = (LinearLayout) findCachedView(ViewIds.ll_progress);
            progress.setVisibility(View.VISIBLE);
            ((TextView) findCachedView(ViewIds.tv_progress_des)).setText(getString(StringRes.loading));
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public final void hideProgress() {
        try {
            findCachedView(ViewIds.ll_progress).setVisibility(View.GONE);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public final void hideNetworkError() {
        try {
            findCachedView(ViewIds.ll_network_error_container).setVisibility(View.GONE);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Called once the book went onto the server shelf.
     */
    @Override
    public void hideLoading() {
        hideProgress();
        this.addShelfFlag = 1;
        showInShelf(true);
        ToastHook.showCenteredToast(getContext(), getString(R.string.add_shelf_success), Toast.LENGTH_SHORT);
    }

    /**
     * Called once the book went onto the local shelf.
     */
    @Override
    public void onShelfUpdated() {
        this.addShelfFlag = 1;
        showInShelf(true);
        ToastHook.showCenteredToast(getContext(), getString(R.string.add_shelf_success), Toast.LENGTH_SHORT);
    }

    /**
     * Called once the book was taken off the shelf.
     */
    @Override
    public void showLoginRequired() {
        this.shelfBook = null;
        showInShelf(false);
    }

    @Override
    public void showToast(String msg) {
        ToastHook.showCenteredToast(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showShareResult(String shareUrl) {
        hideProgress();
        ToastHook.showCenteredToast(getContext(), shareUrl, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDownloadResult(String downloadUrl) {
        hideProgress();
        ToastHook.showCenteredToast(getContext(), downloadUrl, Toast.LENGTH_SHORT);
    }

    @Override
    public void showBookNotFound() {
        hideProgress();
        finish();
    }

    @Override
    public void showNetworkError() {
        try {
            hideProgress();
            findCachedView(ViewIds.ll_network_error_container).setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void showShelfStatus(BookShelfBean bookShelfBean) {
        // Code 1 means the local shelf holds the book.
        if (bookShelfBean != null && bookShelfBean.getCode() == 1) {
            this.shelfBook = bookShelfBean;
            showInShelf(true);
        } else {
            showInShelf(false);
        }
    }

    public final void showInShelf(boolean value) {
        this.inShelf = value;
        try {
            ((TextView) findCachedView(ViewIds.tv_book_detail_add_self)).setText(getString(value ? R.string.added_self : R.string.add_bookself));
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @Override
    public void showReadHistory(ReadHistoryBean history) {
        this.readHistory = history;
        this.startChapterIndex = history.getDurChapter();
    }

    @Override
    public void showChapters(List<ChapterListBean> chapters) {
        hideProgress();
        this.chapterList = chapters;
        if (this.recentClicked) {
            this.recentClicked = false;
            showCatalog(chapters);
        }
    }

    @Override
    public void showBookDetail(BookDeatilInfo.DataBean info) {
        try {
            hideProgress();
            hideNetworkError();
            this.bookInfo = info;
            ((TextView) findCachedView(ViewIds.tv_book_detail_name)).setText(info.getBook_title());
            if (info.getAuthor() != null) {
                ((TextView) findCachedView(ViewIds.tv_book_detail_author)).setText(info.getAuthor().getAuthor_name());
            }
            if (info.getCategory() != null) {
                ((TextView) findCachedView(ViewIds.tv_book_detail_type)).setText(info.getCategory().getCat_l2_name());
            }
            ((TextView) findCachedView(ViewIds.tv_book_detail_wanjie)).setText(info.getSerial_status());
            ((TextView) findCachedView(ViewIds.tv_book_detail_zishu)).setText(info.getCount());
            AppUtils.INSTANCE.loadRoundImageSimple(getContext(), 10.0F, info.getCover_img(), DrawableRes.default_book_icon,
                    (ImageView) findCachedView(ViewIds.iv_book_detail_icon));
            showIntro(info.getBk_abstract());
            if (!TextUtils.isEmpty(info.getCp_notice())) {
                TextView notice = (TextView) findCachedView(ViewIds.tv_book_detail_notice);
                notice.setVisibility(View.VISIBLE);
                notice.setText(info.getCp_notice());
            }
            BookDeatilInfo.DataBean.RankBean rank = info.getRank();
            if (rank != null && !TextUtils.isEmpty(rank.getRank_name())) {
                findCachedView(ViewIds.ll_book_detail_rank).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(ViewIds.tv_book_detail_paihang_name)).setText(rank.getRank_name());
            }
            BookDeatilInfo.DataBean.ChapterBean chapter = info.getChapter();
            if (chapter != null) {
                ((TextView) findCachedView(ViewIds.tv_book_detail_new_title)).setText(chapter.getNew_chapter_title());
                ((TextView) findCachedView(ViewIds.tv_book_detail_new_time)).setText(chapter.getChapter_add_time());
            }
            showTags(info.getTags());
            showRecommend(info.getRec());
            showVideo(info.getVideo());
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public final void showIntro(String intro) {
        final TextView textView = (TextView) findCachedView(ViewIds.tv_book_detail_jieshao);
        textView.setText(intro);
        textView.setMaxLines(3);
        this.introExpanded = false;
        textView.post(new Runnable() {
            @Override
            public void run() {
                // The line count is known only after layout; short intros hide the open arrow.
                introLineCount = textView.getLineCount();
                findCachedView(ViewIds.iv_book_detail_open_jieshao).setVisibility(introLineCount > 3 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void showTags(List<BookDeatilInfo.DataBean.TagsBean> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        Ref.ObjectRef tagsRef = new Ref.ObjectRef();
        tagsRef.element = tags;
        TagAdapter tagAdapter = new TagAdapter(getContext(), tags);
        tagAdapter.setItemListener(new BookTagClickListener(this, tagsRef));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcv_book_detail_tag);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(tagAdapter);
    }

    public final void showRecommend(List<BookDeatilInfo.DataBean.RecBean> books) {
        if (books == null || books.isEmpty()) {
            return;
        }
        findCachedView(ViewIds.ll_book_detail_recommend).setVisibility(View.VISIBLE);
        RecommendBookAdapter adapter = new RecommendBookAdapter(getContext(), books);
        adapter.setItemListener(new RecBookOpenListener(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rcv_book_detail_dajiakan);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    public final void showVideo(String video) {
        if (TextUtils.isEmpty(video)) {
            return;
        }
        this.videoPlayer = (MyVideoPlayer) findCachedView(ViewIds.myVideoPlayer_detail);
        this.videoPlayer.setVisibility(View.VISIBLE);
        this.videoPlayer.setActivity(this);
        // A player on the previous screen hands over its position.
        this.videoPlayer.setCurrentTime(getIntent().getIntExtra("video_curr_dur", 0));
        this.videoPlayer.playVideo(video);
    }

    /**
     * Opens the reader at the newest chapter (the "recent update" row).
     */
    public final void showCatalog(List<ChapterListBean> chapters) {
        try {
            Intent intent = bookIntent(ReadBookActivity.class);
            BookDeatilInfo.DataBean.ChapterBean chapter = this.bookInfo.getChapter();
            if (chapter != null) {
                intent.putExtra("tag_book_chapter_id", chapter.getNew_chapter_id());
            }
            startActivityForResult(intent, 13);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Opens the reader at a chapter index of the read history.
     */
    public final void openReaderAt(int index) {
        try {
            Intent intent = new Intent(getContext(), ReadBookActivity.class);
            this.readHistory.setDurChapter(index);
            intent.putExtra("key_history_book", this.readHistory);
            intent.putExtra("tag_readbook_from", "detail");
            startActivityForResult(intent, 13);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public final void openPdfReader() {
        try {
            Intent intent = bookIntent(ReadBookPdfActivity.class);
            intent.putExtra("tag_book_url", ((BookDetailPresenter) this.presenter).getShelfBook().getDurChapterName());
            startActivity(intent);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    public final Intent bookIntent(Class<?> target) {
        Intent intent = new Intent(getContext(), target);
        intent.putExtra("tag_book_id", this.bookInfo.getBook_id());
        intent.putExtra("tag_book_img", this.bookInfo.getCover_img());
        intent.putExtra("tag_book_name", this.bookInfo.getBook_title());
        intent.putExtra("tag_book_author", this.bookInfo.getAuthor() != null ? this.bookInfo.getAuthor().getAuthor_name() : "");
        intent.putExtra("tag_book_des", this.bookInfo.getBk_abstract());
        intent.putExtra("tag_readbook_from", "detail");
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the reader: the shelf state and history may have changed there.
        if (requestCode == 13) {
            ((BookDetailPresenter) this.presenter).loadBookShelf();
            ((BookDetailPresenter) this.presenter).loadReadHistory();
        }
    }

    public final void closePage() {
        finish();
    }

    // Looks views up once and keeps them by id.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
