/*
 * Shows a PDF book as swipeable pages in a view pager, with a loading panel, a page counter, a
 * clock and a battery readout, and handles leaving the reader. initView creates the shared clock
 * handler and asks the presenter to open the book from the launch intent. The presenter then calls
 * back into showPage with load percentages, showPdfPage with the opened renderer, and
 * setBookShelfBean when the book is on the shelf. The listener classes drive paging, the menu and
 * the background through the static accessors at the end of the class. currentPage, pdfRenderer
 * and bookShelfBean are the state these paths share, and the static handler and activityRef are
 * shared across every instance.
 */
package com.pelritec.readbook.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.mall.adapter.PdfPagerAdapter;
import app.mvp2.ReadActivityView;
import app.presenter.BookReadPdfPresenter;
import app.view.PdfReaderView;
import app.ui.listener.PdfActionClickListener;
import app.ui.listener.PdfControlListener;
import app.ui.listener.ReadBookPdfDialogListener;
import app.ui.listener.ReadBookPdfPageListener;
import app.ui.listener.ReadBookPdfSeekListener;
import app.ui.listener.PdfPageChangeListener;
import app.reader.exit.DeleteDialog;
import app.reader.exit.ReadPdfMenuPopup;

import app.analytics.Analytics.EventTracker;

