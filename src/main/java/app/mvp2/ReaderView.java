package app.mvp2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelritec.readbook.bean.AdPositionBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.widget.contentview.BookContentView;

import app.mvp.Presenter;

/**
 * Extends Presenter for the reading screen, which is tied to an Activity plus ad and page
 * ViewGroups. A BookContentView is bound together with a long start time and two ints, and page
 * navigation, page size and visible-page queries run through int indexes. Display settings cover
 * text size, line spacing, font colour, read mode and page animation. Top and bottom bars,
 * overlays and ad banners or popups are shown and hidden, and ad placement is read back as an
 * AdPositionBean.
 */
public interface ReaderView extends Presenter {
    void attachReaderAd(Activity activity, ViewGroup adContainer);
    void attachReaderActivity(Activity activity);
    void showReaderMenu();
    /**
     * The long start time given here is the same type as getReadTime's result and recordReadTime's
     * duration, so timing values move between these calls as long.
     */
    void bindContentView(BookContentView contentView, long startTime, int startChapterId, int currentPage);
    /**
     * Starting and stopping the read timer are separate calls, with no state flag passed, so the
     * implementer tracks whether a timer is running.
     */
    void startReadTimer();
    void stopReadTimer();
    void showTopBar();
    void hideTopBar();
    void showBottomBar();
    void loadCover();
    void retryLoad();
    /**
     * Ad banner visibility is switched by two no-argument calls, not by a boolean setter.
     */
    void hideAdBanner();
    void showAdBanner();
    boolean isPageVisible(int startChapterId);
    int  getCurrentPage();
    void setCurrentPage(int startChapterId);
    long getReadTime();
    void setPageRange(int startChapterId, int currentPage);
    void addOverlay(View overlayView);
    void attachPageContainer(ViewGroup pageContainer);
    boolean isReaderVisible();
    boolean canScrollPage();
    /**
     * This and the voice and night mode setters share one shape: an int mode plus a boolean in-use
     * flag, like PageTurnView's setter.
     */
    void setAutoScroll(int autoScrollMode, boolean isUsing);
    void setPageSize(int pageWidth, int pageHeight);
    void refreshPage();
    void setPageIndex(int pageIndex);
    int getVisiblePage();
    void setTextSize(int textSize);
    void setLineSpacing(int lineSpacing);
    void clearOverlay();
    void setReadMode(int readMode);
    void setFontColor(int fontColor);
    void resetReader();
    void setPageAnimation(int pageAnimation);
    void showAdPopup();
    void setVoiceEnabled(int voiceMode, boolean isUsing);
    void setNightMode(int nightMode, boolean isUsing);
    void disableScroll();
    void showPageTitle(String pageTitle);
    String getPageTitle();
    boolean isPageLoaded();
    /**
     * Page text is fetched by page index, while getPageTitle takes no index and returns the title
     * currently shown.
     */
    String getPageText(int currentPage);
    void handleReaderIntent(Intent readIntent);
    int getPageCount();
    void goToPage(int currentPage);
    ReadHistoryBean getReadRecord();
    /**
     * Takes a page index, a long read time such as getReadTime returns, and an in-use flag.
     */
    void recordReadTime(int currentPage, long readTime, boolean isUsing);
    AdPositionBean getAdPosition();
    void showLoadingPage();
    void closeReader();
}
