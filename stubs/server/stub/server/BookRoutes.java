/*
 * Stand-in backend, book side (not the real service): app config, the mall, book details,
 * catalogues and chapter text, search, categories, tags, ranks, last page, banners, version and
 * ad reports, each answer computed from StubData, the request and the user's state.
 */
package stub.server;

import static stub.server.StubServer.o;
import static stub.server.StubServer.page;
import static stub.server.StubServer.reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stub.server.StubData.Book;
import stub.server.StubServer.Req;

final class BookRoutes {
    private BookRoutes() {
    }

    /** The category entry of type "tag" (its rows are the categories carrying tags), and the book with a trailer. */
    static final int TAG_CATEGORY = 4;
    static final int VIDEO_BOOK = 1005;

    static void register(StubServer s) {
        s.api("GET", "api/config", BookRoutes::config);
        s.api("GET", "api/book", BookRoutes::detail);
        s.api("GET", "api/catalog", BookRoutes::catalog);
        s.api("GET", "api/chapter", BookRoutes::chapter);
        s.api("GET", "api/mall/", BookRoutes::mall);
        s.api("GET", "api/mallBooks", BookRoutes::mallBooks);
        s.api("GET", "api/pulllist", BookRoutes::pullList);
        s.api("GET", "api/slideshow/", BookRoutes::slides);
        s.api("GET", "api/category", BookRoutes::categories);
        s.api("POST", "api/catBooks", BookRoutes::catBooks);
        s.api("GET", "api/tag/books", BookRoutes::tagBooks);
        s.api("GET", "api/lookUp/hotWord", BookRoutes::hotWords);
        s.api("GET", "api/lookUp/recommend", BookRoutes::searchRecommend);
        s.api("POST", "api/booksearch", BookRoutes::search);
        s.api("GET", "api/rank/channel", BookRoutes::rankChannels);
        s.api("GET", "api/rank/", BookRoutes::rankNames);
        s.api("GET", "api/rankBook/", BookRoutes::rankBooks);
        s.api("GET", "api/lastpage", BookRoutes::lastPage);
        s.api("GET", "api/version/android", r -> reply(1, "", o("code", "1.1.3", "msg", "当前已是最新版本",
                "url", r.url("files/app.apk"), "platform", "android", "channel_id", r.ex.getRequestHeaders().getFirst("channel"))));
        s.api("GET", "api/xmkanshu", r -> reply(1, "", r.url("web/xmkanshu.html")));
        s.api("GET", "api/ulog", r -> reply(r.str("evt").isEmpty() ? 0 : 1, r.str("evt").isEmpty() ? "缺少事件" : "", null));
    }

    // ---- books as JSON ----

    static String cover(Req r, Book b) {
        return r.url("img/cover/" + b.id + ".png");
    }

    static int heat(Req r, Book b) {
        return b.heat + 100 * r.st.shelfCount(b.id);
    }

    /** The fields every book list bean reads (each bean takes the ones it declares). */
    static Map<String, Object> book(Req r, Book b) {
        return o("book_id", b.id, "book_title", b.title, "cover_img", cover(r, b), "count", String.valueOf(b.words()),
                "score", String.valueOf(b.score), "video", b.id == VIDEO_BOOK ? r.url("video/" + b.id + ".mp4") : "", "bk_abstract", b.intro, "recommend", b.intro,
                "serial_status", b.finished ? "完结" : "连载", "heatrate", String.valueOf(heat(r, b)),
                "book_type", b.type, "book_content", b.type == 2 ? r.url("files/" + b.id + ".pdf") : "", "tag", "",
                "author", o("author_name", b.author),
                "category", o("cat_l1_name", StubData.category(b.catL1()).name, "cat_l2_name", b.cat().name));
    }

    static List<Object> books(Req r, List<Book> list) {
        List<Object> out = new ArrayList<>();
        for (Book b : list) {
            out.add(book(r, b));
        }
        return out;
    }

