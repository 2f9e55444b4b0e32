/*
 * Menu progress listener for the PDF reader popup. Each navigation action moves the page in
 * ReadBookPdfActivity, then reports a jump type to the activity's presenter. Back is only passed
 * on to the activity.
 */
package app.ui.listener;

import app.presenter.BookReadPdfPresenter;
import app.reader.exit.ReadPdfMenuPopup;
import com.pelritec.readbook.view.activity.ReadBookPdfActivity;

import org.jetbrains.annotations.NotNull;

public final class PdfControlListener implements ReadPdfMenuPopup.MenuProgressListener {
    private final ReadBookPdfActivity activity;

    public PdfControlListener(@NotNull ReadBookPdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(int newValue) {
        // The page moves first. The presenter is then told which kind of jump it was, using
        // progress, previous or next jump-type getters on the presenter's companion.
        ReadBookPdfActivity.jumpToPage(activity, newValue);
        ReadBookPdfActivity.getPresenter(activity).jumpToChapter(BookReadPdfPresenter.Companion.getProgressJumpType());
    }

    @Override
    public void onPreviousPage() {
        ReadBookPdfActivity.prevPage(activity);
        ReadBookPdfActivity.getPresenter(activity).jumpToChapter(BookReadPdfPresenter.Companion.getPrevJumpType());
    }

    @Override
    public void onBack() {
        // Unlike the page moves, back sends nothing to the presenter.
        ReadBookPdfActivity.onBackAction(activity);
    }

    @Override
    public void onNextPage() {
        ReadBookPdfActivity.nextPage(activity);
        ReadBookPdfActivity.getPresenter(activity).jumpToChapter(BookReadPdfPresenter.Companion.getNextJumpType());
    }
}
