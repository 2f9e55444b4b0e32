/*
 * Handles the start-reading button on the book detail screen. After logging the click, it either
 * hands off to the activity's read interception or reconciles the saved reading history with the
 * start chapter index held by the activity. It then opens the reader with book data when that
 * index is -1 and book info exists. When an index is set, it asks the activity to read from that
 * chapter instead.
 */
package app.ui.listener;

import com.pelritec.readbook.view.activity.BookDetailActivity;

/**
 * 书详情开始阅读按钮点击 - 具体事务由 BookDetailActivity 实现
 */
public final class BookDetailReadClickListener implements android.view.View.OnClickListener {

    public final BookDetailActivity activity;

    public BookDetailReadClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        // The event is logged before the interception check, so intercepted clicks are counted
        // too.
        app.analytics.Analytics.EventTracker.getInstance(activity.getContext())
                .onEvent("detail_read_click");
        if (BookDetailActivity.shouldInterceptRead(activity)) {
            BookDetailActivity.interceptRead(activity);
            return;
        }
        // The index can only move forward, and only when history, a set start index and a
        // non-empty chapter list all exist. The history's chapter position is looked up in the
        // list, and that chapter's index replaces the start index only if it is larger. For
        // example, a start of 5 and a history chapter index of 8 gives 8, while a history index of
        // 3 leaves 5.
        if (BookDetailActivity.getReadHistory(activity) != null && BookDetailActivity.getStartChapterIndex(activity) != -1
                && BookDetailActivity.getChapterList(activity) != null) {
            java.util.List<com.pelritec.readbook.bean.ChapterListBean> list = BookDetailActivity.getChapterList(activity);
            if (list.size() > 0) {
                com.pelritec.readbook.bean.ReadHistoryBean history = BookDetailActivity.getReadHistory(activity);
                int dur = history.getDurChapter();
                java.util.List<com.pelritec.readbook.bean.ChapterListBean> list2 = BookDetailActivity.getChapterList(activity);
                int chapterCurrentIndex = list2.get(dur).getDurChapterIndex();
                if (chapterCurrentIndex > BookDetailActivity.getStartChapterIndex(activity)) {
                    BookDetailActivity.setStartChapterIndex(activity, chapterCurrentIndex);
                }
            }
        }
        // The reconciliation above runs only when the index is not -1, so it never changes which
        // branch is chosen here.
        if (BookDetailActivity.getBookInfo(activity) != null && BookDetailActivity.getStartChapterIndex(activity) == -1) {
            BookDetailActivity host = activity;
            android.content.Intent intent = new android.content.Intent(host.getContext(),
                    com.pelritec.readbook.view.activity.ReadBookActivity.class);
            // A book not on the shelf is passed as separate fields from the detail info, plus the
            // add-to-shelf flag; a shelf book is passed whole under key_book.
            if (BookDetailActivity.getShelfBook(activity) == null) {
                com.pelritec.readbook.bean.BookDeatilInfo.DataBean info = BookDetailActivity.getBookInfo(activity);
                intent.putExtra("tag_book_id", info.getBook_id());
                info = BookDetailActivity.getBookInfo(activity);
                intent.putExtra("tag_book_img", info.getCover_img());
                info = BookDetailActivity.getBookInfo(activity);
                intent.putExtra("tag_book_name", info.getBook_title());
                info = BookDetailActivity.getBookInfo(activity);
                com.pelritec.readbook.bean.BookDeatilInfo.DataBean.AuthorBean ab = info.getAuthor();
                String an = ab.getAuthor_name();
                intent.putExtra("tag_book_author", an);
                info = BookDetailActivity.getBookInfo(activity);
                String br = info.getBk_abstract();
                intent.putExtra("tag_book_des", br);
                intent.putExtra("tag_readbook_from", "detail");
                intent.putExtra("detail_add_shelf", BookDetailActivity.getAddShelfFlag(activity));
            } else {
                com.pelritec.readbook.bean.BookShelfBean bsb = BookDetailActivity.getShelfBook(activity);
                intent.putExtra("key_book", bsb);
                intent.putExtra("tag_readbook_from", "detail");
            }
            // Request code 13 lets the activity tell this reader's result apart in its result
            // handling.
            activity.startActivityForResult(intent, 13);
        } else if (BookDetailActivity.getStartChapterIndex(activity) != -1) {
            BookDetailActivity host = activity;
            int gc = BookDetailActivity.getStartChapterIndex(host);
            BookDetailActivity.readFromChapter(host, gc);
        }
    }
}