    /** Books of a channel (0 for all), most read first. */
    static List<Book> popular(Req r, int channel) {
        List<Book> list = new ArrayList<>(channel == 0 ? StubData.BOOKS : StubData.booksIn(channel));
        list.sort(Comparator.comparingInt((Book b) -> heat(r, b)).reversed());
        return list;
    }

    static List<Book> ranked(Req r, StubData.Rank rank) {
        List<Book> list = popular(r, rank.channel);
        switch (rank.id % 100) {
            case 2:
                list.removeIf(b -> !b.finished);
                list.sort(Comparator.comparingDouble((Book b) -> b.score).reversed());
                break;
            case 3:
                list.sort(Comparator.comparing((Book b) -> b.updated).reversed());
                break;
            default:
                break;
        }
        return list;
    }

    // ---- calls ----

    static Object config(Req r) {
        // the reader's bottom slot is a banner, its in-chapter and chapter-end slots are feed ads
        Map<String, Object> banner = o("position", "reader", "type", "banner", "reader_bottom_status", "on", "ad_interval", 0);
        Map<String, Object> slot = o("position", "reader", "type", "feeds", "reader_bottom_status", "on", "ad_interval", 3);
        return o("code", 1, "msg", "", "cdn", r.base,
                "config", o("chapterPoints", "on", "inviteCode", "on", "lottery", "on", "points", "on", "xmlyAlbums", "on"),
                "positions", o("reader", o("End", List.of(slot), "Middle", List.of(slot), "Bottom", List.of(banner)),
                        "user_banner", List.of(o("position", "user_banner", "type", "banner", "reader_bottom_status", "on", "ad_interval", 0)),
                        "mall_feeds", List.of(o("position", "mall_feeds", "type", "feed", "reader_bottom_status", "on", "ad_interval", 4))));
    }

    static Object detail(Req r) {
        Book b = StubData.book(r.num("id", -1));
        if (b == null) {
            return o("code", "0", "msg", "书籍不存在或已下架");
        }
        Map<String, Object> d = book(r, b);
        int last = b.chapterCount();
        d.put("cp_notice", "本书由" + b.author + "授权发布");
        d.put("chapter", o("last_chapter_id", last, "new_chapter_id", last,
                "new_chapter_title", last > 0 ? b.chapterTitle(last) : "", "chapter_add_time", b.updated));
        StubData.Rank rank = StubData.rank(b.channel() * 100 + 1);
        d.put("rank", rank == null ? o("rank_id", 0, "rank_name", "", "rank_cat_id", 0, "rank_sort", 0)
                : o("rank_id", rank.id, "rank_name", rank.name, "rank_cat_id", rank.channel, "rank_sort", ranked(r, rank).indexOf(b) + 1));
        d.put("shelf", r.user().shelf.containsKey(b.id) ? "yes" : "no");
        d.put("shelf_rec_id", 0);
        List<Object> tags = new ArrayList<>();
        for (int t : b.tags) {
            StubData.Tag tag = StubData.tag(t);
            tags.add(o("id", tag.id, "name", tag.name, "type_id", tag.catId, "cat_id", TAG_CATEGORY, "status", "1", "sort", tag.id,
                    "operator", 0, "related_id", "", "createtime", b.updated, "updatetime", b.updated));
        }
        d.put("tags", tags);
        List<Object> rec = new ArrayList<>();
        for (Book o : popular(r, b.channel())) {
            if (o.id != b.id) {
                rec.add(o("book_id", o.id, "book_title", o.title, "cover_img", cover(r, o)));
            }
        }
        d.put("rec", rec);
        return o("code", "1", "msg", "", "data", d);
    }

    static Object catalog(Req r) {
        Book b = StubData.book(r.num("book_id", -1));
        if (b == null) {
            return reply(0, "该书已下架", null);
        }
        List<Object> list = new ArrayList<>();
        for (int n = 1; n <= b.chapterCount(); n++) {
            list.add(o("chapter", n, "title", b.chapterTitle(n), "type", "content", "volume", 1));
        }
        return reply(1, "", list);
    }

