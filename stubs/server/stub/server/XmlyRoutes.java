/*
 * Stand-in for the Ximalaya open API (not the real service): the operation columns, column
 * contents, banners, album track pages and tracks by id that the Ximalaya SDK stand-in
 * (CommonRequest, pointed here by the setting xmly.url) asks for, made from the audio albums of
 * StubData. Each track's play and download URL is its silent WAV under media/ on this server.
 */
package stub.server;

import static stub.server.StubServer.o;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import stub.server.StubData.Album;
import stub.server.StubData.Track;
import stub.server.StubServer.Req;

final class XmlyRoutes {
    private XmlyRoutes() {
    }

    /** Column id, title, album ids. */
    private static final Object[][] COLUMNS = {
            {1, "精品听书", new int[]{5001, 5002}},
            {2, "睡前故事", new int[]{5003}},
            {3, "猜你喜欢", new int[]{5002, 5003, 5001}}};

    static void register(StubServer s) {
        s.route("/openapi-gateway-app/", ex -> serve(new Req(s, ex)));
    }

    private static void serve(Req r) throws IOException {
        switch (r.path.substring("openapi-gateway-app/".length())) {
            case "operation/columns":
                List<Object> columns = new ArrayList<>();
                for (Object[] c : COLUMNS) {
                    columns.add(o("id", c[0], "title", c[1], "kind", "column", "content_type", 2,
                            "content_num", ((int[]) c[2]).length, "cover_url_large", r.url("img/column" + c[0] + ".png")));
                }
                r.json(o("current_page", 1, "total_count", columns.size(), "total_page", 1, "columns", columns));
                return;
            case "operation/browse_column_content":
                List<Object> albums = new ArrayList<>();
                for (Object[] c : COLUMNS) {
                    if (String.valueOf(c[0]).equals(r.str("id"))) {
                        for (int id : (int[]) c[2]) {
                            albums.add(album(r, StubData.album(id)));
                        }
                    }
                }
                Map<String, Object> page = StubServer.page(albums, r.num("page", 1), r.num("count", 20), false);
                r.json(o("content_type", 2, "current_page", page.get("current_page"), "total_count", albums.size(),
                        "total_page", page.get("last_page"), "values", page.get("data")));
                return;
            case "operation/banners":
                List<Object> banners = new ArrayList<>();
                for (Album a : StubData.ALBUMS) {
                    banners.add(o("id", a.id, "banner_content_id", a.id, "banner_content_title", a.title,
                            "banner_content_type", 2, "banner_title", a.title, "kind", "banner",
                            "banner_cover_url", r.url("img/album" + a.id + ".png")));
                }
                r.json(o("current_page", 1, "total_count", banners.size(), "total_page", 1, "banners", banners));
                return;
            case "albums/browse":
                Album a = StubData.album(r.num("album_id", -1));
                if (a == null) {
                    StubServer.send(r.ex, 404, "application/json", "{\"error_no\":604,\"error_desc\":\"album not found\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                List<Object> tracks = new ArrayList<>();
                for (Track t : a.tracks) {
                    tracks.add(track(r, t));
                }
                if ("desc".equals(r.str("sort"))) {
                    java.util.Collections.reverse(tracks);
                }
                Map<String, Object> p = StubServer.page(tracks, r.num("page", 1), r.num("count", 20), false);
                r.json(o("albumTitle", a.title, "albumIntro", a.intro, "coverUrlLarge", r.url("img/album" + a.id + ".png"),
                        "canDownload", true, "currentPage", p.get("current_page"), "totalPage", p.get("last_page"),
                        "tracks", p.get("data")));
                return;
            case "tracks/get_batch":
                List<Object> found = new ArrayList<>();
                List<String> ids = Arrays.asList(r.str("ids").split(","));
                for (Album al : StubData.ALBUMS) {
                    for (Track t : al.tracks) {
                        if (ids.contains(String.valueOf(t.id))) {
                            found.add(track(r, t));
                        }
                    }
                }
                r.json(o("tracks", found));
                return;
            default:
                StubServer.send(r.ex, 404, "text/plain", "no route".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> album(Req r, Album a) {
        String cover = r.url("img/album" + a.id + ".png");
        return o("id", a.id, "kind", "album", "album_title", a.title, "album_intro", a.intro, "album_tags", a.tags,
                "short_intro", a.intro, "play_count", a.plays, "include_track_count", a.tracks.length, "can_download", true,
                "cover_url", cover, "cover_url_large", cover, "cover_url_middle", cover, "cover_url_small", cover,
                "announcer", o("id", a.id, "kind", "user", "nickname", a.anchor, "avatar_url", r.url("img/anchor.png")));
    }

    private static Map<String, Object> track(Req r, Track t) {
        String url = r.url("media/" + t.id + ".wav");
        return o("dataId", t.id, "trackTitle", t.title, "duration", t.seconds, "playUrl", url, "downloadUrl", url,
                "downloadSize", 44 + t.seconds * 8000);
    }
}
