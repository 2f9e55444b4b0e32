/*
 * Stand-in backend, user side (not the real service): SMS codes, login and binding, the profile,
 * shelf, history, read time, chapter red packets, points, sign-in, tasks, the points mall, wallet,
 * withdrawals and invitations. Each answer is computed from the request and the user's state in
 * StubState; a device that has not logged in works on its guest user.
 */
package stub.server;

import static stub.server.StubServer.o;
import static stub.server.StubServer.page;
import static stub.server.StubServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stub.server.StubData.Book;
import stub.server.StubServer.Req;
import stub.server.StubState.Entry;
import stub.server.StubState.User;

final class UserRoutes {
    private UserRoutes() {
    }

    /** Chapters to read for one red packet, and packets a day. */
    static final int PACKET_CHAPTERS = 3;
    static final int PACKETS_A_DAY = 5;
    /** Points for each 30 s of reading, and the daily cap of those. */
    static final int POINTS_PER_30S = 2;
    static final int READ_POINTS_CAP = 200;
    /** Reward videos a day, and points for each. */
    static final int VIDEOS_A_DAY = 5;
    static final int VIDEO_POINTS = 30;
    /** What an invitation gives: the new user in points, the inviter in cents. */
    static final int INVITEE_POINTS = 200;
    static final int INVITER_CENTS = 100;

    static void register(StubServer s) {
        s.api("GET", "api/provingNum", UserRoutes::smsCode);
        s.api("POST", "api/login", r -> login(r, false));
        s.api("POST", "api/binding", r -> login(r, true));
        s.api("GET", "api/logout", UserRoutes::logout);
        s.api("GET", "api/user", UserRoutes::user);
        s.api("POST", "api/user", UserRoutes::updateUser);
        s.api("GET", "api/user/picture", UserRoutes::pictures);
        s.api("GET", "api/user/pref", r -> reply(1, "", String.valueOf(r.user().pref)));
        s.api("POST", "api/user/pref", UserRoutes::setPref);
        s.api("GET", "api/shelf", UserRoutes::shelf);
        s.api("POST", "api/shelf", UserRoutes::addShelf);
        s.api("POST", "api/shelf/rm", UserRoutes::removeShelf);
        s.api("POST", "api/shelfbatch", UserRoutes::shelfBatch);
        s.api("GET", "api/history", UserRoutes::history);
        s.api("POST", "api/clear", UserRoutes::clearHistory);
        s.api("POST", "api/read", UserRoutes::readTime);
        s.api("POST", "api/readBatch", UserRoutes::readBatch);
        s.api("GET", "api/readTask", UserRoutes::readTasks);
        s.api("GET", "api/chapterPoints", UserRoutes::packetInfo);
        s.api("POST", "api/chapterPoints", UserRoutes::packet);
        s.api("GET", "api/task", UserRoutes::tasks);
        s.api("GET", "api/signin", UserRoutes::signin);
        s.api("GET", "api/task/achieve", UserRoutes::achieve);
        s.api("POST", "api/ad", UserRoutes::videoWatched);
        s.api("GET", "api/points", UserRoutes::points);
        s.api("GET", "api/points/mall", UserRoutes::pointsMall);
        s.api("GET", "api/exchange", UserRoutes::exchangeTicket);
        s.api("GET", "api/wallet", UserRoutes::wallet);
        s.api("POST", "api/points", UserRoutes::pointsToCash);
        s.api("GET", "api/treasure", UserRoutes::treasure);
        s.api("POST", "api/cash", UserRoutes::withdraw);
        s.api("GET", "api/gain", UserRoutes::gains);
        s.api("GET", "api/withdraw", UserRoutes::withdrawals);
        s.api("GET", "api/points/withdraw", UserRoutes::pointWithdrawals);
        s.api("POST", "api/inviteCode", UserRoutes::invite);
        s.api("GET", "api/friends", UserRoutes::friends);
    }

    static Map<String, Object> needLogin() {
        return reply(-10, "请先登录", null);
    }

