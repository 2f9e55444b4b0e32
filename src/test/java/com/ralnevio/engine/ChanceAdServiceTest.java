package com.ralnevio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;

import app.JobTest;

import com.ralnevio.database.DatabaseManager;
import com.ralnevio.database.DownloadCompleteDao;
import com.ralnevio.database.DownloadDao;
import com.ralnevio.report.ReportManager;
import com.ralnevio.util.Utils;
import com.ralnevio.v4.connectivity.ConnectionMonitor;
import com.ralnevio.v4.install.ReceiverRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import stub.server.AdRoutes;

/** An ad's app, once downloaded, is installed: the SDK's engine service reports the install and opens the app. */
public class ChanceAdServiceTest extends JobTest {
    private ServiceController<ChanceAdService> engine;

    @Before
    public void freshEngine() {
        // the engine's singletons keep the first test's service and database
        DatabaseManager.getInstance().close();
        ReceiverRegistry.instance = null;
        ReportManager.instance = null;
        AdController.instance = null;
        ConnectionMonitor.instance = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AdRoutes.RECEIVED.clear();
    }

    @After
    public void stopEngine() {
        if (engine != null) {
            engine.destroy();
        }
    }

    /** The system installs this app and tells the apps so. */
    static void install(Application app, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
    }

    /** The engine's listeners of the network hear of a change once, not again at each broadcast of the same network. */
    @Test
    public void aListenerOfTheNetworkHearsOfEachChangeOnce() {
        Application app = RuntimeEnvironment.getApplication();
        engine = Robolectric.buildService(ChanceAdService.class).create();
        // heard as type/status: 0/0 none and off, 1/1 mobile and on
        List<String> heard = new ArrayList<>();
        ConnectionMonitor.getInstance(app).addListener((type, status) -> heard.add(type + "/" + status));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0/0", "1/1"), heard);
    }

    @Test
    public void theInstallOfAnAdsAppIsReportedAndTheAppOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ad client's bind starts the engine service, which opens the SDK's tables and listens for installs
        engine = Robolectric.buildService(ChanceAdService.class).create();
        // the ad's app as its finished download leaves it: the APK in the download folder, the record among the completed ones
        File apk = new File(Utils.getDownloadFolderPath(app), "game.apk");
        Files.write(apk.toPath(), new byte[] {1});
        DownloadData download = new DownloadData();
        download.url = server.baseUrl() + "ad/app/game.apk";
        download.file_name = "game.apk";
        download.file_path = apk.getParent();
        download.pkg_name = "com.example.game";
        download.adInfo = "adid=1&placeid=BANNER_AD_POSITION_ID";
        DownloadDao downloads = new DownloadDao();
        downloads.deleteById(downloads.insertDownload(download));

        install(app, "com.example.other");
        install(app, "com.example.game");
        waitFor("the install report", () -> List.copyOf(AdRoutes.RECEIVED).stream().anyMatch(r -> r.contains("pkg=com.example.game") && r.contains("evt=31")));
        waitFor("the app", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertNull(new DownloadCompleteDao().findByPackageName("com.example.game"));
        assertFalse(apk.exists());
        // an app that no ad brought is not reported
        assertTrue(List.copyOf(AdRoutes.RECEIVED).stream().noneMatch(r -> r.contains("com.example.other")));
    }
}
