package app.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.JobTest;
import app.presenter.BookShelfPresenter;
import app.remote.api.UserRepository;
import com.pelritec.readbook.bean.UserBean;
import app.res.ViewIds;
import com.pelritec.readbook.view.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.AdRoutes;

/** The native (feed) ad among the books of the shelf. */
public class ShelfAdTest extends JobTest {

    @Before
    public void reset() {
        newDevice();
        AdRoutes.RECEIVED.clear();
        BookShelfPresenter.getAdList().clear();
        BookShelfPresenter.getAdMap().clear();
        BookShelfPresenter.getSelectedAdIds().clear();
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
    }

    /** The shelf shown again (the next start), once the ad asked for on the first showing has come. */
    static MainActivity shelfAgain() {
        BookShelfFragmentTest.addToServerShelf(1001);
        BookShelfFragmentTest.addToServerShelf(1005);
        BookShelfFragmentTest.openShelf();
        waitFor("the shelf's ad request", () -> List.copyOf(AdRoutes.RECEIVED).stream().anyMatch(r -> r.contains("adtype=21&") && r.contains("evt=1&")));
        idle(500);
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);
        return BookShelfFragmentTest.openShelf();
    }

    static View adCell(MainActivity main) {
        RecyclerView grid = main.findViewById(ViewIds.rcv_bookself_cover);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View ad = grid.getChildAt(i).findViewById(ViewIds.fl_bookself_book_ad);
            if (ad.getVisibility() == View.VISIBLE) {
                return ad;
            }
        }
        return null;
    }

    @Test
    public void theShelfShowsTheAdFirstAndATapOpensItsPage() {
        MainActivity main = shelfAgain();
        View ad = adCell(main);
        RecyclerView grid = main.findViewById(ViewIds.rcv_bookself_cover);
        assertSame(ad, grid.getChildAt(0).findViewById(ViewIds.fl_bookself_book_ad));
        assertEquals("广告", text(ad, ViewIds.tv_self_ad_title));
        assertEquals("[北境守夜人, 青石镇的灯]", BookShelfFragmentTest.titles(main).toString());

        ad.performClick();
        waitFor("the click report", () -> List.copyOf(AdRoutes.RECEIVED).stream().anyMatch(r -> r.contains("evt=10") && r.contains("adtype=21")));
        assertTrue(List.copyOf(AdRoutes.RECEIVED).stream().anyMatch(r -> r.contains("evt=4") && r.contains("placeid=YOUR_NATIVE_AD_SLOT_ID")));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "ad/click?adid=1", page.getDataString());
    }

    @Test
    public void anAdFreeUserSeesNoAdOnTheShelf() {
        shelfAgain();
        // the user's answer now carries an ad-free end in the future, as after an exchange in the points mall
        UserBean user = new UserBean();
        user.setData(new UserBean.DataBean());
        user.getData().setAd_free_end(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600_000)));
        new UserRepository(RuntimeEnvironment.getApplication()).saveAdFreeEnd(user);
        BookShelfFragment.Companion.setBookSelfPagerViewVisible(false);

        MainActivity main = BookShelfFragmentTest.openShelf();
        assertNull(adCell(main));
        assertEquals("[北境守夜人, 青石镇的灯]", BookShelfFragmentTest.titles(main).toString());
    }
}
