package com.ralnevio.v4.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.ralnevio.database.ReportStore;
import com.ralnevio.engine.ChanceAdService;
import com.ralnevio.report.ReportManager;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stub.server.AdRoutes;
import stub.server.StubServer;

/** A report the ad server refuses (err -1) is kept as failed and goes out with the next batch. */
@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {

    private static void answer(StubServer server, String json) {
        server.route("/ad/core/url", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        });
    }

    @Test
    public void aRefusedReportIsSentAgainWithTheNextOne() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("ad.url", server.baseUrl() + "ad/");
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Application app = RuntimeEnvironment.getApplication();
            // the engine service opens the SDK's database, where the report queue lives
            Robolectric.buildService(ChanceAdService.class).create();
            ReportManager reports = ReportManager.getInstance(app);

            answer(server, "{\"result\":false,\"err\":-1}");
            reports.report("https://service.vendor.example/core/url?pkg=a&evt=31", "InstallationList");
            reports.worker.submit(() -> { }).get();
            assertEquals(0, AdRoutes.RECEIVED.stream().filter(r -> r.contains("/ad/core/cached")).count());

            answer(server, "{\"result\":true,\"err\":0}");
            reports.report("https://service.vendor.example/core/url?pkg=b&evt=31", "InstallationList");
            reports.worker.submit(() -> { }).get();
            assertEquals(1, AdRoutes.RECEIVED.stream().filter(r -> r.startsWith("POST /ad/core/cached")).count());
            assertTrue(new ReportStore().takeFailed().isEmpty());
        } finally {
            System.clearProperty("ad.url");
            server.stop();
        }
    }
}