import com.pelritec.basemvp.impl.BaseActivity;
import com.pelritec.readbook.bean.BookDeatilInfo;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.widget.TouchViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The Lollipop target matches the minimum API level of android.graphics.pdf.PdfRenderer, which
 * every page operation here relies on.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ReadBookPdfActivity extends BaseActivity<ReadActivityView> implements PdfReaderView {

    /**
     * Maps boxed view ids to views so that repeated lookups skip findViewById.
     */
    public HashMap viewCache;

    /**
     * Memoizes lookups per id. A null result is stored as well, but get then returns null, so a
     * missing view is searched for again on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    /**
     * Stays empty until the intent extras or showBookInfo supply a title, and is shown above the
     * pages and in the menu popup.
     */
    public String bookName = "";
    /**
     * Zero-based index of the pager page, moved by the paging methods and the listener accessors
     * and saved by finishReading.
     */
    public int currentPage;
    /**
     * One-based start page from the "tag_book_position" extra. It is 0 when absent, which
     * showPdfPage treats as no start page.
     */
    public int initialPage;
    /**
     * Set when back is pressed for a book that is not on the shelf, so that closePdf can finish
     * the reader after the shelf dialog.
     */
    public boolean exitPending;
    /**
     * Non-null means the book is on the shelf. That makes back finish at once and lets showPdfPage
     * resume from the saved page.
     */
    public BookShelfBean bookShelfBean;
    /**
     * Background choice read from preferences. applyBackground handles 0 to 3, and the same value
     * is passed to the pager adapter.
     */
    public int backgroundIndex;
    /**
     * Created on the first menu request and reused after that.
     */
    public ReadPdfMenuPopup menuPopup;

    public static final Companion companion = new Companion(null);
    /**
     * Message code of the clock tick. It is static and mutable, so the handler and both lifecycle
     * methods must read the same value.
     */
    public static int messageWhat = 10;
    public PdfRenderer pdfRenderer;
    public PdfPagerAdapter pagerAdapter;
    /**
     * Each listener is built once with this activity and reused for every binding.
     */
    public ReadBookPdfDialogListener shelfDialogListener = new ReadBookPdfDialogListener(this);
    public ReadBookPdfPageListener pageChangeListener = new ReadBookPdfPageListener(this);
    public PdfPageChangeListener touchListener = new PdfPageChangeListener(this);
    public PdfControlListener menuListener = new PdfControlListener(this);
    public ReadBookPdfSeekListener popupListener = new ReadBookPdfSeekListener(this);
    /**
     * Reported as the "isself" extra when the reader was opened from the detail source. It is set
     * by setBookShelfBean and by closePdf.
     */
    public boolean isSelfBook;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Refreshes the clock text every ten seconds while the reader is visible. */
        public static final class PageHandler extends Handler {
            /**
             * Writes the static activityRef, so the handler created last decides which activity
             * the clock updates.
             */
            public PageHandler(ReadBookPdfActivity activity) {
                Intrinsics.checkParameterIsNotNull(activity, "activity");
                activityRef = new WeakReference(activity);
            }

            /**
             * Only messages carrying messageWhat are handled. A cleared weak reference raises
             * inside the try, so the failure is logged and no next tick is posted, which ends the
             * chain.
             */
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                super.handleMessage(msg);

                try {
                    if (msg.what != messageWhat) return;
                    WeakReference reference = activityRef;
                    if (reference == null) {
                        Intrinsics.throwNpe();
                    }
                    Object activity = reference.get();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }
                    Intrinsics.checkExpressionValueIsNotNull(activity, "mWeakReference!!.get()!!");
                    ReadBookPdfActivity.access$updateTime((ReadBookPdfActivity) activity);
                    // Reschedules itself every 10 seconds, but only after the clock text has been
                    // updated. onPause removes any pending tick.
                    this.sendEmptyMessageDelayed(messageWhat, 10000L);
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                }
            }

        }

    }

    /**
     * Sets the reader layout and records one analytics event each time the screen is shown.
     */
    @Override
    public void initParams() {
        super.setContentView(LayoutRes.activity_readbook_pdf);
        EventTracker.Companion.with((Context) this).onEvent("PDF_reader_show");
    }

    /**
     * The presenter is always a BookReadPdfPresenter, which the getPresenter accessor relies on
     * when it casts.
     */
    @Override
    public ReadActivityView createPresenter() {
        return new BookReadPdfPresenter();
    }

    /**
     * The handler is created first so that onResume can schedule ticks. If any step throws, the
     * remaining steps are skipped and the error is logged; for example, a failure in bindListeners
     * means loadTheme never runs.
     */
    @Override
    public void initView() {
        try {
            handler = new Companion.PageHandler(this);
            loadBookInfo();
            this.presenter.showReadPanel();
            bindListeners();
            loadTheme();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    @Override
    public Context getContext() {
        return (Context) this;
    }

    /**
     * Replaces bookName with the title from the detail data. If that data is missing, the error is
     * logged and the previous name is kept.
     */
    @Override
    public void showBookInfo(BookDeatilInfo bookDeatilInfo) {
        Intrinsics.checkParameterIsNotNull(bookDeatilInfo, "bookDeatilInfo");

        try {
            BookDeatilInfo.DataBean data = bookDeatilInfo.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "bookDeatilInfo.data");
            String bookTitle = data.getBook_title();
            Intrinsics.checkExpressionValueIsNotNull(bookTitle, "bookDeatilInfo.data.book_title");
            this.bookName = bookTitle;
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }
    }

    /**
     * Receiving the shelf entry marks the book as the reader's own and switches back handling to
     * finishing directly.
     */
    @Override
    public void setBookShelfBean(BookShelfBean bookShelfBean) {
        Intrinsics.checkParameterIsNotNull(bookShelfBean, "bookShelfBean");
        this.isSelfBook = true;
        this.bookShelfBean = bookShelfBean;
    }

    /**
     * pos is a load percentage. For example, 45 shows the loading string followed by "45%".
     */
    @Override
    public void showPage(int pos) {
        try {
            if ((TextView) this.findViewCached(ViewIds.tv_progress_des) != null) {
                TextView progressText = (TextView) this.findViewCached(ViewIds.tv_progress_des);
                Intrinsics.checkExpressionValueIsNotNull(progressText, "tv_progress_des");
                StringBuilder builder = new StringBuilder();
                String loading = this.getString(StringRes.loading);
                builder.append(loading);
                builder.append(pos);
                builder.append('%');
                progressText.setText(builder.toString());
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Hides the loading panel, builds an adapter over the renderer with the current
     * backgroundIndex, then picks the start page. A saved shelf page of 5 gives index 4. With no
     * shelf page, an initialPage of 3 gives index 2. When neither is set, the index is 0.
     */
    @Override
    public void showPdfPage(PdfRenderer pdfRenderer) {
        Intrinsics.checkParameterIsNotNull(pdfRenderer, "pdfRenderer");
        try {
            this.hideProgress();
            this.pdfRenderer = pdfRenderer;
            this.pagerAdapter = new PdfPagerAdapter(this.getContext(), pdfRenderer);
            PdfPagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
                adapter.setBackgroundMode(this.backgroundIndex);
                TouchViewPager vpPdf = (TouchViewPager) this.findViewCached(ViewIds.viewpager_pdf);
                Intrinsics.checkExpressionValueIsNotNull(vpPdf, "viewpager_pdf");
                vpPdf.setAdapter(this.pagerAdapter);
                ((TouchViewPager) this.findViewCached(ViewIds.viewpager_pdf)).addOnPageChangeListener(touchListener);
                // Resume from the saved shelf page, otherwise from the page passed in the intent
                int pageIndex = 0;
                BookShelfBean shelfBean = this.bookShelfBean;
                if (shelfBean != null && shelfBean.getDurChapterPage() > 0) {
                    pageIndex = shelfBean.getDurChapterPage();
                    --pageIndex;
                } else if (this.initialPage > 0) {
                    pageIndex = this.initialPage;
                    --pageIndex;
                }

                this.updatePageText(pageIndex);

                ViewPager pager = (TouchViewPager) this.findViewCached(ViewIds.viewpager_pdf);
                Intrinsics.checkExpressionValueIsNotNull(pager, "viewpager_pdf");
                pager.setCurrentItem(pageIndex);
                // The clock is filled immediately, because the handler's first tick only arrives
                // 10 seconds after onResume.
                this.updateTimeText();
                TextView bookNameText = (TextView) this.findViewCached(ViewIds.tv_pdf_book_name);
                Intrinsics.checkExpressionValueIsNotNull(bookNameText, "tv_pdf_book_name");
                bookNameText.setText(this.bookName);
            } else {
                Intrinsics.throwNpe();
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Reveals the network error container and its divider; showNetworkContent hides them again.
     */
    @Override
    public void finishView() {
        try {
            LinearLayout errorContainer = (LinearLayout) this.findViewCached(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(errorContainer, "ll_network_error_container");
            errorContainer.setVisibility(View.VISIBLE);
            View splitView = this.findViewCached(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(splitView, "view_record_split");
            splitView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Finishes only if the user had already pressed back without a shelf entry. Otherwise it just
     * marks the book as the reader's own.
     */
    @Override
    public void closePdf() {
        try {
            this.isSelfBook = true;
            if (this.exitPending) {
                this.finishReading();
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * The value is written as plain text, so 80 shows as "80".
     */
    @Override
    public void showProgress(final int battery) {
        try {
            TextView batteryText = (TextView) this.findViewCached(ViewIds.tv_current_battery);
            Intrinsics.checkExpressionValueIsNotNull(batteryText, "tv_current_battery");

            batteryText.setText(battery+"");
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * The name and start page are read only when a "tag_book_url" extra exists. Otherwise an empty
     * url and the whole intent are passed to the presenter, which opens the book from the intent.
     */
    public final void loadBookInfo() {
        try {
            this.showProgressPanel();
            String bookUrl = "";
            if (this.getIntent().hasExtra("tag_book_url")) {
                bookUrl = this.getIntent().getStringExtra("tag_book_url");
                Intrinsics.checkExpressionValueIsNotNull(bookUrl, "intent.getStringExtra(Constants.STRING.tagbookUrl)");
                String name = this.getIntent().getStringExtra("tag_book_name");
                Intrinsics.checkExpressionValueIsNotNull(name, "intent.getStringExtra(Co…tants.STRING.tagbookName)");
                this.bookName = name;
                this.initialPage = this.getIntent().getIntExtra("tag_book_position", 0);
            }

            ReadActivityView readPresenter = this.presenter;
            Intent intent = this.getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            readPresenter.openReadFromIntent(bookUrl, intent);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Hides the loading panel if the layout contains it.
     */
    public final void hideProgress() {
        try {
            if ((LinearLayout) this.findViewCached(ViewIds.ll_progress) != null) {
                LinearLayout progressLayout = (LinearLayout) this.findViewCached(ViewIds.ll_progress);
                Intrinsics.checkExpressionValueIsNotNull(progressLayout, "ll_progress");
                progressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * currentPage is set before the pager moves, so the presenter's read style receives the same
     * index the pager shows.
     */
    public final void goToPage(int page) {
        try {
            this.currentPage = page;
            TouchViewPager pager = (TouchViewPager) this.findViewCached(ViewIds.viewpager_pdf);
            Intrinsics.checkExpressionValueIsNotNull(pager, "viewpager_pdf");
            pager.setCurrentItem(this.currentPage);
            this.presenter.setReadStyle(this.currentPage);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Converts the zero-based index to one-based for display. Page 0 of a 12-page file fills
     * current_total_page with "1" and "12". PdfRenderer exists only from API 21, hence the version
     * check.
     */
    public final void updatePageText(int pageNum) {
        try {
            if (Build.VERSION.SDK_INT > 20 && this.pdfRenderer != null) {
                TextView pageText = (TextView) this.findViewCached(ViewIds.iv_readbook_pdf_page);
                Intrinsics.checkExpressionValueIsNotNull(pageText, "iv_readbook_pdf_page");
                Object[] args = new Object[2];
                args[0] = String.valueOf(pageNum + 1);
                PdfRenderer renderer = this.pdfRenderer;
                if (renderer == null) {
                    Intrinsics.throwNpe();
                }

                args[1] = String.valueOf(renderer.getPageCount());
                pageText.setText(this.getString(StringRes.current_total_page, args));
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Asks whether to add the book to the shelf; shelfDialogListener handles the add and cancel
     * buttons.
     */
    public final void showAddShelfDialog() {
        try {
            String desc = this.getString(StringRes.tip_add_shelf_des);
            Intrinsics.checkExpressionValueIsNotNull(desc, "getString(R.string.tip_add_shelf_des)");
            String add = this.getString(StringRes.add);
            Intrinsics.checkExpressionValueIsNotNull(add, "getString(R.string.add)");
            String cancel = this.getString(StringRes.cancel);
            Intrinsics.checkExpressionValueIsNotNull(cancel, "getString(R.string.cancel)");
            DeleteDialog shelfDialog = new DeleteDialog(this.getContext());
            shelfDialog.setDialogListener(shelfDialogListener);
            shelfDialog.setDescText(desc);
            shelfDialog.setButtonTexts(add, cancel);
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            shelfDialog.showAtLocation(window.getDecorView(), 17, 0, 0);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Has no try of its own, so a missing view throws into initView's catch.
     */
    public final void bindListeners() {
        ((TouchViewPager) this.findViewCached(ViewIds.viewpager_pdf)).setOnTouchListener(pageChangeListener);
        ((TextView) this.findViewCached(ViewIds.tv_network_error_refresh)).setOnClickListener(new PdfActionClickListener(this));
    }

    public final void updateTimeText() {
        try {
            TextView timeText = (TextView) this.findViewCached(ViewIds.iv_readbook_pdf_time);
            Intrinsics.checkExpressionValueIsNotNull(timeText, "iv_readbook_pdf_time");
            // Gets the hour-and-minute string from AppUtils.
            timeText.setText(AppUtils.INSTANCE.getHourMinute());
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Reads the "share_read_pdf_bg" preference, defaulting to 0, and applies the matching
     * background.
     */
    public final void loadTheme() {
        try {
            this.backgroundIndex = SharedPrefs.instance.getInt(this.getContext(), "share_read_pdf_bg", 0);
            applyBackground(this.backgroundIndex);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Key code 4 is consumed and routed to onBackAction; all other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            this.onBackAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For a book without a shelf entry, leaving waits for the shelf dialog and closePdf. For a
     * shelf book, the reader closes immediately.
     */
    public final void onBackAction() {
        if (this.bookShelfBean == null) {
            this.exitPending = true;
            this.showAddShelfDialog();
        } else {
            this.finishReading();
        }

    }

    /**
     * History is removed only for shelf books. The position is then saved, the default chapter is
     * jumped to, and the result is set before finish so the caller receives it.
     */
    public final void finishReading() {
        try {
            if (this.bookShelfBean != null) {
                this.presenter.removeHistoryAt(this.currentPage);
            }

            this.presenter.setReadPosition(this.currentPage);
            this.presenter.jumpToChapter(BookReadPdfPresenter.Companion.getDefaultChapter());
            this.setResultForSource();
            this.finish();
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Clears the presenter's history after the activity is torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.clearHistory();
    }

    /**
     * Stops the clock ticks while the reader is not visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        Handler pageHandler = handler;
        if (pageHandler != null) {
            if (pageHandler == null) {
                Intrinsics.throwNpe();
            }

            pageHandler.removeMessages(messageWhat);
        }

    }

    /**
     * Removes any pending tick before posting, so only one tick chain runs. The first update comes
     * 10 seconds after resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Handler pageHandler = handler;
        if (pageHandler != null) {
            if (pageHandler == null) {
                Intrinsics.throwNpe();
            }

            pageHandler.removeMessages(messageWhat);
            Handler currentHandler = handler;
            if (currentHandler == null) {
                Intrinsics.throwNpe();
            }

            currentHandler.sendEmptyMessageDelayed(messageWhat, 10000L);
        }

    }

    /**
     * Hides the network error container and its divider, undoing finishView.
     */
    public final void showNetworkContent() {
        try {
            LinearLayout errorContainer = (LinearLayout) this.findViewCached(ViewIds.ll_network_error_container);
            Intrinsics.checkExpressionValueIsNotNull(errorContainer, "ll_network_error_container");
            errorContainer.setVisibility(View.GONE);
            View splitView = this.findViewCached(ViewIds.view_record_split);
            Intrinsics.checkExpressionValueIsNotNull(splitView, "view_record_split");
            splitView.setVisibility(View.GONE);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Needs an opened renderer. Before the PDF loads, the page-count call throws, the error is
     * logged and no popup is shown. The popup gets the current index and total page count, both
     * listeners, and the book name, and is then shown over the decor view.
     */
    public final void showMenuPopup() {
        try {
            if (this.menuPopup == null) {
                this.menuPopup = new ReadPdfMenuPopup((Context) this);
            }

            ReadPdfMenuPopup popup = this.menuPopup;
            if (popup == null) {
                Intrinsics.throwNpe();
            }

            int page = this.currentPage;
            PdfRenderer renderer = this.pdfRenderer;
            if (renderer == null) {
                Intrinsics.throwNpe();
            }

            popup.setProgress(page, renderer.getPageCount());
            popup = this.menuPopup;
            if (popup == null) {
                Intrinsics.throwNpe();
            }

            popup.setProgressListener(menuListener);
            popup = this.menuPopup;
            if (popup == null) {
                Intrinsics.throwNpe();
            }

            popup.setBgColorListener(popupListener);
            popup = this.menuPopup;
            if (popup == null) {
                Intrinsics.throwNpe();
            }

            popup.setChapterName(this.bookName);

            PopupWindow popupWindow = this.menuPopup;
            if (popupWindow == null) {
                Intrinsics.throwNpe();
            }
            Window window = this.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            popupWindow.showAtLocation(window.getDecorView(), 17, 0, 0);

        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Advances while currentPage is below the page count, so the index can reach the count itself.
     * With 10 pages, index 9 becomes 10, which equals the count, and the presenter hides the read
     * panel. If no renderer exists, the second check throws and setReadStyle is skipped.
     */
    public final void goToNextPage() {
        try {
            if (this.pdfRenderer != null) {
                int page = this.currentPage;
                PdfRenderer renderer = this.pdfRenderer;
                if (renderer == null) {
                    Intrinsics.throwNpe();
                }

                if (page < renderer.getPageCount()) {
                    ++this.currentPage;
                    TouchViewPager pager = (TouchViewPager) this.findViewCached(ViewIds.viewpager_pdf);
                    Intrinsics.checkExpressionValueIsNotNull(pager, "viewpager_pdf");
                    pager.setCurrentItem(this.currentPage);
                }
            }

            int lastPage = this.currentPage;
            PdfRenderer pageRenderer = this.pdfRenderer;
            if (pageRenderer == null) {
                Intrinsics.throwNpe();
            }

            if (lastPage == pageRenderer.getPageCount()) {
                this.presenter.hideReadPanel();
            }

            this.presenter.setReadStyle(this.currentPage);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Stops at index 0, but setReadStyle is still called with the unchanged index.
     */
    public final void goToPrevPage() {
        try {
            if (this.currentPage > 0) {
                --this.currentPage;
                TouchViewPager pager = (TouchViewPager) this.findViewCached(ViewIds.viewpager_pdf);
                Intrinsics.checkExpressionValueIsNotNull(pager, "viewpager_pdf");
                pager.setCurrentItem(this.currentPage);
            }

            this.presenter.setReadStyle(this.currentPage);
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Indices 0 to 3 select one of four colors for the reader layout. Any other value leaves the
     * current background unchanged.
     */
    public final void applyBackground(int index) {
        switch (index) {
            case 0:
                try {
                    ((FrameLayout) this.findViewCached(ViewIds.ll_read_pdf_layout)).setBackgroundColor(this.getResources().getColor(ColorRes.read_pdf_bg_1));
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                }
                break;
            case 1:
                try {
                    ((FrameLayout) this.findViewCached(ViewIds.ll_read_pdf_layout)).setBackgroundColor(this.getResources().getColor(ColorRes.read_pdf_bg_2));
                    break;
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                    break;
                }
            case 2:
                try {
                    ((FrameLayout) this.findViewCached(ViewIds.ll_read_pdf_layout)).setBackgroundColor(this.getResources().getColor(ColorRes.read_pdf_bg_3));
                    break;
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                    break;
                }
            case 3:
                try {
                    ((FrameLayout) this.findViewCached(ViewIds.ll_read_pdf_layout)).setBackgroundColor(this.getResources().getColor(ColorRes.read_pdf_bg_4));
                    break;
                } catch (Exception e) {
                    AppLogger.INSTANCE.logException(e);
                    break;
                }
        }

    }

    /**
     * Switches on the hash of the source title and then confirms it with equals. "detail" returns
     * result 14 with the isself flag, "history" returns result 6 with the last-read book, and any
     * other source sets no result.
     */
    public final void setResultForSource() {
        try {
            Intent intent = new Intent();
            String source = this.presenter.getLastReadTitle();
            switch (source.hashCode()) {
                case -1335224239:
                    if (source.equals("detail")) {
                        intent.putExtra("isself", this.isSelfBook);
                        this.setResult(14, intent);
                    }
                    break;
                case 926934164:
                    if (source.equals("history")) {
                        intent.putExtra("key_history_book", this.presenter.getLastRead());
                        this.setResult(6, intent);
                    }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * Shows the loading panel on white with the bare loading text, which showPage later extends
     * with a percentage.
     */
    public final void showProgressPanel() {
        try {
            LinearLayout progressLayout = (LinearLayout) this.findViewCached(ViewIds.ll_progress);
            Intrinsics.checkExpressionValueIsNotNull(progressLayout, "ll_progress");
            progressLayout.setVisibility(View.VISIBLE);
            ((LinearLayout) this.findViewCached(ViewIds.ll_progress)).setBackgroundColor(this.getResources().getColor(ColorRes.white));
            TextView progressText = (TextView) this.findViewCached(ViewIds.tv_progress_des);
            Intrinsics.checkExpressionValueIsNotNull(progressText, "tv_progress_des");
            progressText.setText(this.getString(StringRes.loading));
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e);
        }

    }

    /**
     * These static bridges expose private behavior to the listener and handler classes without
     * changing it.
     */
    public static final void access$finishReading(ReadBookPdfActivity $this) {
        $this.finishReading();
    }

    public static final void access$setBackgroundTheme(ReadBookPdfActivity $this, int pos) {
        $this.applyBackground(pos);
    }

    public static final int getMessageWhat() {
        return messageWhat;
    }

    /**
     * Replaces the weak reference that every PageHandler reads when a tick arrives.
     */
    public static final void setActivityRef(WeakReference reference) {
        activityRef = reference;
    }

    /**
     * Static and shared by every instance of this activity, and written by each new PageHandler.
     */
    public static WeakReference<ReadBookPdfActivity> activityRef;
    /**
     * Created in initView and checked by onPause and onResume before they remove or post ticks.
     */
    public static Companion.PageHandler handler;

    public static final WeakReference getActivityRef() {
        return activityRef;
    }

    public static final void access$setCurrentPage$p(ReadBookPdfActivity $this, int page) {
        $this.currentPage = page;
    }

    public static final int access$getCurrentPage$p(ReadBookPdfActivity $this) {
        return $this.currentPage;
    }

    /**
     * Returns the presenter typed as the view interface; getPresenter below casts the same object
     * to BookReadPdfPresenter.
     */
    public static final ReadActivityView access$getPresenter$p(ReadBookPdfActivity $this) {
        return $this.presenter;
    }

    public static final void access$goToPage(ReadBookPdfActivity $this, int page) {
        $this.goToPage(page);
    }

    public static final PdfRenderer access$getPdfRenderer$p(ReadBookPdfActivity $this) {
        return $this.pdfRenderer;
    }

    public static final void access$updatePageText(ReadBookPdfActivity $this, int page) {
        $this.updatePageText(page);
    }

    public static final PdfPagerAdapter access$getPagerAdapter$p(ReadBookPdfActivity $this) {
        return $this.pagerAdapter;
    }

    public static final void access$showNetworkContent(ReadBookPdfActivity $this) {
        $this.showNetworkContent();
    }

    public static final void access$loadBookInfo(ReadBookPdfActivity $this) {
        $this.loadBookInfo();
    }

    public static final void access$onBackAction(ReadBookPdfActivity $this) {
        $this.onBackAction();
    }

    public static final void access$updateTime(ReadBookPdfActivity $this) {
        $this.updateTimeText();
    }

    public static final void access$showMenuPopup(ReadBookPdfActivity $this) {
        $this.showMenuPopup();
    }

    public static final void access$goToNextPage(ReadBookPdfActivity $this) {
        $this.goToNextPage();
    }

    public static final void access$goToPrevPage(ReadBookPdfActivity $this) {
        $this.goToPrevPage();
    }

    // Accessors the listener classes use.
    public static final BookReadPdfPresenter getPresenter(ReadBookPdfActivity $this) {
        // The cast holds because createPresenter always builds a BookReadPdfPresenter.
        return (BookReadPdfPresenter) $this.presenter;
    }

    public static final int getCurrentPage(ReadBookPdfActivity $this) {
        return $this.currentPage;
    }

    public static final void setCurrentPage(ReadBookPdfActivity $this, int page) {
        $this.currentPage = page;
    }

    public static final PdfRenderer getRenderer(ReadBookPdfActivity $this) {
        return $this.pdfRenderer;
    }

    public static final PdfPagerAdapter getPagerAdapter(ReadBookPdfActivity $this) {
        return $this.pagerAdapter;
    }

    /**
     * Takes a zero-based index and converts it to one-based for display, as updatePageText does.
     */
    public static final void updatePageNumber(ReadBookPdfActivity $this, int page) {
        $this.updatePageText(page);
    }

    /**
     * Moves both currentPage and the pager, and then updates the read style.
     */
    public static final void jumpToPage(ReadBookPdfActivity $this, int page) {
        $this.goToPage(page);
    }

    public static final void nextPage(ReadBookPdfActivity $this) {
        $this.goToNextPage();
    }

    public static final void prevPage(ReadBookPdfActivity $this) {
        $this.goToPrevPage();
    }

    public static final void showMenu(ReadBookPdfActivity $this) {
        $this.showMenuPopup();
    }

    public static final void setBackgroundTheme(ReadBookPdfActivity $this, int pos) {
        $this.applyBackground(pos);
    }

    public static final void hideNetworkError(ReadBookPdfActivity $this) {
        $this.showNetworkContent();
    }

    public static final void loadBook(ReadBookPdfActivity $this) {
        $this.loadBookInfo();
    }

    public static final void finishReading(ReadBookPdfActivity $this) {
        $this.finishReading();
    }

    public static final void onBackAction(ReadBookPdfActivity $this) {
        $this.onBackAction();
    }
}