    /** One chapter's text; reading it moves the user's history to it. */
    static Object chapter(Req r) {
        Book b = StubData.book(r.num("book_id", -1));
        if (b == null) {
            return o("code", "BOOKOFF", "msg", "该书已下架");
        }
        int n = r.num("chapter", 1);
        if (n < 1 || n > b.chapterCount()) {
            return o("code", "0", "msg", "章节不存在");
        }
        StubState.User u = r.user();
        u.history.remove(b.id);
        u.history.put(b.id, n);
        u.historyTime.put(b.id, StubState.now());
        return o("code", "1", "msg", "", "data", o("book_id", b.id, "book_title", b.title,
                "shelf", u.shelf.containsKey(b.id) ? "yes" : "no",
                "chapter", o("chapter", n, "chapter_title", b.chapterTitle(n), "content", b.chapterText(n),
                        "pre_chapter", n > 1 ? n - 1 : 0, "next_chapter", n < b.chapterCount() ? n + 1 : 0)));
    }

    /** Mall tab 4 is the pick of all books, 1 and 2 the male and female channels, 3 the finished books. */
    static List<Book> mallBooksOf(Req r, int mall) {
        List<Book> list = popular(r, mall == 1 || mall == 2 ? mall : 0);
        if (mall == 3) {
            list.removeIf(b -> !b.finished);
        }
        return list;
    }

    /** Section k of mall m has the id m * 10 + k: 1 editors' picks, 2 ranks, 3 newest. */
    static List<Book> section(Req r, int id) {
        List<Book> list = mallBooksOf(r, id / 10);
        if (id % 10 == 3) {
            list.sort(Comparator.comparing((Book b) -> b.updated).reversed());
        }
        return list;
    }

    static Object mall(Req r) {
        int mall = r.tailNum();
        if (mall < 1 || mall > 4) {
            return reply(0, "没有这个书城频道", null);
        }
        List<Object> sections = new ArrayList<>();
        sections.add(o("mall_id", mall * 10 + 1, "mall_name", "主编推荐", "mall_type", "books", "sort", 1, "style", 1,
                "ranks", List.of(), "books", books(r, section(r, mall * 10 + 1))));
        List<Object> ranks = new ArrayList<>();
        for (StubData.Rank rank : StubData.RANKS) {
            if (rank.channel == mall || mall > 2 && rank.channel == 1) {
                ranks.add(o("rank_id", rank.id, "rank_name", rank.name, "rank_cat_id", rank.channel,
                        "books", books(r, ranked(r, rank))));
            }
        }
        sections.add(o("mall_id", mall * 10 + 2, "mall_name", "排行榜", "mall_type", "rank", "sort", 2, "style", 2,
                "ranks", ranks, "books", List.of()));
        sections.add(o("mall_id", mall * 10 + 3, "mall_name", "新书速递", "mall_type", "books", "sort", 3, "style", 3,
                "ranks", List.of(), "books", books(r, section(r, mall * 10 + 3))));
        if (mall == 4) {
            sections.add(o("mall_id", mall * 10 + 4, "mall_name", "视频看书", "mall_type", "video", "sort", 4, "style", 1,
                    "ranks", List.of(), "books", books(r, List.of(StubData.book(VIDEO_BOOK)))));
        }
        return reply(1, "", sections);
    }

    static Object mallBooks(Req r) {
        int id = r.num("mall_id", -1);
        if (id / 10 < 1 || id / 10 > 4) {
            return reply(0, "没有这个栏目", null);
        }
        return reply(1, "", page(books(r, section(r, id)), r.num("page", 1), r.num("pagesize", 10), false));
    }

