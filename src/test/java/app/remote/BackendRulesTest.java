package app.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.ads.AdFreeManager;
import app.remote.api.BookRepository;
import app.remote.api.BookRepository2;
import app.remote.api.CashRepository;
import app.remote.api.MallRepository;
import app.remote.api.UserRepository;
import app.remote.api.UserService;
import app.remote.api.VersionRepository;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.SharedPrefs;

import com.pelritec.readbook.bean.CashMingXiBean;
import com.pelritec.readbook.bean.ReadPdfBean;
import com.pelritec.readbook.bean.UserInfoBean;
import com.pelritec.readbook.dao.DbHelper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import stub.server.StubServer;

/** The repository rules the backend jobs rest on, against the stand-in server (backend.url). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendRulesTest {
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("backend.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("backend.url");
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdFreeManager.setInstance(null);
        DbHelper.instance = null;
    }

    @After
    public void tearDown() {
        System.setProperty("backend.url", server.baseUrl());
        if (DbHelper.instance != null) {
            DbHelper.instance.getmDaoSession().getDatabase().close();
            DbHelper.instance = null;
        }
    }

    /** The sources emit nothing on some failures: a missing reply fails the test instead of hanging it. */
    private static <T> T first(Observable<T> source) {
        return source.timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void failedOrNon200ReplyBecomesTheNetworkErrorBean() {
        server.route("/api/gain", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        CashMingXiBean non200 = first(new CashRepository(app).fetchCashDetail());
        assertEquals(0, non200.getCode());
        assertEquals("网络异常", non200.getMsg());

        System.setProperty("backend.url", "http://127.0.0.1:1/");
        CashMingXiBean failed = first(new CashRepository(app).fetchCashDetail());
        assertEquals(0, failed.getCode());
        assertEquals("网络异常", failed.getMsg());
    }

    @Test
    public void aFailedReplyEndsTheReaderAndMallWaitsWithTheErrorItem() {
        String[] paths = {"/api/chapter", "/api/catalog", "/api/mall"};
        for (String path : paths) {
            server.route(path, ex -> {
                ex.sendResponseHeaders(500, -1);
                ex.close();
            });
        }
        try {
            BookRepository books = new BookRepository(app);
            assertEquals("0", first(books.fetchChapterContents(7, 1001, 1)).get(7).getCode());
            assertEquals("2", first(books.fetchChapterList(1001)).get(0).getCode());
            MallRepository mall = new MallRepository(app);
            assertEquals(2, first(mall.getMallBooks(new HashMap<>())).getCode());
            assertEquals(2, first(mall.getMallInfo(1)).getCode());
        } finally {
            for (String path : paths) {
                server.route(path, null);
            }
        }
    }

    @Test
    public void headersCarryTheSavedCookieAndTheChannel() {
        SharedPrefs.putString(app, AppConfig.getChannelKey(), "test_channel");
        String phone = "13800000001";
        UserService users = new UserService(app);
        assertEquals(1, first(users.getVerifyCode(phone)).getCode());
        Map<String, String> login = new HashMap<>();
        login.put("phone", phone);
        login.put("proving", server.smsCode(phone));
        login.put("from", "phone");
        UserInfoBean me = first(users.register(login));
        assertEquals(1, me.getCode());

        // api/user knows the user only through the session cookie saved at login.
        assertEquals(me.getAccountName(), first(new UserRepository(app).getLoginUser()).getData().getAccount());
        // The stand-in echoes the channel header in the version reply.
        assertEquals("test_channel", first(new VersionRepository(app).getVersionUpdate()).getData().getChannel_id());
    }

    @Test
    public void resumedPdfDownloadAsksForTheRest() throws Exception {
        ReadPdfBean pdf = new ReadPdfBean();
        pdf.setId(1007);
        pdf.setUrl(server.baseUrl() + "files/1007.pdf");
        first(new BookRepository2(app).downloadPdf(pdf).filter(d -> d.isDownloadFinish()));
        File file = new File(FileUtils.INSTANCE.getPdfPath(app), AppUtils.INSTANCE.md5(pdf.getUrl()));
        byte[] whole = Files.readAllBytes(file.toPath());

        try (RandomAccessFile cut = new RandomAccessFile(file, "rw")) {
            cut.setLength(whole.length / 2);
        }
        first(new BookRepository2(app).downloadPdf(pdf).filter(d -> d.isDownloadFinish()));
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
    }
}
