/*
 * Opens the chapter list from the reader and waits for a result under request code 11. It passes
 * night mode, whether the book's note url is ranked, the history bean, and whether the book is
 * self-owned or local. Menus are then hidden and the presenter is told so. Every exception,
 * including the explicit null throws, is caught and logged.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ads.BookRankManager;
import app.ads.TextSettings;
import app.util.AppLogger;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.view.activity.ChapterListActivity;
import com.pelritec.readbook.view.activity.ReadBookActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * 阅读界面点击目录图标
 */

public final class ChapterListClickListener implements View.OnClickListener {
    public final ReadBookActivity activity;

    public ChapterListClickListener(final ReadBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        try {
            ReadHistoryBean mHistoryBook = (
                    ReadBookActivity.getPresenter(activity).getBookHistoryBean());
            // With no history book, the chapter list is skipped but the menus are still hidden and
            // the presenter is still notified.
            if (mHistoryBook == null) {
                ReadBookActivity.hideMenus(activity);
                ReadBookActivity.getPresenter(activity).onMenuHidden();
                return;
            }
            Intent intent = new Intent(activity.getContext(), ChapterListActivity.class);
            TextSettings mTextSettings = ReadBookActivity.getTextSettings(activity);
            if (mTextSettings != null) {
                intent.putExtra("is_yewan_model", mTextSettings.isNightMode());
                BookRankManager.Companion companion = BookRankManager.Companion;

                Context context = activity.getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                BookRankManager rankManager = companion.getInstance(context);
                String noteUrl = mHistoryBook.getNoteUrl();
                Intrinsics.checkExpressionValueIsNotNull(noteUrl, "bookHistoryBean.noteUrl");
                intent.putExtra("is_below", rankManager.isChapterRanked(noteUrl));

                intent.putExtra("key_history_book", mHistoryBook);
                intent.putExtra("isself", (ReadBookActivity.isSelfBook(activity) || ReadBookActivity.isLocalBook(activity)));
                activity.startActivityForResult(intent, 11);
                // The opened flag is set only after startActivityForResult returns, so a failure
                // to start leaves the flag unchanged.
                ReadBookActivity.setChapterListOpened(activity, true);
                ReadBookActivity.hideMenus(activity);
                ReadBookActivity.getPresenter(activity).onMenuHidden();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }


    }


}