    static Object pullList(Req r) {
        int mall = r.num("cat_id", 4);
        Map<String, Object> m = reply(1, "", page(books(r, mallBooksOf(r, mall)), r.num("page", 1), r.num("pagesize", 10), true));
        m.put("mall_name", "猜你喜欢");
        return m;
    }

    /** Banners: the mall tabs show their top books, the user and wallet pages show invitation and tasks. */
    static Object slides(Req r) {
        List<Object> list = new ArrayList<>();
        if (r.tail.startsWith("mall_")) {
            int mall = r.tail.length() > 5 ? r.tail.charAt(5) - '0' : 4;
            for (Book b : mallBooksOf(r, mall)) {
                if (list.size() < 3) {
                    list.add(o("type", "book", "src", cover(r, b), "target", String.valueOf(b.id), "bookId", String.valueOf(b.id),
                            "name", b.title));
                }
            }
        } else if (r.tail.equals("user") || r.tail.equals("wallet")) {
            list.add(o("type", "camp", "src", r.url("img/banner/invite.png"), "target", r.url("web/inviteFriends.html"),
                    "bookId", "", "name", "邀请好友"));
            list.add(o("type", "camp", "src", r.url("img/banner/rotate.png"), "target", r.url("web/rotate.html"),
                    "bookId", "", "name", "幸运转盘"));
        } else {
            return reply(0, "没有这个位置", null);
        }
        return reply(1, "", list);
    }

    /** Channels, each with its categories, their sub-categories and tags. */
    static Object categories(Req r) {
        List<Object> list = new ArrayList<>();
        List<Object> tagRows = new ArrayList<>();
        for (StubData.Category top : StubData.CATEGORIES) {
            if (top.parent != 0) {
                continue;
            }
            List<Object> cats = new ArrayList<>();
            for (StubData.Category c : StubData.CATEGORIES) {
                if (c.parent != top.id) {
                    continue;
                }
                List<Object> subs = new ArrayList<>();
                for (StubData.Category sub : StubData.CATEGORIES) {
                    if (sub.parent == c.id) {
                        subs.add(o("cat_id", sub.id, "cat_name", sub.name));
                    }
                }
                List<Object> tags = new ArrayList<>();
                for (StubData.Tag t : StubData.TAGS) {
                    if (t.catId == c.id) {
                        tags.add(o("tag_id", t.id, "tag_name", t.name));
                    }
                }
                String icon = r.url("img/cat/" + c.id + ".png");
                cats.add(o("cat_id", c.id, "cat_name", c.name, "img", icon, "icon", icon, "type_id", top.id,
                        "type_name", top.name, "subs", subs, "tags", tags));
                if (!tags.isEmpty()) {
                    tagRows.add(o("cat_id", c.id, "cat_name", c.name, "icon", icon, "type_id", c.id, "type_name", c.name, "tags", tags));
                }
            }
            list.add(o("cat_id", top.id, "cat_name", top.name, "type", "category", "subs", cats));
        }
        list.add(o("cat_id", TAG_CATEGORY, "cat_name", "标签", "type", "tag", "subs", tagRows));
        return reply(1, "", list);
    }

    static Object catBooks(Req r) {
        int l1 = r.num("cat_l1_id", -1);
        if (StubData.category(l1) == null) {
            return reply(0, "没有这个分类", null);
        }
        List<Book> list = popular(r, l1);
        int l2 = r.num("cat_l2_id", -1);
        String status = r.str("serial_status");
        int max = r.num("count_max", -1);
        int min = r.num("CountMix", -1);
        list.removeIf(b -> l2 != -1 && b.catL2 != l2 || status.equals("finish") && !b.finished
                || status.equals("updating") && b.finished || max != -1 && b.words() > max * 10000
                || min != -1 && b.words() < min * 10000);
        switch (r.str("sort_type")) {
            case "count":
                list.sort(Comparator.comparingInt(Book::words).reversed());
                break;
            case "collection":
                list.sort(Comparator.comparingInt((Book b) -> r.st.shelfCount(b.id)).reversed());
                break;
            case "update":
                list.sort(Comparator.comparing((Book b) -> b.updated).reversed());
                break;
            default:
                break;
        }
        return reply(1, "", page(books(r, list), r.num("page", 1), r.num("pagesize", 10), true));
    }

