/*
 * Stand-in backend state (not the real service): users, sessions and SMS codes, and each user's
 * shelf, history, read time, points, sign-in, tasks, wallet, withdrawals and invitations, all kept
 * in memory for the life of one StubServer. A device that has not logged in gets a guest user.
 */
package stub.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StubState {
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> guests = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** How often each search key was asked for. */
    final Map<String, Integer> searches = new HashMap<>();
    private int nextUserId = 10001;
    /** Set by a manual run: the issued SMS codes go to the console, there being no real SMS. */
    volatile boolean printSms;

    static final class Entry {
        final String type;
        final String time;
        final int amount;
        final String text;
        String status;

        Entry(String type, int amount, String text, String status) {
            this.type = type;
            this.time = now();
            this.amount = amount;
            this.text = text;
            this.status = status;
        }
    }

    static final class User {
        final int id;
        final boolean guest;
        final String createtime = now();
        final String onlyId;
        final String enkey;
        String account;
        String phone = "";
        String wxOpenid = "";
        String qqOpenid = "";
        String sex = "男生";
        String picture = StubData.AVATARS[0];
        int pref;
        int points;
        int balanceCents;
        String adFreeEnd = "";
        int invitedBy;
        final List<Integer> friends = new ArrayList<>();
        /** Book id to the time it was put on the shelf, in shelf order. */
        final LinkedHashMap<Integer, Long> shelf = new LinkedHashMap<>();
        /** Book id to the last chapter read, most recent last. */
        final LinkedHashMap<Integer, Integer> history = new LinkedHashMap<>();
        final Map<Integer, String> historyTime = new HashMap<>();
        /** Seconds read per day (yyyy-MM-dd). */
        final Map<String, Integer> readSeconds = new HashMap<>();
        int signStreak;
        String lastSign = "";
        /** Done once-only tasks, and per-day counters keyed "day|type". */
        final Set<String> achieved = new HashSet<>();
        final Map<String, Integer> daily = new HashMap<>();
        final List<Entry> pointLog = new ArrayList<>();
        final List<Entry> cashLog = new ArrayList<>();
        final List<Entry> withdrawals = new ArrayList<>();
        final List<Entry> pointWithdrawals = new ArrayList<>();

        User(int id, boolean guest, String onlyId, String enkey) {
            this.id = id;
            this.guest = guest;
            this.onlyId = onlyId;
            this.enkey = enkey;
            this.account = "书友" + id;
        }

        int readToday() {
            return readSeconds.getOrDefault(today(), 0);
        }

        int dailyCount(String type) {
            return daily.getOrDefault(today() + "|" + type, 0);
        }

        void countDaily(String type) {
            daily.merge(today() + "|" + type, 1, Integer::sum);
        }

        void addPoints(int n, String type, String text) {
            points += n;
            pointLog.add(0, new Entry(type, n, text, ""));
        }

        void addCash(int cents, String type, String text) {
            balanceCents += cents;
            cashLog.add(0, new Entry(type, cents, text, ""));
        }

        boolean signedToday() {
            return today().equals(lastSign);
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    synchronized User newUser(boolean guest) {
        int id = nextUserId++;
        String onlyId = Integer.toString(id * 7 + 100000, 36).toUpperCase();
        User u = new User(id, guest, onlyId, hex(8));
        users.put(id, u);
        return u;
    }

    synchronized User user(int id) {
        return users.get(id);
    }

    synchronized List<User> allUsers() {
        return new ArrayList<>(users.values());
    }

    /** The logged-in user of this session cookie, or null. */
    synchronized User sessionUser(String sid) {
        Integer id = sid == null ? null : sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    /** The guest user of a device that has not logged in (made on first use). */
    synchronized User guest(String deviceId) {
        String key = deviceId == null ? "" : deviceId;
        Integer id = guests.get(key);
        if (id == null) {
            id = newUser(true).id;
            guests.put(key, id);
        }
        return users.get(id);
    }

    /** Opens a session for the user (0 for none yet) and returns its id. */
    synchronized String openSession(int userId) {
        String sid = hex(16);
        sessions.put(sid, userId);
        return sid;
    }

    synchronized void closeSession(String sid) {
        if (sid != null) {
            sessions.remove(sid);
        }
    }

    synchronized String issueSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        if (printSms) {
            System.out.println("SMS " + phone + ": " + code);
        }
        return code;
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once for the code issued to this phone; the code is used up. */
    synchronized boolean checkSms(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    synchronized User findBy(String from, String key) {
        for (User u : users.values()) {
            if (u.guest || key == null || key.isEmpty()) {
                continue;
            }
            if ("phone".equals(from) && key.equals(u.phone) || "wx".equals(from) && key.equals(u.wxOpenid)
                    || "qq".equals(from) && key.equals(u.qqOpenid)) {
                return u;
            }
        }
        return null;
    }

    synchronized User byInviteCode(String code) {
        for (User u : users.values()) {
            if (!u.guest && u.onlyId.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    /** How many users hold this book on their shelf. */
    synchronized int shelfCount(int bookId) {
        int n = 0;
        for (User u : users.values()) {
            if (u.shelf.containsKey(bookId)) {
                n++;
            }
        }
        return n;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
