package app.bookshelf.ui;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.JobTest;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExploreDetailTest extends JobTest {
    static void next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + i + " " + (i == null ? "" : i.getExtras()));
    }
    @Test
    public void detail() throws Exception {
        BookDetailActivity a = Robolectric.buildActivity(BookDetailActivity.class, new Intent().putExtra("book_id", 1001)).setup().get();
        ExploreScreensTest.settle(2500);
        System.out.println("shelf=" + a.inShelf + " chapters=" + (a.chapterList == null ? null : a.chapterList.size()) + " hist=" + a.readHistory + " start=" + a.startChapterIndex);
        a.findViewById(ViewIds.ll_book_detail_self).performClick();
        ExploreScreensTest.settle(2000);
        System.out.println("after add shelf=" + a.inShelf + " text=" + ((TextView) a.findViewById(ViewIds.tv_book_detail_add_self)).getText() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("server shelf " + server);
        a.findViewById(ViewIds.ll_book_detail_readbook).performClick(); next(a);
        a.findViewById(ViewIds.ll_book_detail_rank).performClick(); next(a);
        a.findViewById(ViewIds.ll_bookdetail_update_time).performClick(); ExploreScreensTest.settle(1000); next(a);
        androidx.recyclerview.widget.RecyclerView tags = a.findViewById(ViewIds.rcv_book_detail_tag);
        tags.getChildAt(0).performClick(); next(a);
        androidx.recyclerview.widget.RecyclerView rec = a.findViewById(ViewIds.rcv_book_detail_dajiakan);
        rec.getChildAt(0).performClick(); next(a);
        a.findViewById(ViewIds.ll_book_detail_share).performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup " + p + " showing=" + (p == null ? null : p.isShowing()));
        p.getContentView().findViewById(ViewIds.ll_share_copy_url).performClick();
        android.content.ClipboardManager cm = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        System.out.println("clip " + cm.getPrimaryClip() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        p.getContentView().findViewById(ViewIds.ll_share_qq).performClick(); ExploreScreensTest.settle(500);
        System.out.println("toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); next(a);
        p.getContentView().findViewById(ViewIds.ll_share_wechat).performClick(); ExploreScreensTest.settle(500);
        System.out.println("toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); next(a);
        // second detail with shelf -> remove
        a.findViewById(ViewIds.ll_book_detail_self).performClick();
        PopupWindow d = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("delete dialog " + d);
        ExploreMallTest.dump(d.getContentView(), "");
    }
}