    static Object tagBooks(Req r) {
        int tag = r.num("tag_id", -1);
        if (StubData.tag(tag) == null) {
            return o("code", "0", "msg", "没有这个标签");
        }
        List<Book> list = popular(r, 0);
        list.removeIf(b -> java.util.Arrays.stream(b.tags).noneMatch(t -> t == tag));
        return o("code", "1", "msg", "", "data", page(books(r, list), r.num("page", 1), r.num("pagesize", 10), true));
    }

    /** Hot words, most searched first; the top one is the search box hint. */
    static Object hotWords(Req r) {
        List<String> words = new ArrayList<>(List.of(StubData.HOT_WORDS));
        words.sort(Comparator.comparingInt((String w) -> r.st.searches.getOrDefault(w, 0)).reversed());
        return o("code", 1, "msg", "", "key", words.get(0), "data", o("data", words));
    }

    static Object searchRecommend(Req r) {
        return reply(1, "", page(books(r, popular(r, 0)), r.num("page", 1), r.num("pagesize", 6), false));
    }

    /** Books whose title, author, category, tag or introduction holds the key. */
    static Object search(Req r) {
        String key = r.str("key").trim();
        if (key.isEmpty()) {
            return reply(0, "请输入搜索内容", null);
        }
        r.st.searches.merge(key, 1, Integer::sum);
        List<Book> found = new ArrayList<>();
        List<Book> others = new ArrayList<>();
        for (Book b : popular(r, 0)) {
            StringBuilder text = new StringBuilder(b.title + " " + b.author + " " + StubData.category(b.catL1()).name + " " + b.cat().name + " " + b.intro);
            for (int t : b.tags) {
                text.append(' ').append(StubData.tag(t).name);
            }
            (text.toString().contains(key) ? found : others).add(b);
        }
        Map<String, Object> m = reply(1, found.isEmpty() ? "没有找到相关书籍" : "",
                page(books(r, found), r.num("page", 1), r.num("pagesize", 10), true));
        m.put("recommend", page(books(r, others), 1, 6, true));
        return m;
    }

    static Object rankChannels(Req r) {
        List<Object> list = new ArrayList<>();
        for (StubData.Category c : StubData.CATEGORIES) {
            if (c.parent == 0) {
                list.add(o("id", c.id, "name", c.name));
            }
        }
        return reply(1, "", list);
    }

    static Object rankNames(Req r) {
        int channel = r.tailNum();
        List<Object> list = new ArrayList<>();
        for (StubData.Rank rank : StubData.RANKS) {
            if (rank.channel == channel) {
                list.add(o("id", rank.id, "name", rank.name));
            }
        }
        return list.isEmpty() ? reply(0, "该频道没有榜单", null) : reply(1, "", list);
    }

    static Object rankBooks(Req r) {
        StubData.Rank rank = StubData.rank(r.tailNum());
        if (rank == null) {
            return reply(0, "没有这个榜单", null);
        }
        return reply(1, "", books(r, ranked(r, rank)));
    }

    /** After the last chapter: other books of the same channel, with their first chapter. */
    static Object lastPage(Req r) {
        Book done = StubData.book(r.num("book_id", -1));
        if (done == null) {
            return reply(0, "书籍不存在", null);
        }
        List<Object> list = new ArrayList<>();
        for (Book b : popular(r, done.channel())) {
            if (b.id != done.id && b.type == 1) {
                Map<String, Object> m = book(r, b);
                m.put("shelf_count", String.valueOf(r.st.shelfCount(b.id)));
                m.put("chapter", o("chapter", 1, "content", b.chapterText(1)));
                list.add(m);
            }
        }
        return reply(1, "", list);
    }
}
