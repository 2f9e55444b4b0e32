package com.pelritec.readbook.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.AdBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.bean.chapterPointsGetBean;
import com.pelritec.readbook.widget.MHorProgressBar;
import com.pelritec.readbook.widget.contentview.BookContentView;
import com.pelritec.readbook.widget.contentview.ContentSwitchView;

import java.util.HashMap;
import java.util.List;

import app.ads.AdController;
import app.ads.RedPacketManager;
import app.ads.ShareController;
import app.ads.TextSettings;
import app.core.ad.model.AdItem;
import app.listener.ScrollSeekListener;
import app.presenter.ReaderPresenter;
import app.reader.exit.AutoBuyPopup;
import app.reader.exit.BookCoverPopup;
import app.reader.exit.DeleteDialog;
import app.reader.exit.DownloadPopup;
import app.reader.exit.ReadExitPopup;
import app.reader.exit.ReadNetErrorPopup;
import app.reader.exit.UnfinishedRedPacketPopup;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.ui.listener.ChapterListClickListener;
import app.ui.listener.HongbaoTipAnimationListener;
import app.ui.listener.NextChapterClickListener;
import app.ui.listener.ReadBookAutoBuyListener;
import app.ui.listener.ReadBookContainerListener;
import app.ui.listener.ReadBookContentSwitchListener;
import app.ui.listener.ReadBookDownloadListener;
import app.ui.listener.ReadBookEndAdHideListener;
import app.ui.listener.ReadBookFinishListener;
import app.ui.listener.ReadBookHongbaoAnimationListener;
import app.ui.listener.ReadBookIntentReloadListener;
import app.ui.listener.ReadBookLayoutListener;
import app.ui.listener.ReadBookPanelCallbackImpl;
import app.ui.listener.ReadBookPlayToggleListener;
import app.ui.listener.ReadBookPrevChapterListener;
import app.ui.listener.ReadBookRedPacketCloseListener;
import app.ui.listener.ReadBookRedPacketContainerCloseListener;
import app.ui.listener.ReadBookRedPacketShareListener;
import app.ui.listener.ReadBookRedPacketShareListener2;
import app.ui.listener.ReadBookRedPacketShareListener3;
import app.ui.listener.ReadBookReloadClickListener;
import app.ui.listener.ReadBookRuleCloseListener;
import app.ui.listener.ReadBookSeekBarListener;
import app.ui.listener.ReadBookTaskCallbackImpl;
import app.ui.listener.ReadBookToggleClickListener;
import app.ui.listener.ReadGuideLayoutListener;
import app.ui.listener.ReadMenuLayoutListener;
import app.ui.listener.ReadSettingClickListener;
import app.ui.listener.ReaderRuleClickListener;
import app.util.AppLogger;
import app.view.ReaderView;
import app.widget.ToastHook;
import kotlin.jvm.internal.Ref;

/**
 * The text reader: pages through a book chapter by chapter through its ReaderPresenter, with the
 * reader menus, the settings popup, the chapter list, red packets and the exit flow. The static
 * accessors below are what the listener classes call.
 */
public final class ReadBookActivity extends BaseActivity<ReaderPresenter> implements ReaderView, ScrollSeekListener {

    public HashMap<Integer, View> viewCache;
    public TextSettings textSettings;
    public LinearLayout ruleLayout;
    public LinearLayout coverLayout;
    public BookCoverPopup.BookCoverListener coverListener = new ReadBookFinishListener(this);
    public ReadNetErrorPopup.ReadNetErrorListener retryListener = new ReadBookIntentReloadListener(this);
    public ReadExitPopup exitPage;

    public int clickChapterIndex;
    public int lastChapter = -1;
    public int lastPage = -1;
    public int durPage;
    public int pageTurnCount;
    public int pageOffset;
    public int remainingChapters;
    public int hongbaoState;

    public boolean actionPending;
    public boolean chapterLoaded;
    public boolean coverShown;
    public boolean coverDismissed;
    public boolean firstChapterReady;
    public boolean hongbaoDesShowing;
    public boolean hongbaoAnimating;
    public boolean chapterCountdown;
    public boolean readPacketPending;
    public boolean pendingReward;
    public boolean loginRequested;
    public boolean showPopup;
    public boolean seeking;
    public boolean settingShowing;
    public boolean taskConfirmed;
    public boolean exiting;
    public boolean chapterListOpened;

