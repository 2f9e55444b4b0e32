package com.pelritec.readbook.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.JobTest;
import app.db.LocalPdfStore;
import app.util.AppUtils;
import app.util.FileUtils;
import com.pelritec.readbook.bean.LocalPdfBean;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J16: a PDF book opened from the shelf is downloaded and kept on the device. (The page itself is
 * not drawn under Robolectric: its PdfRenderer needs the platform's native PDF library.)
 */
public class ReadBookPdfActivityTest extends JobTest {
    static final String NAME = "读书笔记精选";

    static ReadBookPdfActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookPdfActivity.class).putExtra("tag_book_id", 1007)
                .putExtra("tag_book_url", url).putExtra("tag_book_name", NAME).putExtra("tag_readbook_from", "shelf");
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
}
