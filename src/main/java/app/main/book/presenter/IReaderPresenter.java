package app.main.book.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelritec.readbook.bean.AdPositionBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.widget.contentview.BookContentView;

/**
 * The text reader's presenter as its screen uses it: book and chapter loading, reading time,
 * red packets, video ads, shelf and history, and event tracking.
 */
public interface IReaderPresenter {
    boolean isVideoAdLoaded(int type);

    void applyBrightness();

    int getRedPacketState();

    void trackChapterBar(int chapterId);

    void setRedPacketType(int type);

    long getTotalReadTime();

    ReadHistoryBean getReadHistory();

    void refreshRedPacket();

    void showReadProgress();

    void trackShareClick();

    void destroyBannerAd();

    void trackQuitPopupClick();

    String getBookTitle();

    void addToShelf();

    void trackBackClick();

    void restartReadTimer();

    AdPositionBean getAdPosition();

    String getChapterName(int chapterIndex);

    void detachView();

    void saveProgress(int chapterIndex, int chapterPage);

    void postChapterPoints(int chapter, long duration, boolean withPoints);

    void showSharePopup(Activity activity, ViewGroup viewGroup);

    void bindFeedAd(View view);

    void showBannerAd(ViewGroup viewGroup);

    void loadChapterContent(BookContentView bookContentView, long tag, int chapterIndex, int pageIndex);

    void showRedPacketDialog(int count, boolean flag);

    void trackPageTurnClick(int chapterId, boolean isPrev);

    void initAds(Activity activity);

    void initData(Intent intent);

    boolean isLoginUser();

    void prepareVideoAd(int type, boolean play);

    void stopReadTimer();

    void trackChapterClick(int chapterId);

    void recordReading(int type, int chapterIndex);

    void trackEvent(String eventType);

    void setPageLineCount(int count);

    void syncShelfToServer();

    int getBookId();

    void fetchChapterPoints();

    void onUserLeave();

    boolean isLastStage();

    void trackCatalogClick();

    void onChapterSelected(int chapterIndex);

    void trackNightModeClick(int type);

    void onExit();

    void trackMenuClick(int type);

    void openLastPage();

    int getChapterIndex();

    void removeMessage(int what);

    void onWatchVideoClick();

    boolean hasExtraPoints();
}