    static String yuan(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    // ---- account ----

    static Object smsCode(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return reply(0, "手机号格式不正确", null);
        }
        r.st.issueSms(phone);
        // a logged-in caller keeps its session (binding a phone comes after a login)
        r.setSession(r.login() != null ? r.sid : r.st.openSession(0));
        return reply(1, "验证码已发送", null);
    }

    /** Login finds or makes the user and opens a session; binding adds the account to the logged-in user. */
    static Object login(Req r, boolean binding) {
        String from = r.str("from");
        String key;
        switch (from) {
            case "phone":
                key = r.str("phone");
                if (!r.st.checkSms(key, r.str("proving"))) {
                    return reply(0, "验证码错误或已失效", null);
                }
                break;
            case "wx":
                key = r.str("openid");
                if (r.str("refresh_token").isEmpty()) {
                    return reply(0, "微信授权失败", null);
                }
                break;
            case "qq":
                key = r.str("openid");
                if (r.str("qq_access_token").isEmpty()) {
                    return reply(0, "QQ授权失败", null);
                }
                break;
            default:
                return reply(0, "不支持的登录方式", null);
        }
        if (key.isEmpty()) {
            return reply(0, "账号信息不完整", null);
        }
        User owner = r.st.findBy(from, key);
        User u;
        if (binding) {
            u = r.login();
            if (u == null) {
                return needLogin();
            }
            if (owner != null && owner != u) {
                return reply(0, "该账号已绑定其他用户", null);
            }
        } else {
            u = owner != null ? owner : r.st.newUser(false);
            r.setSession(r.st.openSession(u.id));
        }
        if (from.equals("phone")) {
            u.phone = key;
        } else if (from.equals("wx")) {
            u.wxOpenid = key;
        } else {
            u.qqOpenid = key;
        }
        return reply(1, binding ? "绑定成功" : "登录成功", o("phone", u.phone, "user_id", u.id, "only_id", u.onlyId,
                "sex", u.sex, "account", u.account, "account_id", String.valueOf(u.id), "picture", r.url(u.picture),
                "role_id", 1, "createtime", u.createtime, "pwd", "", "enkey", u.enkey,
                "binding", o("wx", !u.wxOpenid.isEmpty(), "qq", !u.qqOpenid.isEmpty(), "phone", !u.phone.isEmpty())));
    }

    static Object logout(Req r) {
        if (r.login() == null) {
            return reply(0, "未登录", null);
        }
        r.st.closeSession(r.sid);
        return reply(1, "已退出登录", null);
    }

    static Map<String, Object> userData(Req r, User u) {
        return o("user_id", u.id, "account", u.account, "ad_free", u.adFreeEnd.compareTo(StubState.today()) >= 0 ? "1" : "0",
                "ad_free_end", u.adFreeEnd, "points", u.points, "sign_in_time", u.lastSign,
                "to_points", String.valueOf(todayPoints(u)), "sign_in_points", String.valueOf(nextSignPoints(u)),
                "balance", yuan(u.balanceCents), "picture", r.url(u.picture), "sex", u.sex, "video_ad_time", 0,
                "pref", String.valueOf(u.pref), "video_ad", u.dailyCount("video") < VIDEOS_A_DAY,
                "read", u.readToday() / 60.0, "video_points", String.valueOf(VIDEO_POINTS), "only_id", u.onlyId,
                "wx_nickname", u.wxOpenid.isEmpty() ? "" : u.account, "qq_nickname", u.qqOpenid.isEmpty() ? "" : u.account,
                "sign_in", u.signedToday());
    }

    /** Points earned today. */
    static int todayPoints(User u) {
        int n = 0;
        for (Entry e : u.pointLog) {
            n += e.amount > 0 && e.time.startsWith(StubState.today()) ? e.amount : 0;
        }
        return n;
    }

    static Object user(Req r) {
        User u = r.login();
        return u == null ? needLogin() : reply(1, "", userData(r, u));
    }

