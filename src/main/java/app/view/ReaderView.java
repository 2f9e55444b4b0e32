/*
 * Callbacks a caller drives while a book is read: chapter title, author and book meta, page sizing
 * and offsets, menus, night mode, brightness and font size, reading progress and time, ads and
 * rewards, red packet state, shelf status, and errors. Two methods return values: the text Paint
 * and the current page index. A caller can use these to measure and split text with the view's own
 * drawing settings and to know where the reader is.
 */
package app.view;

import android.graphics.Paint;

import app.mvp.View2;

import com.pelritec.readbook.bean.AdBean;
import com.pelritec.readbook.bean.chapterPointsGetBean;

public interface ReaderView extends View2 {
        void showLoading();

        void showChapterTitle(String title);

        void showAuthor(String author);

        /**
         * Returned Paint is the view's own, so text sizes measured with it match what is drawn.
         */
        Paint getTextPaint();

        void setPageSize(int width, int height);

        void showChapterPoints(chapterPointsGetBean chapterPoints);

        void refreshPage();

        /**
         * Takes a position together with the page width and height so the offset can be worked out
         * for that page size.
         */
        void updatePageOffset(int position, int pageWidth, int pageHeight);

        void showBookMeta(String author, String chapter, String content);

        void saveProgress();

        void setNightMode(boolean nightMode);

        int getCurrentPageIndex();

        void setBrightness(int brightness);

        void setFontSize(int fontSize);

        void showAd(AdBean adBean);

        void hideAdView();

        void scrollToPosition(int position, int offset);

        void showMenu();

        void hideMenu();

        /**
         * Content paint is the same object getTextPaint returns, so both measure text alike.
         */
        default Paint getContentPaint() {
                return getTextPaint();
        }

        /**
         * Reports the chapter index, the total chapter count and the page index within the chapter
         * together.
         */
        void updateReadProgress(int chapterIndex, int chapterCount, int pageIndex);

        void showReadTaskReward(String points, int minutes);

        void setInShelf(boolean inShelf);

        void updateReadTime(int seconds);

        void onAdsClosed();

        void onChapterChanged(int chapterIndex);

        void showRedPacketState(int state, int chapters);

        void showBookInfo(String coverImg, String bookTitle, String bookAuthor);

        void showNetError();

        void showErrorMessage(String msg);

        void onFirstChapterLoaded();

        void scrollToCurrentChapter();

        void showMessage(String msg);

        void onAdFailed();

        void showAdReward(AdBean adBean);

        void showBannerAd();
}
