package app.bookshelf.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.JobTest;
import app.res.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.pelritec.readbook.view.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class MallTingFragmentTest extends JobTest {
    @Test
    public void audioTabShowsColumns() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        main.findViewById(ViewIds.ll_bottom_bookmall).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TabLayout tabs = main.findViewById(ViewIds.tab_book_mall);
        System.out.println("tabs " + tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("tab " + tabs.getTabAt(i).getText());
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        ViewPager pager = main.findViewById(ViewIds.viewpager_book_mall);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        waitFor("columns", () -> {
            RecyclerView list = page.findViewById(ViewIds.rcv_mall_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
        });
        RecyclerView list = page.findViewById(ViewIds.rcv_mall_list);
        System.out.println("items " + list.getAdapter().getItemCount());
        System.out.println("last " + ((TextView) page.findViewById(ViewIds.tv_ting_last_book_name)).getText());
        page.findViewById(ViewIds.ll_mall_more).performClick();
        android.content.Intent more = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("more " + more + " " + more.getExtras());
        com.pelritec.readbook.view.activity.TingBooksMoreActivity m = Robolectric.buildActivity(com.pelritec.readbook.view.activity.TingBooksMoreActivity.class, more).setup().get();
        waitFor("more list", () -> m.adapter != null);
        RecyclerView rl = m.findViewById(ViewIds.rcv_tuijian_book_list);
        rl.measure(0,0); rl.layout(0,0,480,800);
        System.out.println("more items " + rl.getAdapter().getItemCount() + " kids " + rl.getChildCount() + " title " + ((TextView) m.findViewById(ViewIds.tv_tuijian_name)).getText());
        rl.getChildAt(0).performClick();
        System.out.println("detail " + org.robolectric.Shadows.shadowOf(m).getNextStartedActivity());
    }
}