    static Object updateUser(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        if (r.p.containsKey("picture")) {
            String pic = r.str("picture").replace(r.base, "");
            if (!List.of(StubData.AVATARS).contains(pic)) {
                return reply(0, "头像不存在", null);
            }
            u.picture = pic;
        } else if (r.p.containsKey("sex")) {
            String sex = r.str("sex");
            if (!sex.equals("男生") && !sex.equals("女生")) {
                return reply(0, "性别只能是男生或女生", null);
            }
            u.sex = sex;
        } else {
            String name = r.p.containsKey("nickname") ? r.str("nickname") : r.str("account");
            if (name.trim().isEmpty() || name.length() > 16) {
                return reply(0, "昵称需为1到16个字", null);
            }
            u.account = name.trim();
        }
        return reply(1, "修改成功", userData(r, u));
    }

    static Object pictures(Req r) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < StubData.AVATARS.length; i++) {
            list.add(o("id", i + 1, "path", r.url(StubData.AVATARS[i])));
        }
        return reply(1, "", list);
    }

    static Object setPref(Req r) {
        int cat = r.num("cat_id", -1);
        if (cat != 0 && (StubData.category(cat) == null || StubData.category(cat).parent != 0)) {
            return reply(0, "没有这个偏好", null);
        }
        r.user().pref = cat;
        return reply(1, "已保存", null);
    }

    // ---- shelf and history ----

    static Object shelf(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(u.shelf.keySet());
        java.util.Collections.reverse(ids);
        for (int id : ids) {
            Book b = StubData.book(id);
            Map<String, Object> m = BookRoutes.book(r, b);
            int last = b.chapterCount();
            int read = u.history.getOrDefault(id, 0);
            m.put("update_time", b.updated);
            m.put("last_chapter_time", b.updated);
            m.put("chapter", o("new_chapter_id", last, "new_chapter_title", last > 0 ? b.chapterTitle(last) : "",
                    "last_chapter_id", read, "last_chapter_title", read > 0 ? b.chapterTitle(read) : ""));
            list.add(m);
        }
        Map<String, Object> data = page(list, r.num("page", 1), r.num("pagesize", 10), true);
        List<Book> others = BookRoutes.popular(r, u.pref);
        others.removeIf(b -> u.shelf.containsKey(b.id));
        data.put("recData", list.isEmpty() ? BookRoutes.books(r, others.subList(0, Math.min(3, others.size()))) : List.of());
        Map<String, Object> m = reply(1, "", data);
        m.put("rec", page(BookRoutes.books(r, others), 1, 6, true));
        if (!others.isEmpty()) {
            Map<String, Object> top = BookRoutes.book(r, others.get(0));
            top.put("rec_msg", "今日推荐：" + others.get(0).title);
            m.put("top", top);
        }
        return m;
    }

    static Object addShelf(Req r) {
        Book b = StubData.book(r.num("book_id", -1));
        if (b == null) {
            return reply(0, "书籍不存在", null);
        }
        User u = r.user();
        if (u.shelf.containsKey(b.id)) {
            return reply(1, "已在书架中", null);
        }
        u.shelf.put(b.id, System.currentTimeMillis());
        return reply(1, "已加入书架", null);
    }

    static Object removeShelf(Req r) {
        User u = r.user();
        return u.shelf.remove(r.num("book_id", -1)) != null ? reply(1, "已移出书架", null) : reply(0, "书架中没有这本书", null);
    }

    /** The app's whole local shelf after login: "12|34"; unknown ids are left out. */
    static Object shelfBatch(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        int added = 0;
        for (String id : r.str("book_ids").split("\\|")) {
            try {
                int n = Integer.parseInt(id.trim());
                if (StubData.book(n) != null && !u.shelf.containsKey(n)) {
                    u.shelf.put(n, System.currentTimeMillis());
                    added++;
                }
            } catch (NumberFormatException ignored) {
                // an empty or odd entry is skipped
            }
        }
        return reply(1, "同步" + added + "本", null);
    }

    static Object history(Req r) {
        User u = r.user();
        List<Integer> ids = new ArrayList<>(u.history.keySet());
        java.util.Collections.reverse(ids);
        List<Object> list = new ArrayList<>();
        for (int id : ids) {
            Book b = StubData.book(id);
            list.add(o("book_id", b.id, "book_title", b.title, "cover_img", BookRoutes.cover(r, b), "author_name", b.author,
                    "book_content", b.type == 2 ? r.url("files/" + b.id + ".pdf") : u.history.get(id) > 0 ? b.chapterTitle(u.history.get(id)) : "",
                    "book_type", b.type, "readtime", u.historyTime.getOrDefault(id, ""), "shelf", u.shelf.containsKey(id) ? "yes" : "no"));
        }
        return reply(1, "", list);
    }

    /** book_ids "12|34" clears those books, empty clears all. */
    static Object clearHistory(Req r) {
        User u = r.user();
        String ids = r.str("book_ids").trim();
        if (ids.isEmpty()) {
            u.history.clear();
        } else {
            for (String id : ids.split("\\|")) {
                try {
                    u.history.remove(Integer.parseInt(id.trim()));
                } catch (NumberFormatException ignored) {
                    // skipped
                }
            }
        }
        return reply(1, "已清空", null);
    }

    // ---- reading rewards ----

    /** Adds reading time; each 30 s gives points up to the daily cap. */
    static int addReading(User u, Book b, int chapter, int seconds) {
        String day = StubState.today();
        int bookId = b.id;
        u.readSeconds.merge(day, seconds, Integer::sum);
        if (chapter > 0 && chapter <= b.chapterCount() || b.type == 2) {
            u.history.remove(bookId);
            u.history.put(bookId, chapter);
            u.historyTime.put(bookId, StubState.now());
        }
        int earned = Math.min(seconds / 30 * POINTS_PER_30S, READ_POINTS_CAP - u.dailyCount("readPoints"));
        if (earned > 0) {
            u.daily.merge(day + "|readPoints", earned, Integer::sum);
            u.addPoints(earned, "read", "阅读奖励");
        }
        return Math.max(earned, 0);
    }

    static Object readTime(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        Book b = StubData.book(r.num("book_id", -1));
        int seconds = r.num("duration", 0);
        if (b == null || seconds <= 0 || seconds > 3600) {
            return reply(0, "阅读记录无效", null);
        }
        int earned = addReading(u, b, r.num("chapter", 0), seconds);
        Map<String, Object> next = nextReadTask(u);
        Map<String, Object> m = reply(1, "", earned);
        m.put("readTask", next == null ? -1 : next.get("task_id"));
        m.put("duration", u.readToday());
        return m;
    }

    /** Reading done before login, sent as a JSON array once the user logs in. */
    static Object readBatch(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        JsonArray data;
        try {
            data = StubServer.GSON.fromJson(r.str("data"), JsonArray.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) {
            return reply(0, "数据格式错误", null);
        }
        int points = 0;
        for (JsonElement e : data) {
            JsonObject rec = e.getAsJsonObject();
            Book b = rec.has("book_id") ? StubData.book(rec.get("book_id").getAsInt()) : null;
            if (b != null && rec.has("duration")) {
                points += addReading(u, b, rec.has("chapter") ? rec.get("chapter").getAsInt() : 0,
                        (int) Math.min(3600, rec.get("duration").getAsLong()));
            }
        }
        return reply(1, "已同步，获得" + points + "海豆", null);
    }

    static List<Object> readTaskList(User u) {
        List<Object> list = new ArrayList<>();
        for (int[] a : StubData.READ_AWARDS) {
            String type = "read" + a[0];
            list.add(o("task_id", 20, "type", type, "award_time", a[0] * 60, "points", String.valueOf(a[1]),
                    "achived", u.achieved.contains(StubState.today() + "|" + type)));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> nextReadTask(User u) {
        for (Object t : readTaskList(u)) {
            if (!(Boolean) ((Map<String, Object>) t).get("achived")) {
                return (Map<String, Object>) t;
            }
        }
        return null;
    }

    static Object readTasks(Req r) {
        User u = r.login();
        return u == null ? needLogin() : reply(1, "", readTaskList(u));
    }

    /** Where the user stands with today's red packets: chapters still to read, points ready (-1 when all taken). */
    static Map<String, Object> packetState(User u) {
        int got = u.dailyCount("packet");
        int read = u.dailyCount("packetChapters");
        int last = got >= PACKETS_A_DAY - 1 ? 1 : 0;
        if (got >= PACKETS_A_DAY) {
            return o("chapters", 0, "points", -1, "last_stage", 1);
        }
        return o("chapters", Math.max(0, PACKET_CHAPTERS - read), "points", read >= PACKET_CHAPTERS ? packetPoints(u) : 0,
                "last_stage", last);
    }

    static int packetPoints(User u) {
        return 20 + 10 * u.dailyCount("packet");
    }

    static Object packetInfo(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        return u.dailyCount("packet") >= PACKETS_A_DAY ? reply(0, "今日红包已领完", o("points", 0))
                : reply(1, "", o("points", packetPoints(u)));
    }

    /** Each chapter read counts toward a red packet; with points=1 a ready packet is taken. */
    static Object packet(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        if (StubData.book(r.num("book_id", -1)) == null) {
            return reply(0, "书籍不存在", null);
        }
        Map<String, Object> st = packetState(u);
        int ready = (Integer) st.get("points");
        if (ready < 0) {
            return reply(1, "今日红包已领完", st);
        }
        if (r.str("points").equals("1")) {
            if (ready == 0) {
                return reply(0, "还需阅读" + st.get("chapters") + "章", st);
            }
            u.addPoints(ready, "packet", "章节红包");
            u.countDaily("packet");
            u.daily.put(StubState.today() + "|packetChapters", 0);
            return reply(1, "获得" + ready + "海豆", packetState(u));
        }
        if (ready == 0 && r.num("duration", 0) > 0) {
            u.countDaily("packetChapters");
        }
        return reply(1, "", packetState(u));
    }

    // ---- tasks and sign-in ----

    static int nextSignPoints(User u) {
        int streak = u.signedToday() ? u.signStreak : continuing(u) ? u.signStreak + 1 : 1;
        return StubData.SIGN_POINTS[(streak - 1) % StubData.SIGN_POINTS.length];
    }

    static boolean continuing(User u) {
        return java.time.LocalDate.now().minusDays(1).toString().equals(u.lastSign);
    }

    static List<Object> signList(User u) {
        int done = u.signedToday() ? u.signStreak : continuing(u) ? u.signStreak : 0;
        int weekStart = done == 0 ? 0 : (u.signedToday() ? done - 1 : done) / 7 * 7;
        List<Object> list = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            int day = weekStart + d;
            list.add(o("day", d, "points", StubData.SIGN_POINTS[(day - 1) % 7],
                    "today", u.signedToday() ? day == done : day == done + 1, "continuous", day <= done));
        }
        return list;
    }

    static Object tasks(Req r) {
        User u = r.login();
        User who = u != null ? u : r.user();
        List<Object> daily = new ArrayList<>();
        List<Object> rules = new ArrayList<>();
        for (int[] a : StubData.READ_AWARDS) {
            rules.add(o("achived", who.achieved.contains(StubState.today() + "|read" + a[0]), "award_time", String.valueOf(a[0]),
                    "points", String.valueOf(a[1])));
        }
        daily.add(o("award_type", "points", "num", StubData.READ_AWARDS.length, "points", String.valueOf(StubData.READ_AWARDS[0][1]),
                "content", "今日已读" + who.readToday() / 60 + "分钟", "type", "dailyread", "name", "每日阅读", "period", "day",
                "achived_num", StubData.READ_AWARDS.length - countOpenReadTasks(who), "award_rule", rules));
        daily.add(o("award_type", "points", "num", VIDEOS_A_DAY, "points", String.valueOf(VIDEO_POINTS), "content", "观看完整视频",
                "type", "video", "name", "看视频领海豆", "period", "day", "achived_num", who.dailyCount("video"), "award_rule", List.of()));
        daily.add(o("award_type", "cash", "num", -1, "points", yuan(INVITER_CENTS), "content", "好友填写你的邀请码",
                "type", "invitation", "name", "邀请好友", "period", "day", "achived_num", who.friends.size(), "award_rule", List.of()));
        List<Object> newcomer = new ArrayList<>();
        if (!who.achieved.contains("signup")) {
            newcomer.add(o("points", "100", "num", 1, "content", "登录即可领取", "type", "signup", "name", "新人登录",
                    "period", "once", "achived_num", u != null ? 1 : 0, "award_type", "points"));
        }
        if (!who.achieved.contains("firstread")) {
            newcomer.add(o("points", "50", "num", 1, "content", "阅读任意一本书", "type", "firstread", "name", "首次阅读",
                    "period", "once", "achived_num", who.history.isEmpty() ? 0 : 1, "award_type", "points"));
        }
        Map<String, Object> data = o("login", u != null, "sign_in_days", who.signedToday() || continuing(who) ? who.signStreak : 0,
                "points", who.points, "sign_ft", who.signedToday(), "sign_ft_text", who.signedToday() ? "今日已签到" : "签到领海豆",
                "read", who.readToday() / 60.0, "daily", daily,
                "banner", List.of(o("src", r.url("img/banner/invite.png"), "type", "web", "target", r.url("web/inviteFriends.html"))),
                "sign_in", signList(who), "newcomer", newcomer);
        return reply(1, "", data);
    }

    static int countOpenReadTasks(User u) {
        int n = 0;
        for (int[] a : StubData.READ_AWARDS) {
            if (!u.achieved.contains(StubState.today() + "|read" + a[0])) {
                n++;
            }
        }
        return n;
    }

    static Object signin(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        if (u.signedToday()) {
            return reply(0, "今日已签到", null);
        }
        int points = nextSignPoints(u);
        u.signStreak = continuing(u) ? u.signStreak + 1 : 1;
        u.lastSign = StubState.today();
        u.addPoints(points, "sign", "签到奖励");
        return o("code", 1, "msg", "签到成功", "days", u.signStreak, "points", points);
    }

    /** Claims a task reward: newcomer tasks once, read-time tasks once a day when read long enough. */
    static Object achieve(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        String type = r.str("type");
        if (type.equals("signup") || type.equals("firstread")) {
            if (u.achieved.contains(type)) {
                return reply(0, "奖励已领取", null);
            }
            if (type.equals("firstread") && u.history.isEmpty()) {
                return reply(0, "还没有阅读记录", null);
            }
            u.achieved.add(type);
            int points = type.equals("signup") ? 100 : 50;
            u.addPoints(points, type, type.equals("signup") ? "新人登录奖励" : "首次阅读奖励");
            return reply(1, "获得" + points + "海豆", null);
        }
        for (int[] a : StubData.READ_AWARDS) {
            if (type.equals("read" + a[0])) {
                String key = StubState.today() + "|" + type;
                if (u.achieved.contains(key)) {
                    return reply(0, "今日已领取", null);
                }
                if (u.readToday() < a[0] * 60) {
                    return reply(0, "阅读时间不足" + a[0] + "分钟", null);
                }
                u.achieved.add(key);
                u.addPoints(a[1], "readtask", "阅读" + a[0] + "分钟奖励");
                return reply(1, "获得" + a[1] + "海豆", null);
            }
        }
        return reply(0, "没有这个任务", null);
    }

    /**
     * A reward video of this type was watched to the end: "adVideo" gives half an hour without
     * ads, the others points (the daily "video" task, red packet, chapter end, sign-in double);
     * each type counts up to VIDEOS_A_DAY a day.
     */
    static Object videoWatched(Req r) {
        String type = r.str("type");
        if (type.isEmpty()) {
            return reply(0, "缺少广告类型", null);
        }
        User u = r.user();
        if (u.dailyCount("ad|" + type) >= VIDEOS_A_DAY) {
            return reply(0, "今日视频次数已用完", null);
        }
        u.countDaily("ad|" + type);
        int points = 0;
        int adFree = 0;
        switch (type) {
            case "adVideo":
                adFree = 1800;
                break;
            case "video":
                points = VIDEO_POINTS;
                u.countDaily("video");
                break;
            case "chapterPointsVideo":
                points = packetPoints(u);
                break;
            case "pointsWithdrawVideo":
                break;
            default:
                points = u.signedToday() ? StubData.SIGN_POINTS[(u.signStreak - 1) % 7] : 10;
                break;
        }
        if (r.login() == null) {
            points = 0;
        } else if (points > 0) {
            u.addPoints(points, "video", "观看视频奖励");
        }
        return o("code", 1, "msg", "", "reqUrl", r.url("web/ad.html?type=" + type),
                "data", o("points", String.valueOf(points), "adFree", adFree));
    }

    // ---- points, mall, wallet ----

    static Object points(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        int total = 0;
        for (Entry e : u.pointLog) {
            total += Math.max(0, e.amount);
        }
        return reply(1, "", o("points", u.points, "exchange", yuan(u.points / 10), "today", todayPoints(u), "total", total,
                "detail", page(pointList(u), r.num("page", 1), r.num("pagesize", 10), true)));
    }

    static List<Object> pointList(User u) {
        List<Object> list = new ArrayList<>();
        for (Entry e : u.pointLog) {
            list.add(o("type", e.type, "time", e.time, "points", String.valueOf(e.amount), "description", e.text));
        }
        return list;
    }

    static Object pointsMall(Req r) {
        User u = r.login();
        List<Object> tickets = new ArrayList<>();
        for (Object[] t : StubData.TICKETS) {
            tickets.add(o("id", t[0], "name", t[1], "content", t[3] + "天内阅读不显示广告", "points", t[2] + "嗨豆"));
        }
        return reply(1, "", o("points", u == null ? 0 : u.points, "tickets", tickets));
    }

    static Object exchangeTicket(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        int id = r.num("ticket_id", -1);
        for (Object[] t : StubData.TICKETS) {
            if ((Integer) t[0] == id) {
                int price = (Integer) t[2];
                if (u.points < price) {
                    return reply(0, "海豆不足", null);
                }
                java.time.LocalDate from = u.adFreeEnd.compareTo(StubState.today()) >= 0
                        ? java.time.LocalDate.parse(u.adFreeEnd) : java.time.LocalDate.now().minusDays(1);
                u.adFreeEnd = from.plusDays((Integer) t[3]).toString();
                u.addPoints(-price, "exchange", "兑换" + t[1]);
                u.pointWithdrawals.add(0, new Entry("ticket", price, "兑换" + t[1], "已到账"));
                return reply(1, "兑换成功", "兑换成功，免广告至" + u.adFreeEnd);
            }
        }
        return reply(0, "没有这个兑换项", null);
    }

    static Object wallet(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        int total = 0;
        for (Entry e : u.pointLog) {
            total += Math.max(0, e.amount);
        }
        List<Object> options = new ArrayList<>();
        for (int[] e : StubData.EXCHANGES) {
            options.add(o("id", String.valueOf(e[0]), "amount", e[2] / 10, "msg", e[0] == 1 ? "今日阅读满10分钟可提" : "",
                    "content", e[1] + "海豆", "points", e[1] + "海豆"));
        }
        return reply(1, "", o("points", u.points, "today", todayPoints(u), "total", total,
                "rule", "每1000海豆可提现1元，每天可提现一次，需绑定微信", "withdraw", options));
    }

    /** The refusal of a withdrawal: the message and what the app should offer next. */
    static Map<String, Object> refuse(String msg, String target) {
        return o("code", 0, "msg", msg, "target", target);
    }

    /**
     * A points withdrawal by option id: needs WeChat bound, a reward video watched today, the
     * first option ten minutes of reading today, enough points, and one withdrawal a day.
     */
    static Object pointsToCash(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        int id = r.num("id", -1);
        for (int[] e : StubData.EXCHANGES) {
            if (e[0] != id) {
                continue;
            }
            if (u.wxOpenid.isEmpty()) {
                return refuse("提现需先绑定微信", "wechatBinding");
            }
            if (u.dailyCount("pointsWithdraw") > 0) {
                return refuse("今日已提现，请明天再来", "timeLimitExceeded");
            }
            if (e[0] == 1 && u.readToday() < 600) {
                return refuse("今日阅读满10分钟才可提现", "noEnoughReadtime");
            }
            if (u.points < e[1]) {
                return refuse("海豆不足", "noEnoughMoney");
            }
            if (u.dailyCount("ad|pointsWithdrawVideo") == 0) {
                return refuse("观看一段视频即可提现", "video");
            }
            u.countDaily("pointsWithdraw");
            u.addPoints(-e[1], "withdraw", "海豆提现");
            u.pointWithdrawals.add(0, new Entry("withdraw", e[1], "提现" + yuan(e[2] * 10) + "元", "审核中"));
            return o("code", 1, "msg", "提现申请已提交", "target", "cashSuccess");
        }
        return refuse("没有这个提现项", "");
    }

    static Object treasure(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        List<Object> options = new ArrayList<>();
        for (int a : StubData.WITHDRAW_AMOUNTS) {
            options.add(o("id", String.valueOf(a), "amount", a, "msg", a == 1 ? "新人专享" : "", "content", a + "元",
                    "points", u.balanceCents >= a * 100 ? "可提现" : "余额不足"));
        }
        return reply(1, "", o("cash", u.balanceCents / 100.0, "withdraw", options));
    }

    /** A cash withdrawal of the option's amount: refused beyond the balance, without WeChat, or twice a day. */
    static Object withdraw(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        int amount = -1;
        for (int a : StubData.WITHDRAW_AMOUNTS) {
            amount = String.valueOf(a).equals(r.str("amount").trim()) ? a * 100 : amount;
        }
        if (amount < 0) {
            return refuse("没有这个提现项", "");
        }
        if (u.wxOpenid.isEmpty()) {
            return refuse("提现需先绑定微信", "wechatBinding");
        }
        if (amount > u.balanceCents) {
            return refuse("余额不足", "noEnoughMoney");
        }
        if (u.dailyCount("cashWithdraw") > 0) {
            return refuse("今日已提现，请明天再来", "timeLimitExceeded");
        }
        u.countDaily("cashWithdraw");
        u.addCash(-amount, "withdraw", "提现");
        u.withdrawals.add(0, new Entry("withdraw", amount, "提现" + yuan(amount) + "元", "审核中"));
        return o("code", 1, "msg", "提现申请已提交", "target", "cashSuccess");
    }

    static List<Object> records(List<Entry> log, String amountKey, boolean cash) {
        List<Object> list = new ArrayList<>();
        for (Entry e : log) {
            list.add(o("name", e.text, "time", e.time, amountKey, cash ? yuan(e.amount) : String.valueOf(e.amount),
                    "status", e.status));
        }
        return list;
    }

    static Object gains(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        int total = 0;
        for (Entry e : u.cashLog) {
            total += Math.max(0, e.amount);
        }
        return o("code", 1, "msg", "", "cash", yuan(u.balanceCents), "total", yuan(total),
                "data", o("total", u.cashLog.size(), "data", records(u.cashLog, "num", true)));
    }

    static Object withdrawals(Req r) {
        User u = r.login();
        return u == null ? needLogin() : reply(1, "", o("data", records(u.withdrawals, "num", true)));
    }

    static Object pointWithdrawals(Req r) {
        User u = r.login();
        return u == null ? needLogin() : reply(1, "", o("data", records(u.pointWithdrawals, "points", false)));
    }

    // ---- invitations ----

    /** The new user enters the inviter's code once: both get their reward and become friends. */
    static Object invite(Req r) {
        User u = r.login();
        if (u == null) {
            return o("code", -10, "msg", "请先登录", "target", "", "award", "");
        }
        User inviter = r.st.byInviteCode(r.str("code").trim());
        String refused = inviter == null ? "邀请码不存在" : inviter == u ? "不能填写自己的邀请码"
                : u.invitedBy != 0 ? "已填写过邀请码" : inviter.invitedBy == u.id ? "不能互相邀请" : null;
        if (refused != null) {
            return o("code", 0, "msg", refused, "target", "", "award", "");
        }
        u.invitedBy = inviter.id;
        inviter.friends.add(u.id);
        u.addPoints(INVITEE_POINTS, "invite", "填写邀请码奖励");
        inviter.addCash(INVITER_CENTS, "invite", "邀请好友" + u.account);
        return o("code", 1, "msg", "填写成功", "target", inviter.account, "award", INVITEE_POINTS + "海豆");
    }

    static Object friends(Req r) {
        User u = r.login();
        if (u == null) {
            return needLogin();
        }
        List<Object> list = new ArrayList<>();
        for (int id : u.friends) {
            User f = r.st.user(id);
            list.add(o("name", f.account, "picture", r.url(f.picture)));
        }
        return reply(1, "", list);
    }
}