    @Override
    public void initParams() {
        setContentView(LayoutRes.activity_readbook);
    }

    @Override
    public ReaderPresenter createPresenter() {
        return new ReaderPresenter();
    }

    @Override
    public void initView() {
        try {
            this.textSettings = TextSettings.getInstance(this);
            applyTextSettings();
            ContentSwitchView switchView = (ContentSwitchView) findCachedView(ViewIds.csv_book);
            switchView.setListener(new ReadBookContentSwitchListener(this));
            switchView.setOnClickListener(new ReadBookToggleClickListener(this));
            bindListeners();
            View decorView = getWindow().getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ReadBookLayoutListener(this));
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ReadGuideLayoutListener(this, new Ref.BooleanRef()));
            // The ads first: initData reads the ad config that initAds loads.
            presenter.initAds(this);
            presenter.initData(getIntent());
            presenter.applyBrightness();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final void bindListeners() {
        findCachedView(ViewIds.iv_menu_back).setOnClickListener(v -> onBackPressed());
        findCachedView(ViewIds.tv_menu_add_bookself).setOnClickListener(v -> presenter.syncShelfToServer());
        findCachedView(ViewIds.tv_menu_top_share).setOnClickListener(new ReadBookContainerListener(this));
        findCachedView(ViewIds.tv_menu_bottom_pre).setOnClickListener(new ReadBookPrevChapterListener(this));
        findCachedView(ViewIds.tv_menu_bottom_next).setOnClickListener(new NextChapterClickListener(this));
        ((MHorProgressBar) findCachedView(ViewIds.mhpb_menu_chapter)).setProgressListener(new ReadBookSeekBarListener(this));
        findCachedView(ViewIds.tv_menu_catalog).setOnClickListener(new ChapterListClickListener(this));
        findCachedView(ViewIds.tv_menu_light).setOnClickListener(v -> toggleNightMode());
        findCachedView(ViewIds.tv_menu_set).setOnClickListener(new ReadSettingClickListener(this));
        findCachedView(ViewIds.iv_read_hongbao).setOnClickListener(new ReadBookPlayToggleListener(this));
        findCachedView(ViewIds.tv_read_30_des).setOnClickListener(new ReaderRuleClickListener(this));
        findCachedView(ViewIds.iv_read_hongbao_lingqu_close).setOnClickListener(new ReadBookRedPacketCloseListener(this));
        findCachedView(ViewIds.tv_read_watch_video).setOnClickListener(v -> watchRedPacketVideo());
        findCachedView(ViewIds.iv_read_hongbao_close).setOnClickListener(new ReadBookRedPacketContainerCloseListener(this));
        findCachedView(ViewIds.ll_share_wechat).setOnClickListener(new ReadBookRedPacketShareListener(this));
        findCachedView(ViewIds.ll_share_wechat_quan).setOnClickListener(new ReadBookRedPacketShareListener2(this));
        findCachedView(ViewIds.ll_share_qq).setOnClickListener(new ReadBookRedPacketShareListener3(this));
        findCachedView(ViewIds.ll_readbook_end_ad).setOnClickListener(new ReadBookEndAdHideListener(this));
        findCachedView(ViewIds.iv_rule_page_close).setOnClickListener(new ReadBookRuleCloseListener(this));
        findCachedView(ViewIds.tv_load_again).setOnClickListener(new ReadBookReloadClickListener(this));
        findCachedView(ViewIds.ll_book_banner_ad).setOnClickListener(v -> showAdFreePopup());
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public final BookContentView contentView() {
        return ((ContentSwitchView) findCachedView(ViewIds.csv_book)).contentView;
    }

    /**
     * Text size and colour from the saved settings; night mode draws light text on a dark page.
     */
    public final void applyTextSettings() {
        try {
            BookContentView view = contentView();
            view.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSettings.getFontSize(), getResources().getDisplayMetrics()));
            view.lineSpace = view.textPaint.getTextSize() / 2;
            boolean night = textSettings.isNightMode();
            view.textPaint.setColor(night ? Color.parseColor("#FF8A8A8A") : textSettings.getTextColor());
            findCachedView(ViewIds.fl_readbook_container).setBackgroundColor(Color.parseColor(night ? "#FF1A1A1A" : "#FFF5F0E6"));
            ((TextView) findCachedView(ViewIds.tv_menu_light)).setText(getString(night ? StringRes.book_baitian : StringRes.book_yewan));
            view.invalidate();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Lines that fit on one page of the content view under its chapter title and page number.
     */
    public final void updatePageLineCount() {
        try {
            BookContentView view = contentView();
            int height = view.getHeight();
            if (height <= 0) {
                return;
            }
            float lineHeight = view.textPaint.descent() - view.textPaint.ascent() + view.lineSpace;
            float tipHeight = view.tipPaint.descent() - view.tipPaint.ascent();
            int lines = (int) ((height - 2 * view.pagePadding - 2 * tipHeight - view.lineSpace) / lineHeight);
            if (lines > 0) {
                presenter.setPageLineCount(lines);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public final void toggleNightMode() {
        boolean night = !textSettings.isNightMode();
        textSettings.setNightMode(night);
        presenter.trackNightModeClick(night ? 1 : 2);
        applyTextSettings();
    }

    /**
     * The red packet's "double it" button: a reward video on confirmation, else reading goes on.
     */
    public final void watchRedPacketVideo() {
        presenter.onWatchVideoClick();
        findCachedView(ViewIds.ll_read_hongbao_lingqu).setVisibility(View.GONE);
        DownloadPopup popup = new DownloadPopup(this);
        popup.setListener(new ReadBookDownloadListener(this));
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * A tap on the banner offers ad-free reading for a reward video.
     */
    public final void showAdFreePopup() {
        AutoBuyPopup popup = new AutoBuyPopup(this);
        popup.setListener(new ReadBookAutoBuyListener(this));
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public final void reloadCurrentPage() {
        if (lastChapter >= 0) {
            ((ContentSwitchView) findCachedView(ViewIds.csv_book)).loadPage(lastChapter, durPage);
        }
    }

    public final void loadChapter(int chapterIndex) {
        presenter.onChapterSelected(chapterIndex);
        ((ContentSwitchView) findCachedView(ViewIds.csv_book)).loadPage(chapterIndex, -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the chapter list; result 12 carries the chosen list position.
        try {
            chapterListOpened = false;
            if (requestCode != 11 || resultCode != 12 || data == null || !data.hasExtra("position")) {
                return;
            }
            ReadHistoryBean history = presenter.getReadHistory();
            List<ChapterListBean> chapters = history.getBookInfoBean().getChapterlist();
            int position = data.getIntExtra("position", 0);
            // A reversed list hands back the position in reversed order.
            if (data.getBooleanExtra("is_below", false)) {
                position = chapters.size() - 1 - position;
            }
            presenter.trackChapterClick(chapters.get(position).getDurChapterIndex());
            loadChapter(position);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstChapterReady && !exiting) {
            presenter.restartReadTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopReadTimer();
    }

    @Override
    public void onDestroy() {
        presenter.destroyBannerAd();
        super.onDestroy();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        presenter.onUserLeave();
    }

    /**
     * A book not on the shelf is offered for the shelf first; a shelved one shows the exit page.
     */
    @Override
    public void onBackPressed() {
        presenter.trackBackClick();
        // A second back press while the exit dialog or page is up leaves at once.
        if (exiting) {
            exitRead(this);
            return;
        }
        exiting = true;
        if (!presenter.isInShelf()) {
            DeleteDialog dialog = new DeleteDialog(this);
            dialog.setDialogListener(new ReadBookTaskCallbackImpl(this));
            dialog.setDescText(getString(StringRes.tip_add_shelf_des));
            dialog.setButtonTexts(getString(StringRes.add), getString(StringRes.cancel));
            dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            return;
        }
        showExitPage();
    }

    public final void showExitPage() {
        try {
            exitPage = new ReadExitPopup(this);
            exitPage.setExitPageListener(new ReadBookPanelCallbackImpl(this));
            exitPage.showForAd(presenter.getAdPosition(), presenter.getTotalReadTime(), presenter.isLoginUser());
            if (!isFinishing()) {
                exitPage.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            exitRead(this);
        }
    }

    // ReaderView

    @Override
    public void showLoading() {
        contentView().showLoading();
    }

    @Override
    public void showChapterTitle(String title) {
        ((TextView) findCachedView(ViewIds.tv_menu_chapter_name)).setText(title);
    }

    /**
     * The server's message for a book taken off the shelf.
     */
    @Override
    public void showAuthor(String author) {
        showMessage(author);
    }

    @Override
    public Paint getTextPaint() {
        return contentView().textPaint;
    }

    @Override
    public void setPageSize(int width, int height) {
    }

    @Override
    public void showChapterPoints(chapterPointsGetBean chapterPoints) {
        try {
            ((TextView) findCachedView(ViewIds.tv_red_packet_video_haidou)).setText(String.valueOf(chapterPoints.getData().getPoints()));
            findCachedView(ViewIds.ll_read_hongbao_lingqu).setVisibility(View.VISIBLE);
            presenter.stopReadTimer();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void refreshPage() {
        reloadCurrentPage();
    }

    @Override
    public void updatePageOffset(int position, int pageWidth, int pageHeight) {
    }

    @Override
    public void showBookMeta(String author, String chapter, String content) {
    }

    /**
     * The chapter list answered that the book has no new chapters: the saved progress stays.
     */
    @Override
    public void saveProgress() {
        if (lastChapter < 0) {
            return;
        }
        presenter.saveProgress(Math.max(lastChapter, 0), durPage);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        textSettings.setNightMode(nightMode);
        applyTextSettings();
    }

    /**
     * The width of a text line on the page, which the presenter lays its lines out in.
     */
    @Override
    public int getCurrentPageIndex() {
        BookContentView view = contentView();
        int width = view.getWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return width - 2 * view.pagePadding;
    }

    @Override
    public void setBrightness(int brightness) {
    }

    @Override
    public void setFontSize(int fontSize) {
    }

    @Override
    public void showAd(AdBean adBean) {
    }

    @Override
    public void hideAdView() {
        findCachedView(ViewIds.ll_readbook_end_ad).setVisibility(View.GONE);
    }

    @Override
    public void scrollToPosition(int position, int offset) {
    }

    @Override
    public void showMenu() {
        findCachedView(ViewIds.ll_readbook_top).setVisibility(View.VISIBLE);
        findCachedView(ViewIds.ll_menu_bottom_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMenu() {
        hideMenus(this);
    }

    @Override
    public void updateReadProgress(int chapterIndex, int chapterCount, int pageIndex) {
        try {
            MHorProgressBar bar = (MHorProgressBar) findCachedView(ViewIds.mhpb_menu_chapter);
            bar.setMaxProgress(Math.max(chapterCount, 1));
            bar.setDurProgress(chapterIndex);
            ((TextView) findCachedView(ViewIds.tv_readbook_progress)).setText((chapterIndex + 1) + "/" + chapterCount);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * A finished read-time task offers its points; confirming claims them.
     */
    @Override
    public void showReadTaskReward(String points, int minutes) {
        try {
            DeleteDialog dialog = new DeleteDialog(this);
            dialog.setDialogListener(new ReadBookTaskCallbackImpl(this));
            dialog.setDescText(getString(StringRes.read_task_reward, String.valueOf(minutes), points));
            dialog.setButtonTexts(getString(StringRes.lingqu), getString(StringRes.cancel));
            dialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void setInShelf(boolean inShelf) {
        findCachedView(ViewIds.tv_menu_add_bookself).setVisibility(inShelf ? View.GONE : View.VISIBLE);
        // Added from the exit dialog: leave once the book is on the shelf.
        if (inShelf && exiting && taskConfirmed) {
            exitRead(this);
        }
    }

    /** seconds: counted since the last 30 s report; the reports so far are in the total. */
    @Override
    public void updateReadTime(int seconds) {
        ((TextView) findCachedView(ViewIds.tv_readbook_current_time)).setText(getString(StringRes.read_time_minutes, String.valueOf((presenter.getTotalReadTime() + seconds) / 60)));
    }

    @Override
    public void onAdsClosed() {
        ((LinearLayout) findCachedView(ViewIds.ll_book_banner_ad)).removeAllViews();
        findCachedView(ViewIds.ll_readbook_end_ad).setVisibility(View.GONE);
    }

    @Override
    public void onChapterChanged(int chapterIndex) {
        showChapterTitle(presenter.getChapterName(chapterIndex));
        presenter.showReadProgress();
    }

    /**
     * States: -1 all red packets taken, 1 keep reading (chapters to go), 3 a packet is ready;
     * 2/4 fade the tip out, 5/6 show the plain icon again.
     */
    @Override
    public void showRedPacketState(int state, int chapters) {
        try {
            hongbaoState = state;
            remainingChapters = chapters;
            View hongbao = findCachedView(ViewIds.fl_read_hongbao);
            if (state == -1) {
                hongbao.setVisibility(View.GONE);
                return;
            }
            hongbao.setVisibility(View.VISIBLE);
            chapterCountdown = state == 1 || state == 2 || state == 5;
            TextView tip = (TextView) findCachedView(ViewIds.tv_hongbao_des_tip);
            if (state == 1 || state == 3) {
                findCachedView(ViewIds.ll_read_red_packet_n_container).setVisibility(View.GONE);
                tip.setVisibility(View.VISIBLE);
                tip.setText(chapterCountdown ? getString(StringRes.n_chapter, String.valueOf(chapters)) : getString(StringRes.click_lingqu));
                findCachedView(ViewIds.ll_read_hongbao_des).setVisibility(View.VISIBLE);
                hongbaoDesShowing = true;
            } else if (state == 2 || state == 4) {
                AlphaAnimation fade = new AlphaAnimation(1f, 0f);
                fade.setDuration(500);
                fade.setAnimationListener(new ReadBookHongbaoAnimationListener(this));
                hongbaoAnimating = true;
                findCachedView(ViewIds.ll_read_hongbao_des).startAnimation(fade);
            } else {
                AlphaAnimation fade = new AlphaAnimation(1f, 0f);
                fade.setDuration(500);
                fade.setAnimationListener(new HongbaoTipAnimationListener(this));
                tip.startAnimation(fade);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void showBookInfo(String coverImg, String bookTitle, String bookAuthor) {
        coverShown = true;
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ReadMenuLayoutListener(this, new Ref.BooleanRef(), coverImg, bookTitle, bookAuthor == null ? "" : bookAuthor));
    }

    @Override
    public void showNetError() {
        showPopup = true;
        findCachedView(ViewIds.ll_error).setVisibility(View.VISIBLE);
        getWindow().getDecorView().requestLayout();
    }

    @Override
    public void showErrorMessage(String msg) {
        showMessage(msg == null || msg.length() == 0 ? getString(StringRes.not_network) : msg);
    }

    /**
     * The current chapter's text is in: reading starts now, or when the book cover is closed.
     */
    @Override
    public void onFirstChapterLoaded() {
        firstChapterReady = true;
        updatePageLineCount();
        presenter.showReadProgress();
        if (!coverShown || coverDismissed) {
            startReading(this);
        }
    }

    @Override
    public void scrollToCurrentChapter() {
        setInShelf(true);
    }

    @Override
    public void showMessage(String msg) {
        ToastHook.showCenteredToast(this, msg, 0);
    }

    @Override
    public void onAdFailed() {
        presenter.restartReadTimer();
    }

    @Override
    public void showAdReward(AdBean adBean) {
        try {
            showMessage(getString(StringRes.add_haidou, adBean.getData().getPoints()));
            findCachedView(ViewIds.ll_read_packet_container).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void showBannerAd() {
        presenter.showBannerAd((LinearLayout) findCachedView(ViewIds.ll_book_banner_ad));
    }

    // ScrollSeekListener: the settings popup changed the colours or the page layout.

    @Override
    public void onSeekStart(int index) {
        applyTextSettings();
        reloadCurrentPage();
    }

    @Override
    public void onSeekStop(int index) {
        applyTextSettings();
        updatePageLineCount();
        reloadCurrentPage();
    }

    // For the listeners.

    public final BookCoverPopup.BookCoverListener getCoverListener() {
        return coverListener;
    }

    public final LinearLayout getRuleLayout() {
        return ruleLayout;
    }

    public final void setRuleLayout(LinearLayout layout) {
        this.ruleLayout = layout;
    }

    public final void setCoverLayout(LinearLayout layout) {
        this.coverLayout = layout;
    }

    public static final ReaderPresenter getPresenter(ReadBookActivity activity) {
        return activity.presenter;
    }

    public static final TextSettings getTextSettings(ReadBookActivity activity) {
        return activity.textSettings;
    }

    public static final ReadNetErrorPopup.ReadNetErrorListener getRetryListener(ReadBookActivity activity) {
        return activity.retryListener;
    }

    public static final LinearLayout getRedPacketLayout(ReadBookActivity activity) {
        return activity.ruleLayout;
    }

    public static final int getClickChapterIndex(ReadBookActivity activity) {
        return activity.clickChapterIndex;
    }

    public static final void setClickChapterIndex(ReadBookActivity activity, int index) {
        activity.clickChapterIndex = index;
    }

    public static final int getLastChapter(ReadBookActivity activity) {
        return activity.lastChapter;
    }

    public static final void setLastChapter(ReadBookActivity activity, int chapter) {
        activity.lastChapter = chapter;
    }

    public static final int getLastPage(ReadBookActivity activity) {
        return activity.lastPage;
    }

    public static final void setLastPage(ReadBookActivity activity, int page) {
        activity.lastPage = page;
    }

    public static final int getPageTurnCount(ReadBookActivity activity) {
        return activity.pageTurnCount;
    }

    public static final void setPageTurnCount(ReadBookActivity activity, int count) {
        activity.pageTurnCount = count;
    }

    public static final int getReadProgress(ReadBookActivity activity) {
        return activity.durPage;
    }

    public static final void setDurPage(ReadBookActivity activity, int page) {
        activity.durPage = page;
    }

    public static final void setPageOffset(ReadBookActivity activity, int offset) {
        activity.pageOffset = offset;
    }

    public static final int getRemainingChapters(ReadBookActivity activity) {
        return activity.remainingChapters;
    }

    public static final boolean isChapterCountdown(ReadBookActivity activity) {
        return activity.chapterCountdown;
    }

    public static final void setHongbaoState(ReadBookActivity activity, int state) {
        activity.hongbaoState = state;
    }

    public static final void setHongbaoAnimating(ReadBookActivity activity, boolean animating) {
        activity.hongbaoAnimating = animating;
    }

    public static final void setHongbaoDesShowing(ReadBookActivity activity, boolean showing) {
        activity.hongbaoDesShowing = showing;
    }

    public static final void setActionPending(ReadBookActivity activity, boolean pending) {
        activity.actionPending = pending;
    }

    public static final void setChapterLoaded(ReadBookActivity activity, boolean loaded) {
        activity.chapterLoaded = loaded;
    }

    public static final void setCoverDismissed(ReadBookActivity activity, boolean dismissed) {
        activity.coverDismissed = dismissed;
    }

    public static final void setLoginRequested(ReadBookActivity activity, boolean requested) {
        activity.loginRequested = requested;
    }

    public static final boolean shouldShowPopup(ReadBookActivity activity) {
        return activity.showPopup;
    }

    public static final void setPopupShown(ReadBookActivity activity, boolean show) {
        activity.showPopup = show;
    }

    public static final void setSeeking(ReadBookActivity activity, boolean seeking) {
        activity.seeking = seeking;
    }

    public static final void setSettingShowing(ReadBookActivity activity, boolean showing) {
        activity.settingShowing = showing;
    }

    public static final void setTaskConfirmed(ReadBookActivity activity, boolean confirmed) {
        activity.taskConfirmed = confirmed;
    }

    public static final boolean isExiting(ReadBookActivity activity) {
        return activity.exiting;
    }

    public static final void setChapterListOpened(ReadBookActivity activity, boolean opened) {
        activity.chapterListOpened = opened;
    }

    public static final boolean isReadPacketPending(ReadBookActivity activity) {
        return activity.readPacketPending;
    }

    public static final void setReadPacketPending(ReadBookActivity activity, boolean pending) {
        activity.readPacketPending = pending;
    }

    public static final void setPendingReward(ReadBookActivity activity, boolean pending) {
        activity.pendingReward = pending;
    }

    public static final boolean isLocalBook(ReadBookActivity activity) {
        ReadHistoryBean history = activity.presenter.getReadHistory();
        return history != null && "loc_book".equals(history.getTag());
    }

    public static final boolean isSelfBook(ReadBookActivity activity) {
        ReadHistoryBean history = activity.presenter.getReadHistory();
        return history != null && "loc_ser_book".equals(history.getTag());
    }

    /**
     * Leaves the reader: the presenter stores progress and history, and the caller gets the
     * position back.
     */
    public static final void exitRead(ReadBookActivity activity) {
        try {
            activity.presenter.onExit();
            ReadHistoryBean history = activity.presenter.getReadHistory();
            if (history != null) {
                Intent data = new Intent();
                data.putExtra("chapter_index", history.getDurChapter());
                data.putExtra("pager_index", history.getDurChapterPage());
                data.putExtra("key_book", history);
                data.putExtra("key_history_book", history);
                // The reading history list takes result 6, the shelf result 4.
                activity.setResult("history".equals(activity.getIntent().getStringExtra("tag_readbook_from")) ? 6 : 4, data);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        activity.finish();
    }

    public static final void dismissExitPage(ReadBookActivity activity) {
        activity.exiting = false;
        if (activity.exitPage != null) {
            activity.exitPage.dismiss();
        }
    }

    public static final void hideMenus(ReadBookActivity activity) {
        activity.findCachedView(ViewIds.ll_readbook_top).setVisibility(View.GONE);
        activity.findCachedView(ViewIds.ll_menu_bottom_container).setVisibility(View.GONE);
        activity.findCachedView(ViewIds.ll_book_banner_txt).setVisibility(View.VISIBLE);
        ((ContentSwitchView) activity.findCachedView(ViewIds.csv_book)).menuShown = false;
    }

    public static final void toggleMenu(ReadBookActivity activity) {
        View bottom = activity.findCachedView(ViewIds.ll_menu_bottom_container);
        boolean show = bottom.getVisibility() != View.VISIBLE;
        toggleViewVisibility(activity, bottom);
        activity.presenter.trackMenuClick(show ? 1 : 2);
        if (show) {
            activity.presenter.showReadProgress();
        }
    }

    public static final void toggleViewVisibility(ReadBookActivity activity, View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static final void loadChapterPage(ReadBookActivity activity, int chapterIndex) {
        activity.loadChapter(chapterIndex);
    }

    public static final void onChapterSelected(ReadBookActivity activity, int chapterIndex) {
        activity.loadChapter(chapterIndex);
    }

    public static final void onChapterJumped(ReadBookActivity activity) {
        activity.presenter.restartReadTimer();
    }

    public static final void showSeekProgress(ReadBookActivity activity, float progress) {
        int index = (int) progress;
        ((TextView) activity.findCachedView(ViewIds.tv_progress_chapter_name)).setText(activity.presenter.getChapterName(index));
        ((TextView) activity.findCachedView(ViewIds.tv_progress_chapter)).setText((index + 1) + "/" + activity.presenter.getChapterList().size());
        activity.findCachedView(ViewIds.fl_read_progress).setVisibility(View.VISIBLE);
    }

    public static final void showSeekChapter(ReadBookActivity activity, int chapterIndex) {
        activity.findCachedView(ViewIds.fl_read_progress).setVisibility(View.GONE);
        activity.loadChapter(chapterIndex);
    }

    public static final void reloadPage(ReadBookActivity activity) {
        activity.reloadCurrentPage();
    }

    public static final void hideLoadError(ReadBookActivity activity) {
        activity.findCachedView(ViewIds.ll_error).setVisibility(View.GONE);
    }

    public static final void onOverlayCleared(ReadBookActivity activity) {
        activity.findCachedView(ViewIds.ll_readbook_end_ad).setVisibility(View.GONE);
        activity.findCachedView(ViewIds.ll_book_content_middle_ad).setVisibility(View.GONE);
    }

    /**
     * Shows the first of the reader's fetched feed ads in its panel and reports it as seen; with
     * none fetched the panel stays hidden. The chapter-end ad is the presenter's feed ad, which a
     * tap on its panel reports as clicked.
     */
    public final void showFeedAd(List<AdItem> ads, int panelId, int textId, int type) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        AdItem ad = ads.get(0);
        View panel = findCachedView(panelId);
        ((TextView) panel.findViewById(textId)).setText(ad.getTitle());
        panel.setVisibility(View.VISIBLE);
        if (type == AdController.Companion.getEndType()) {
            presenter.setMFeedAd(ad);
        } else {
            panel.setOnClickListener(v -> {
                ad.bindView(v);
                AdController.Companion.getInstance(this).recordClick(type);
            });
        }
        ad.updateView(panel);
        AdController.Companion.getInstance(this).recordImpression(type);
    }

    /**
     * A page was shown: the progress line follows it, and a chapter read to its last page may earn
     * its red packet.
     */
    public static final void onPageTurned(ReadBookActivity activity) {
        try {
            BookContentView view = activity.contentView();
            // The red packet bookkeeping is by chapter position, as ChapterRedPacketListener reads it.
            RedPacketManager.companion.getInstance().recordPage(view.chapterIndex, view.pageIndex, view.pageCount);
            if (view.pageIndex == view.pageCount - 1) {
                activity.presenter.showRedPacketDialog(view.chapterIndex, false);
            }
            AdController ads = AdController.Companion.getInstance(activity);
            if (view.isEndPage() && !BookContentView.adClosed) {
                activity.showFeedAd(ads.getEndAds(), ViewIds.ll_readbook_end_ad, ViewIds.tv_readbook_end_click_des, AdController.Companion.getEndType());
            } else if (view.adPage && !BookContentView.adClosed) {
                activity.showFeedAd(ads.getInsideAds(), ViewIds.ll_book_content_middle_ad, ViewIds.tv_ad_book_content, AdController.Companion.getInsideType());
            }
            activity.updateReadProgress(view.chapterIndex, view.chapterCount, view.pageIndex);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public static final void startReading(ReadBookActivity activity) {
        try {
            if (!activity.firstChapterReady || activity.chapterLoaded) {
                return;
            }
            activity.chapterLoaded = true;
            ReadHistoryBean history = activity.presenter.getReadHistory();
            int page = history == null ? 0 : history.getDurChapterPage();
            ((ContentSwitchView) activity.findCachedView(ViewIds.csv_book)).loadPage(activity.presenter.getChapterIndex(), page);
            activity.presenter.restartReadTimer();
            // the login state has come in by now (it loads after initData's refresh)
            activity.presenter.refreshRedPacket();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public static final void hideCover(ReadBookActivity activity) {
        if (activity.coverLayout != null) {
            activity.coverLayout.setVisibility(View.GONE);
        }
    }

    public static final void closeRedPacket(ReadBookActivity activity) {
        activity.findCachedView(ViewIds.ll_read_hongbao_lingqu).setVisibility(View.GONE);
        activity.presenter.restartReadTimer();
    }

    public static final void showPendingReward(ReadBookActivity activity) {
        activity.findCachedView(ViewIds.ll_read_hongbao_lingqu).setVisibility(View.GONE);
        activity.findCachedView(ViewIds.ll_read_packet_container).setVisibility(View.VISIBLE);
    }

    public static final void handleReadPacketPending(ReadBookActivity activity) {
        UnfinishedRedPacketPopup popup = new UnfinishedRedPacketPopup(activity);
        popup.showChapter(activity.remainingChapters);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shares the red packet to WeChat friends, the WeChat timeline or QQ.
     */
    public static final void shareRedPacket(ReadBookActivity activity, int target) {
        try {
            ReaderPresenter presenter = activity.presenter;
            String url = "https://api.bookapp.example/web/bookShare.html?id=" + presenter.getBookId();
            String title = presenter.getBookTitle();
            String des = activity.getString(StringRes.app_name);
            ShareController controller = ShareController.companion.getInstance();
            if (target == ReaderPresenter.Companion.getShareTimeline()) {
                controller.shareToChannelWithFlag(activity, title, des, url);
            } else if (target == ReaderPresenter.Companion.getShareQq()) {
                controller.shareLinkCard(activity, title, des, presenter.getMCoverImg(), url);
            } else {
                controller.shareToChannel(activity, title, des, url);
            }
            presenter.trackShareClick();
            activity.findCachedView(ViewIds.ll_read_packet_container).setVisibility(View.GONE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
