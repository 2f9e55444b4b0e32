package app.bookshelf.ui;

import android.app.Activity;
import android.content.Intent;
import app.JobTest;
import com.pelritec.readbook.view.activity.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class ExploreScreensTest extends JobTest {
    static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
    }
    void run(Class<? extends Activity> c, Intent i) throws Exception {
        System.out.println("######## " + c.getSimpleName());
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            settle(2500);
            ExploreMallTest.dump(a.getWindow().getDecorView(), "");
            System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
    @Test public void xb() throws Exception { run(XiaoBianTuiJianActivity.class, new Intent().putExtra("tag_tuijian_activity", 41).putExtra("tag_tuijian_name", "主编推荐")); }
    @Test public void detail() throws Exception { run(BookDetailActivity.class, new Intent().putExtra("book_id", 1001)); }
    @Test public void search() throws Exception { run(SearchActivity.class, new Intent()); }
    @Test public void cat() throws Exception { run(BookCategoryActivity.class, new Intent()); }
    @Test public void mingxi() throws Exception { run(CategoryMingXiActivity.class, new Intent().putExtra("mingxi_id", 12).putExtra("mingxi_name", "都市")); }
    @Test public void tag() throws Exception { run(TagBooksActivity.class, new Intent().putExtra("tag_tuijian_activity", 3).putExtra("tag_tuijian_name", "温情")); }
    @Test public void rank() throws Exception { run(PaiHangBangActivity.class, new Intent()); }
}
