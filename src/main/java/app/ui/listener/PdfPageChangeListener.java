/*
 * Page-change listener for the PDF reader's ViewPager. Only selection is handled: it records the
 * page, updates the page number shown and passes the current page to the presenter's setReadStyle.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.pelritec.readbook.view.activity.ReadBookPdfActivity;

import org.jetbrains.annotations.NotNull;

public final class PdfPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ReadBookPdfActivity activity;

    public PdfPageChangeListener(@NotNull ReadBookPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // setReadStyle gets getCurrentPage, which is read after setCurrentPage has stored the new
        // position.
        ReadBookPdfActivity.setCurrentPage(activity, position);
        ReadBookPdfActivity.updatePageNumber(activity, position);
        ReadBookPdfActivity.getPresenter(activity).setReadStyle(ReadBookPdfActivity.getCurrentPage(activity));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
