package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.JobTest;
import app.db.LocalPdfStore;
import app.presenter.BookReadPdfPresenter;
import app.remote.api.UserRepository;
import app.res.ViewIds;
import app.util.AppUtils;
import app.util.FileUtils;
import com.pelritec.readbook.bean.LocalPdfBean;
import com.pelritec.readbook.widget.TouchViewPager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A PDF book opened from the shelf is downloaded, kept on the device and paged through. Its
 * PdfRenderer (native pdfium on a device) is ShadowPdfRenderer here.
 */
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class ReadBookPdfActivityTest extends JobTest {
    static final String NAME = "读书笔记精选";

    static ReadBookPdfActivity open(String url) {
        return open(url, 0);
    }

    static ReadBookPdfActivity open(String url, int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookPdfActivity.class).putExtra("tag_book_id", 1007)
                .putExtra("tag_book_url", url).putExtra("tag_book_position", page).putExtra("tag_book_name", NAME).putExtra("tag_readbook_from", "shelf");
        return Robolectric.buildActivity(ReadBookPdfActivity.class, intent).setup().get();
    }

    static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static File kept(String url) {
        return new File(FileUtils.INSTANCE.getPdfPath(RuntimeEnvironment.getApplication()), AppUtils.INSTANCE.md5(url));
    }

    @Test
    public void aPdfBookIsDownloadedAndKeptOnTheDevice() throws Exception {
        String url = server.baseUrl() + "files/1007.pdf";
        ReadBookPdfActivity pdf = open(url);
        LocalPdfStore store = LocalPdfStore.Companion.getInstance(pdf);
        byte[] whole = served(url);
        waitFor("the download", () -> kept(url).length() == whole.length && store.getById(1007) != null
                && store.getById(1007).getDownSuccTime() > 0);
        assertArrayEquals(whole, Files.readAllBytes(kept(url).toPath()));
        assertEquals(whole.length, store.getById(1007).getFileSize());
    }

    @Test
    public void anInterruptedDownloadGoesOnFromWhereItStopped() throws Exception {
        String url = server.baseUrl() + "files/1007.pdf";
        byte[] whole = served(url);
        kept(url).getParentFile().mkdirs();
        // the first part on the device, with a wrong byte the resumed download must not touch
        byte[] part = java.util.Arrays.copyOf(whole, 200);
        part[10] = '#';
        Files.write(kept(url).toPath(), part);
        LocalPdfBean record = new LocalPdfBean();
        record.setId("1007");
        record.setDownName(AppUtils.INSTANCE.md5(url));
        record.setFileSize(whole.length);
        LocalPdfStore.Companion.getInstance(RuntimeEnvironment.getApplication()).savePdf(record);
        open(url);
        waitFor("the rest", () -> kept(url).length() == whole.length);
        byte[] now = Files.readAllBytes(kept(url).toPath());
        assertEquals('#', now[10]);
        now[10] = whole[10];
        assertArrayEquals(whole, now);
    }

    /** From a notification only the book id is known: the book's details give the PDF's address. */
    @Test
    public void fromANotificationTheBooksDetailsGiveThePdf() throws Exception {
        String url = server.baseUrl() + "files/1007.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookPdfActivity.class).putExtra("tag_book_id", 1007)
                .putExtra("tag_readbook_from", "notifi");
        Robolectric.buildActivity(ReadBookPdfActivity.class, intent).setup();
        byte[] whole = served(url);
        waitFor("the download", () -> kept(url).length() == whole.length);
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    static void tap(View view, float x) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The downloaded book shows its pages; a tap on the right turns one on, the menu's bar jumps. */
    @Test
    public void theBookShowsItsPagesAndTheUserPagesOnAndJumps() throws Exception {
        // the download's progress and end come as one reused bean: let both arrive before paging
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        ReadBookPdfActivity pdf = open(server.baseUrl() + "files/1007.pdf");
        TextView page = pdf.findViewById(ViewIds.iv_readbook_pdf_page);
        assertEquals("1/3", page.getText().toString());
        TouchViewPager pager = pdf.findViewById(ViewIds.viewpager_pdf);
        assertEquals(3, pager.getAdapter().getCount());
        tap(pager, pager.getWidth() - 10);
        assertEquals("2/3", page.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        tap(pager, pager.getWidth() / 2f);
        PopupWindow menu = popup();
        View bar = menu.getContentView().findViewById(ViewIds.mhpb_menu_pdf_page);
        tap(bar, bar.getWidth() * 0.9f);
        assertEquals("3/3", page.getText().toString());
        assertEquals(2, pager.getCurrentItem());
    }

    /** A book opened at its last page: turning on opens the book's end screen, the page stays. */
    @Test
    public void pastTheLastPageTheBooksEndOpens() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        ReadBookPdfActivity pdf = open(server.baseUrl() + "files/1007.pdf", 3);
        TextView page = pdf.findViewById(ViewIds.iv_readbook_pdf_page);
        assertEquals("3/3", page.getText().toString());
        TouchViewPager pager = pdf.findViewById(ViewIds.viewpager_pdf);
        tap(pager, pager.getWidth() - 10);
        Intent end = shadowOf(pdf).getNextStartedActivity();
        assertEquals(LastPagerActivity.class.getName(), end.getComponent().getClassName());
        assertEquals(1007, end.getIntExtra("tag_book_id", 0));
        assertEquals("3/3", page.getText().toString());
        assertEquals(2, pager.getCurrentItem());
    }

    /** Logged in, the time on the book's pages is sent in 30 s blocks and earns points; a page counts up to 15 s. */
    @Test
    public void readingLoggedInEarnsPointsForTheTime() throws Exception {
        // time not yet sent is kept from one reader to the next
        for (String counted : new String[] {"pendingReadTime", "sessionReadTime"}) {
            java.lang.reflect.Field f = BookReadPdfPresenter.class.getDeclaredField(counted);
            f.setAccessible(true);
            f.setLong(null, 0);
        }
        login("13800000016");
        int before = new UserRepository(RuntimeEnvironment.getApplication()).getLoginUser().blockingFirst().getData().getPoints();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        ReadBookPdfActivity pdf = open(server.baseUrl() + "files/1007.pdf");
        TouchViewPager pager = pdf.findViewById(ViewIds.viewpager_pdf);
        idle(60000);
        assertEquals(before, new UserRepository(pdf).getLoginUser().blockingFirst().getData().getPoints());
        for (int i = 0; i < 6; i++) {
            tap(pager, i % 2 == 0 ? pager.getWidth() - 10 : 10);
            idle(10000);
        }
        waitFor("the points", () -> new UserRepository(pdf).getLoginUser().blockingFirst().getData().getPoints() > before);
    }

    /** The page's corner shows the battery's charge as a percentage of its scale. */
    @Test
    public void theBatteryIsShownInPercent() {
        ReadBookPdfActivity pdf = open(server.baseUrl() + "files/1007.pdf");
        pdf.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42", ((TextView) pdf.findViewById(ViewIds.tv_current_battery)).getText().toString());
    }
}
