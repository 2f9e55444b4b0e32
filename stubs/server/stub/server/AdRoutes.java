/*
 * Plain stand-in for the ad SDK's ad server (an ad service, not rebuilt): under /ad/ (the setting
 * ad.url points the SDK's ad-server hosts here) it answers every ad request (core/url with evt 1 or
 * 15) with one plain ad: a placeholder image served here on loopback, a title and a click URL (the
 * HTML creative links it through the SDK's page bridge, coco://click, as an H5 page). Logs,
 * counters, install reports, app lists and stored reports (core/url, core/counter, core/applist,
 * core/cached) get the server's "taken" answer. Every request is noted in RECEIVED.
 */
package stub.server;

import static stub.server.StubServer.o;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import stub.server.StubServer.Req;

public final class AdRoutes {
    /** "METHOD path?query" of each request, in order. */
    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    /** When set, the ad's link leads to its app's download (an .apk) instead of its landing page. */
    public static volatile boolean apk;

    /** A 2x2 grey PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGM4AQYMEAoAQa4JYQOnncMAAAAASUVORK5CYII=");

    private AdRoutes() {
    }

    static void register(StubServer s) {
        s.route("/ad/", ex -> {
            RECEIVED.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            String path = ex.getRequestURI().getPath();
            String query = String.valueOf(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/ad/img/") || path.startsWith("/ad/video/")) {
                StubServer.send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("/ad/click")) {
                StubServer.send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><h3>广告</h3></body></html>".getBytes("UTF-8"));
            } else if (path.equals("/ad/core/url") && query.matches("(.*&)?evt=(1|15)(&.*)?")) {
                Req r = new Req(s, ex);
                r.json(answer(r));
            } else {
                // stored reports come gzip-encoded: taken as they are
                ex.getRequestBody().readAllBytes();
                StubServer.send(ex, 200, "application/json", "{\"result\":true,\"err\":0,\"ver\":1}".getBytes("UTF-8"));
            }
        });
    }

    /** The SDK page bridge's click link: the click is counted (evt 10), then the landing page opens as an H5 ad page. */
    private static String tap(String landing) {
        String h5 = apk ? landing.replace("click?adid=1", "app/1.apk")
                : "coco://openInteract?redirect=" + URLEncoder.encode(landing, StandardCharsets.UTF_8);
        return "coco://click?evt=10&clicktype=1&adid=1&durl=" + URLEncoder.encode(h5, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> answer(Req r) throws IOException {
        String img = r.url("ad/img/1.png");
        String click = r.url("ad/click?adid=1");
        Map<String, Object> item = o("type", "img", "adid", "1", "ad", "adid=1&placeid=" + r.str("placeid"),
                "title", "广告", "desc", "广告", "content", "广告",
                "clickurl", click, "curl", click, "lurl", click, "targettype", 2,
                "vimgurl", img, "himgurl", img, "bimgurl", img, "icon", img, "images", List.of(img), "size", "2x2",
                "body", "<html><body><a href=\"" + tap(click) + "\"><img src=\"" + img + "\"/></a></body></html>",
                "impmonurl", List.of(), "clkmonurl", List.of());
        if ("40".equals(r.str("adtype"))) {
            String video = r.url("ad/video/1.mp4");
            item.put("videoinfo", o("duration", 1, "vvideourl", video, "hvideourl", video, "videourl", video,
                    "verticalimg", img, "horizontalimg", img));
        }
        return o("result", true, "err", 0, "ver", 1, "size", "320x50", "minshowdur", 3, "minautoclosedur", 5,
                "plpd", 3600, "moninfo", List.of(), "datas", List.of(item));
    }
}
