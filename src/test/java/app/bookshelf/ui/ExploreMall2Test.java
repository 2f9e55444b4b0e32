package app.bookshelf.ui;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.JobTest;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreMall2Test extends JobTest {
    static void settle(long ms) throws Exception { ExploreScreensTest.settle(ms); }
    static void next(FragmentActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + i + " " + (i == null ? "" : i.getExtras()));
    }
    @Test
    public void explore() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        settle(300);
        main.findViewById(ViewIds.ll_bottom_bookmall).performClick();
        settle(3000);
        BookMallFragment mall = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof BookMallFragment) mall = (BookMallFragment) f;
        MallJingxuanFragment jx = (MallJingxuanFragment) mall.getChildFragmentManager().getFragments().get(0);
        System.out.println("ITEMS " + jx.mallItems.size());
        for (Object o : jx.mallItems) { com.pelritec.readbook.bean.BookMallInfo.DataBean d = (com.pelritec.readbook.bean.BookMallInfo.DataBean) o; System.out.println(" " + d.getMall_type() + " " + d.getMall_name() + " " + d.getSort() + " books=" + (d.getBooks()==null?0:d.getBooks().size())); }
        View root = jx.getView();
        root.findViewById(ViewIds.ll_mall_more).performClick(); next(main);
        root.findViewById(ViewIds.ll_item_mall_1_book).performClick(); next(main);
        root.findViewById(ViewIds.ll_mall_category).performClick(); next(main);
        root.findViewById(ViewIds.ll_mall_category_rank).performClick(); next(main);
        root.findViewById(ViewIds.ll_mall_member).performClick(); next(main);
        android.view.ViewGroup vp = root.findViewById(ViewIds.viewpager_lunbo);
        System.out.println("banner children " + vp.getChildCount());
        vp.getChildAt(0).performClick(); next(main);
        mall.getView().findViewById(ViewIds.iv_book_mall_search).performClick(); next(main);
        RecyclerView rv = root.findViewById(ViewIds.rcv_mall_list);
        rv.scrollToPosition(jx.mallAdapter.getItemCount() - 1);
        settle(3500);
        System.out.println("ITEMS after scroll " + jx.mallItems.size() + " hasMore=" + jx.hasMore);
        ExploreMallTest.dump(root, "");
    }
}
