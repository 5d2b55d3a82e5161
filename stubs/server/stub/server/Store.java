// Stand-in for the app's backend server (which can't be had), written from the app's callers: in-memory data and logic.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    interface Route { Object handle(Req r); }

    static final class Raw {
        final String type; final byte[] data;
        Raw(String type, byte[] data) { this.type = type; this.data = data; }
    }

    static final class Part {
        final String name, filename, type; final byte[] data;
        Part(String name, String filename, String type, byte[] data) { this.name = name; this.filename = filename; this.type = type; this.data = data; }
    }

    static class P {
        final Map<String, String> p = new HashMap<>();
        String s(String k) { return p.get(k); }
        String need(String k) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) throw fail(k + " is required");
            return v;
        }
        int i(String k, int def) {
            String v = p.get(k);
            if (v == null || v.isEmpty()) return def;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw fail(k + " must be a number"); }
        }
        P flat(JsonElement e) {
            if (e != null && e.isJsonObject())
                for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
                    if (m.getValue().isJsonPrimitive()) p.put(m.getKey(), m.getValue().getAsString());
            return this;
        }
    }

    static final class Req extends P {
        String base;
        JsonElement body;
        final List<String> tokens = new ArrayList<>();
        final List<Part> files = new ArrayList<>();
    }

    static final class Acc { String id, account, password, createTime; final List<User> users = new ArrayList<>(); }

    static final class User {
        String account = "", accountId = "", avatar = "", birthday = "", cityName = "", cityNameEn = "", countryName = "",
                countryNameEn = "", id = "", nickname = "", provinceName = "", provinceNameEn = "";
        int age, cityId, countryId, gender, height, provinceId, userType, weight;
    }

    static final class Reading {
        String id, userId, deviceId, measureTime, createTime, interpretation;
        int year, quarterOfYear, monthOfYear, weekOfYear, weekOfMonth, dayOfWeek, dayOfMonth, hourOfDay, pos,
                hypertension, hypotension, heartRate, takeMedicine, mood;
        float hypertensionKpa, hypotensionKpa;
        transient LocalDateTime t;
    }

    static final class Device {
        String bindId, bindTime, categoryName = "Blood pressure monitor", deviceId, deviceName, mac = "", modelDesc = "Upper-arm blood pressure monitor",
                modelNumber = "BP-1", sn, userId, electricity = "", rssi = "";
        int bindStatus = 1, categoryId = 1, modelId = 1;
    }

    static final class Rel { String id, ownerUserId, memberUserId, alias = "", createTime; int attention = 1; }
    static final class Invite { String id, fromUserId, toUserId, createTime; int status; }
    static final class Chat { String id, fromUserId, toUserId, sendTime; int msgType; JsonElement content; transient boolean read; }

    static final class Lore {
        int id, readCount, commentCount, collectionCount, forwardCount, status = 1, authorId, createSysUserId;
        String title, summary, description, content, imageUrl = "", nickname, avatar = "", createTime, publishTime, updateTime;
        List<Integer> classifiedIdList = new ArrayList<>();
    }

    static final class Comment {
        int id, articleId, articleType, type, pid, replyCount, likeCount, status = 1;
        String userId, replyUserId, content, createTime, updateTime;
        transient Set<String> likes = new HashSet<>();
    }

    static final class Quiz {
        int id, countryId, status = 1, commentCount, newCommentCount, homeStatus;
        String userId, question, description, createTime, updateTime, countryDescription = "";
    }

    static final class Notice {
        int id, articleId, articleType, newMessageId, newMessageType, oldMessageId, oldMessageType, status;
        String userId, newContent, oldContent, createTime, updateTime;
        boolean clicked;
        transient String toUserId;
    }

    final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private int seq = 1000;
    private final Map<String, Acc> accounts = new LinkedHashMap<>();
    private final Map<String, Acc> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Reading> readings = new ArrayList<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Device> binds = new ArrayList<>();
    private final List<Rel> rels = new ArrayList<>();
    private final List<Invite> invites = new ArrayList<>();
    private final List<Chat> chats = new ArrayList<>();
    private final Map<Integer, Lore> lores = new LinkedHashMap<>();
    private final Map<String, Map<Integer, String>> collections = new HashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Map<Integer, Quiz> quizzes = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Set<Notice> unread = new HashSet<>();
    final List<Object> feedback = new ArrayList<>(), reports = new ArrayList<>();
    private final Map<String, Part> files = new HashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
        for (Lore l : gson.fromJson(seed.get("lore"), Lore[].class)) {
            if (l.createTime == null) l.createTime = l.publishTime;
            l.updateTime = l.createTime;
            lores.put(l.id, l);
        }
        accountRoutes();
        measureRoutes();
        familyRoutes();
        healthRoutes();
    }

    static Fail fail(String msg) { return new Fail("1", msg); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void on(String key, Route r) { routes.put(key, r); }
    private String id() { return String.valueOf(++seq); }
    private static String now() { return LocalDateTime.now(ZoneOffset.UTC).format(TIME); }

    private Acc acc(Req r) {
        for (String t : r.tokens) if (tokens.containsKey(t)) return tokens.get(t);
        throw new Fail("2", "Please sign in again");
    }

    private User own(Req r, String key) {
        Acc a = acc(r);
        User u = users.get(r.need(key));
        if (u == null || !u.accountId.equals(a.id)) throw fail("No such user");
        return u;
    }

    private static User primary(Acc a) {
        for (User u : a.users) if (u.userType == 1) return u;
        return null;
    }

    private User fresh(User u) {
        try {
            u.age = u.birthday.isEmpty() ? 0 : java.time.Period.between(LocalDate.parse(u.birthday.substring(0, 10)), LocalDate.now(ZoneOffset.UTC)).getYears();
        } catch (RuntimeException e) { u.age = 0; }
        return u;
    }

    private <T> Map<String, Object> page(Req r, List<T> all, int defSize, Function<T, Object> view) {
        int page = Math.max(1, r.i("pageNum", 1)), size = Math.max(1, r.i("pageSize", defSize));
        List<Object> rows = all.stream().skip((long) (page - 1) * size).limit(size).map(view).collect(Collectors.toList());
        return map("page", page, "pageSize", size, "totalPage", (all.size() + size - 1) / size, "totalRecords", all.size(), "rows", rows);
    }

    private static <T> List<T> newest(List<T> l) {
        List<T> c = new ArrayList<>(l);
        java.util.Collections.reverse(c);
        return c;
    }


    private void accountRoutes() {
        on("GET user/accountIsRegister", r -> map("isRegister", accounts.containsKey(r.need("account")) ? 1 : 0));
        on("POST verification/getVerificationCode", r -> {
            String a = r.need("account");
            int type = r.i("verificationType", 0);
            if (type < 1 || type > 3) throw fail("Unknown verification type");
            if (type == 1 && accounts.containsKey(a)) throw fail("This account is already registered");
            if (type != 1 && !accounts.containsKey(a)) throw fail("This account is not registered");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(a + "/" + type, code);
            lastCodes.put(a, code);
            System.out.println("[backend stand-in] verification code for " + a + " (type " + type + "): " + code);
            return null;
        });
        on("POST user/register", r -> {
            String a = r.need("account"), pw = r.need("password");
            if (accounts.containsKey(a)) throw fail("This account is already registered");
            useCode(a, 1, r.s("verificationCode"));
            Acc acc = new Acc();
            acc.id = id();
            acc.account = a;
            acc.password = pw.toLowerCase();
            acc.createTime = now();
            accounts.put(a, acc);
            return accountInfo(acc, r);
        });
        on("POST user/login", r -> {
            Acc acc = accounts.get(r.need("account"));
            if (acc == null) throw fail("This account is not registered");
            if (r.i("loginType", 1) == 2) useCode(acc.account, 3, r.s("verificationCode"));
            else if (!acc.password.equalsIgnoreCase(String.valueOf(r.s("password")))) throw fail("Wrong account or password");
            return accountInfo(acc, r);
        });
        on("POST user/resetPassword", r -> {
            Acc acc = accounts.get(r.need("account"));
            if (acc == null) throw fail("This account is not registered");
            String pw = r.need("newPassword");
            useCode(acc.account, 2, r.s("verificationCode"));
            acc.password = pw.toLowerCase();
            return null;
        });
        on("POST user/logout", r -> {
            Acc acc = acc(r);
            if (!acc.id.equals(r.s("accountId"))) throw fail("No such account");
            tokens.keySet().removeAll(r.tokens);
            return null;
        });
        on("POST user/accountUseReport", r -> { acc(r); return null; });
        on("POST user/addUser", r -> {
            Acc acc = acc(r);
            if (r.s("accountId") != null && !acc.id.equals(r.s("accountId"))) throw fail("No such account");
            if (acc.users.size() >= 2) throw fail("An account can have at most two users");
            User u = new User();
            u.id = id();
            u.account = acc.account;
            u.accountId = acc.id;
            u.userType = acc.users.isEmpty() ? 1 : 2;
            u.nickname = r.need("nickname");
            setUser(u, r);
            acc.users.add(u);
            users.put(u.id, u);
            return userList(acc);
        });
        on("POST user/updateUserInfo", r -> {
            User u = own(r, "id");
            if (r.s("nickname") != null) u.nickname = r.s("nickname");
            setUser(u, r);
            return fresh(u);
        });
        on("POST user/deleteUser", r -> {
            User u = own(r, "userId");
            if (u.userType == 1) throw fail("The primary user cannot be deleted");
            Acc acc = acc(r);
            acc.users.remove(u);
            users.remove(u.id);
            readings.removeIf(x -> x.userId.equals(u.id));
            return userList(acc);
        });
        on("GET version/getNewestVersion", r -> seed.get("version"));
        on("GET agreement/getAgreementByCountryCode", r -> {
            JsonElement a = seed.getAsJsonObject("agreements").get(String.valueOf(r.i("type", 0)));
            if (a == null) throw fail("No such agreement");
            return a;
        });
        on("POST feedback/addFeedback", r -> {
            own(r, "userId");
            feedback.add(map("userId", r.s("userId"), "deviceId", r.s("deviceId"), "feedbackContent", r.need("feedbackContent"), "createTime", now()));
            return null;
        });
        on("POST report/addReport", r -> {
            own(r, "userId");
            reports.add(map("userId", r.s("userId"), "beReportId", r.need("beReportId"), "type", r.i("type", 0), "createTime", now()));
            return null;
        });
        on("POST aws/upload", r -> {
            acc(r);
            if (r.files.isEmpty()) throw fail("No file");
            List<Object> out = new ArrayList<>();
            for (Part f : r.files) {
                String name = f.filename == null ? "" : f.filename, ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
                String key = id() + (ext.isEmpty() ? "" : "." + ext);
                files.put(key, f);
                out.add(map("url", r.base + "files/" + key, "fileSize", f.data.length, "fileType", ext, "fileName", name));
            }
            return out;
        });
    }

    Raw file(String key) {
        Part f = files.get(key);
        return f == null ? null : new Raw(f.type == null ? "application/octet-stream" : f.type, f.data);
    }

    Raw guide() {
        JsonObject g = seed.getAsJsonObject("guide");
        return page(g.get("title").getAsString(), g.get("content").getAsString());
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    Raw h5Lore(String id) {
        Lore l;
        try { l = lores.get(Integer.parseInt(id)); } catch (NumberFormatException e) { l = null; }
        return l == null ? null : page(l.title, l.content);
    }

    void registerDevice(String sn, String mac, String name) {
        Device d = device(sn);
        d.mac = mac;
        if (name != null) d.deviceName = name;
    }

    private Device device(String sn) {
        return devices.computeIfAbsent(sn, k -> {
            Device d = new Device();
            d.deviceId = id();
            d.sn = k;
            d.deviceName = "BP Monitor " + (k.length() > 4 ? k.substring(k.length() - 4) : k);
            return d;
        });
    }

    private Device bound(Device b) {
        Device d = devices.get(b.sn);
        b.mac = d.mac;
        b.deviceName = d.deviceName;
        return b;
    }

    private void useCode(String account, int type, String code) {
        String k = account + "/" + type;
        if (code == null || !code.equals(codes.get(k))) throw fail("Wrong verification code");
        codes.remove(k);
    }

    private Object accountInfo(Acc acc, Req r) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, acc);
        return map("account", acc.account, "accountType", 2, "createTime", acc.createTime, "id", acc.id, "isBind", 0,
                "isThorough", acc.users.isEmpty() ? 0 : 1, "status", 1, "thirdAccountType", 0, "thirdId", "", "token", token,
                "updateTime", acc.createTime, "moonoH5Url", r.base + "h5", "userList", userList(acc));
    }

    private List<User> userList(Acc acc) {
        acc.users.forEach(this::fresh);
        return acc.users;
    }

    private static void setUser(User u, P r) {
        if (r.s("avatar") != null) u.avatar = r.s("avatar");
        if (r.s("birthday") != null) u.birthday = r.s("birthday");
        u.gender = r.i("gender", u.gender);
        u.height = r.i("height", u.height);
        u.weight = r.i("weight", u.weight);
        u.countryId = r.i("countryId", u.countryId);
        u.provinceId = r.i("provinceId", u.provinceId);
        u.cityId = r.i("cityId", u.cityId);
    }


    private static final String[] READ = {
        "is <b>below the usual range</b>. If you feel dizzy or weak, sit down, drink some water and talk to a doctor.",
        "", "is in the <b>normal range</b>. Keep up your healthy habits.",
        "is <b>high-normal</b>. Watch your salt intake and keep measuring at the same time each day.",
        "is <b>raised (grade 1)</b>. Rest for five minutes and measure again; if it stays high, see a doctor.",
        "is <b>high (grade 2 or above)</b>. Please contact a doctor soon."};

    static int level(int sys, int dia) {
        int a = sys < 90 ? 0 : sys < 130 ? 2 : sys < 140 ? 3 : sys < 160 ? 4 : 5;
        int b = dia < 60 ? 0 : dia < 85 ? 2 : dia < 90 ? 3 : dia < 100 ? 4 : 5;
        return Math.max(a, b);
    }

    private static float kpa(int mmHg) { return Math.round(mmHg * 1.33322f) / 10f; }

    private static LocalDateTime parseTime(String s) {
        try {
            String[] f = s.trim().split("\\D+");
            int[] v = new int[6];
            for (int i = 0; i < 6 && i < f.length; i++) v[i] = Integer.parseInt(f[i]);
            return LocalDateTime.of(v[0], v[1], v[2], v[3], v[4], v[5]);
        } catch (RuntimeException e) {
            throw fail("Bad measureTime: " + s);
        }
    }

    private static String period(LocalDateTime t, int type) {
        switch (type) {
            case 1: return t.get(IsoFields.WEEK_BASED_YEAR) + "W" + t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            case 2: return t.getYear() + "M" + t.getMonthValue();
            case 3: return t.getYear() + "Q" + t.get(IsoFields.QUARTER_OF_YEAR);
            default: return "";
        }
    }

    private List<Reading> of(String userId) {
        return readings.stream().filter(x -> x.userId.equals(userId))
                .sorted(Comparator.comparing((Reading x) -> x.t).thenComparing(x -> Integer.parseInt(x.id))).collect(Collectors.toList());
    }

    private List<Reading> inPeriod(String userId, int type) {
        String now = period(LocalDateTime.now(ZoneOffset.UTC), type);
        return of(userId).stream().filter(x -> period(x.t, type).equals(now)).collect(Collectors.toList());
    }

    private Reading reading(Req r) {
        User u = own(r, "userId");
        String id = r.need("id");
        for (Reading x : readings) if (x.id.equals(id) && x.userId.equals(u.id)) return x;
        throw fail("No such measurement");
    }

    private Map<String, Object> measureStat(User u) {
        List<Reading> l = of(u.id);
        LocalDate today = LocalDate.now(ZoneOffset.UTC), d = today;
        Set<LocalDate> days = l.stream().map(x -> x.t.toLocalDate()).collect(Collectors.toSet());
        if (!days.contains(d)) d = d.minusDays(1);
        int run = 0;
        for (; days.contains(d); d = d.minusDays(1)) run++;
        return map("userId", u.id, "nickname", u.nickname, "continuousMeasureDay", run,
                "todayMeasureCount", days.contains(today) ? (int) l.stream().filter(x -> x.t.toLocalDate().equals(today)).count() : 0,
                "totalMeasureCount", l.size());
    }

    private Object stats(Req r, int type) {
        User u = own(r, "userId");
        List<Reading> l = inPeriod(u.id, type);
        if (l.isEmpty()) return null;
        LocalDateTime t = LocalDateTime.now(ZoneOffset.UTC);
        int normal = (int) l.stream().filter(x -> level(x.hypertension, x.hypotension) == 2).count();
        int hiH = l.stream().mapToInt(x -> x.hypertension).max().getAsInt(), hiL = l.stream().mapToInt(x -> x.hypotension).max().getAsInt();
        int avgH = (int) Math.round(l.stream().mapToInt(x -> x.hypertension).average().getAsDouble());
        int avgL = (int) Math.round(l.stream().mapToInt(x -> x.hypotension).average().getAsDouble());
        Map<String, Object> m = map("userId", u.id, "year", type == 1 ? t.get(IsoFields.WEEK_BASED_YEAR) : t.getYear(),
                "normalTimes", normal, "exceptionTimes", l.size() - normal,
                "highestHyper", hiH, "highestHyperKpa", kpa(hiH), "highestHypo", hiL, "highestHypoKpa", kpa(hiL),
                "avgHyper", avgH, "avgHyperKpa", kpa(avgH), "avgHypo", avgL, "avgHypoKpa", kpa(avgL),
                "avgHeartRate", (int) Math.round(l.stream().mapToInt(x -> x.heartRate).average().getAsDouble()),
                "createTime", l.get(0).createTime, "updateTime", now());
        m.put(type == 1 ? "weekOfYear" : type == 2 ? "monthOfYear" : "quarterOfYear",
                type == 1 ? t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) : type == 2 ? t.getMonthValue() : t.get(IsoFields.QUARTER_OF_YEAR));
        return m;
    }

    private void measureRoutes() {
        on("POST measure/uploadMeasureDatas", r -> {
            Acc acc = acc(r);
            if (r.body == null || !r.body.isJsonArray()) throw fail("A list of measurements is required");
            List<Reading> add = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray()) {
                P b = new P().flat(e);
                User u = users.get(b.need("userId"));
                if (u == null || !u.accountId.equals(acc.id)) throw fail("No such user");
                Reading x = new Reading();
                x.t = parseTime(b.need("measureTime"));
                x.userId = u.id;
                x.deviceId = b.s("deviceId") == null ? "" : b.s("deviceId");
                x.hypertension = b.i("hypertension", 0);
                x.hypotension = b.i("hypotension", 0);
                x.heartRate = b.i("heartRate", 0);
                x.pos = b.i("pos", 0);
                boolean dup = readings.stream().anyMatch(o -> o.userId.equals(x.userId) && o.t.equals(x.t)
                        && o.hypertension == x.hypertension && o.hypotension == x.hypotension && o.heartRate == x.heartRate);
                if (!dup) add.add(x);
            }
            for (Reading x : add) {
                LocalDateTime t = x.t;
                x.id = id();
                x.measureTime = t.format(TIME);
                x.createTime = now();
                x.year = t.getYear();
                x.quarterOfYear = t.get(IsoFields.QUARTER_OF_YEAR);
                x.monthOfYear = t.getMonthValue();
                x.weekOfYear = t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
                x.weekOfMonth = t.get(WeekFields.ISO.weekOfMonth());
                x.dayOfWeek = t.getDayOfWeek().getValue();
                x.dayOfMonth = t.getDayOfMonth();
                x.hourOfDay = t.getHour();
                x.hypertensionKpa = kpa(x.hypertension);
                x.hypotensionKpa = kpa(x.hypotension);
                x.interpretation = "<p>This reading of " + x.hypertension + "/" + x.hypotension + " mmHg "
                        + READ[level(x.hypertension, x.hypotension)] + "</p>";
                readings.add(x);
            }
            return null;
        });
        on("GET measure/getMeasureDatas", r -> {
            int type = r.i("requestType", 0);
            return type >= 1 && type <= 3 ? inPeriod(own(r, "userId").id, type) : of(own(r, "userId").id);
        });
        on("GET measure/pageMeasureDatas", r -> page(r, newest(of(own(r, "userId").id)), 10, x -> x));
        on("GET measure/getMeasureData", this::reading);
        on("GET measure/getLastMeasureData", r -> {
            List<Reading> l = of(own(r, "userId").id);
            return l.isEmpty() ? null : l.get(l.size() - 1);
        });
        on("POST measure/updateMood", r -> { reading(r).mood = r.i("mood", 0); return null; });
        on("POST measure/updateTakeMedicine", r -> { reading(r).takeMedicine = r.i("takeMedicine", 0); return null; });
        on("GET measure/getMeasureStat", r -> measureStat(own(r, "userId")));
        on("GET measure/getWeekStatistics", r -> stats(r, 1));
        on("GET measure/getMonthStatistics", r -> stats(r, 2));
        on("GET measure/getQuarterStatistics", r -> stats(r, 3));
        on("POST device/bindDevice", r -> {
            User u = own(r, "userId");
            Device d = device(r.need("sn"));
            for (Device b : binds) if (b.sn.equals(d.sn) && b.userId.equals(u.id)) return bound(b);
            Device b = gson.fromJson(gson.toJson(d), Device.class);
            b.bindId = id();
            b.bindTime = now();
            b.userId = u.id;
            binds.add(b);
            return b;
        });
        on("GET device/getBindDevices", r -> {
            User u = own(r, "userId");
            return binds.stream().filter(b -> b.userId.equals(u.id)).map(this::bound).collect(Collectors.toList());
        });
    }


    private void notice(String to, User actor, int articleId, int articleType, int newId, int newType, String newContent,
                        int oldId, int oldType, String oldContent) {
        if (to == null || to.equals(actor.id) || !users.containsKey(to)) return;
        Notice n = new Notice();
        n.id = Integer.parseInt(id());
        n.toUserId = to;
        n.userId = actor.id;
        n.articleId = articleId;
        n.articleType = articleType;
        n.newMessageId = newId;
        n.newMessageType = newType;
        n.newContent = newContent;
        n.oldMessageId = oldId;
        n.oldMessageType = oldType;
        n.oldContent = oldContent;
        n.createTime = n.updateTime = now();
        notices.add(n);
        unread.add(n);
    }

    private Rel rel(String owner, String member) {
        for (Rel x : rels) if (x.ownerUserId.equals(owner) && x.memberUserId.equals(member)) return x;
        return null;
    }

    private Rel ownRel(Req r, String key) {
        Acc a = acc(r);
        String id = r.need(key);
        for (Rel x : rels)
            if (x.id.equals(id) && a.users.contains(users.get(x.ownerUserId))) return x;
        throw fail("No such family member");
    }

    private JsonObject memberRow(Rel x) {
        User m = users.get(x.memberUserId);
        JsonObject o = gson.toJsonTree(x).getAsJsonObject();
        o.remove("ownerUserId");
        o.addProperty("nickname", m.nickname);
        o.addProperty("gender", m.gender);
        o.addProperty("avatar", m.avatar);
        o.addProperty("account", m.account);
        o.addProperty("convUnread", chats.stream().filter(c -> !c.read && c.fromUserId.equals(m.id) && c.toUserId.equals(x.ownerUserId)).count());
        List<Reading> l = of(m.id);
        if (!l.isEmpty()) o.add("lastMeasureData", gson.toJsonTree(l.get(l.size() - 1)));
        return o;
    }

    private List<Rel> relsOf(String owner) {
        return rels.stream().filter(x -> x.ownerUserId.equals(owner)).collect(Collectors.toList());
    }

    private void familyRoutes() {
        on("GET message/getNewMessageCount", r -> {
            User u = own(r, "userId");
            return map("newMessageCount", String.valueOf(unread.stream().filter(n -> n.toUserId.equals(u.id)).count()));
        });
        on("GET message/pageMessageInfo", r -> {
            User u = own(r, "userId");
            int type = r.i("newMessageType", 0);
            List<Notice> l = newest(notices.stream().filter(n -> n.toUserId.equals(u.id) && (type == 0 || n.newMessageType == type))
                    .collect(Collectors.toList()));
            return page(r, l, 10, n -> {
                unread.remove(n);
                User a = users.get(n.userId);
                JsonObject o = gson.toJsonTree(n).getAsJsonObject();
                o.addProperty("nickname", a == null ? "" : a.nickname);
                o.addProperty("avatar", a == null ? "" : a.avatar);
                o.addProperty("gender", a == null ? 0 : a.gender);
                return o;
            });
        });
        on("GET family/searchUser", r -> {
            User me = own(r, "userId");
            Acc a = accounts.get(r.need("userAccount"));
            User p = a == null ? null : primary(a);
            if (p == null) throw fail("No user found with this account");
            return map("userId", p.id, "nickname", p.nickname, "account", p.account, "gender", p.gender, "avatar", p.avatar,
                    "isFamily", rel(me.id, p.id) != null || p == me ? 1 : 0);
        });
        on("POST family/inviteJoinFamily", r -> {
            User me = own(r, "userId");
            User to = users.get(r.need("targetUserId"));
            if (to == null) throw fail("No such user");
            if (to.accountId.equals(me.accountId)) throw fail("You cannot invite yourself");
            if (rel(me.id, to.id) != null) throw fail("This person is already a family member");
            for (Invite i : invites) if (i.status == 0 && i.fromUserId.equals(me.id) && i.toUserId.equals(to.id)) return null;
            Invite i = new Invite();
            i.id = id();
            i.fromUserId = me.id;
            i.toUserId = to.id;
            i.createTime = now();
            invites.add(i);
            return null;
        });
        on("GET family/getFamilyInvites", r -> {
            User me = own(r, "userId");
            return page(r, newest(invites.stream().filter(i -> i.toUserId.equals(me.id)).collect(Collectors.toList())), 10, i -> {
                User f = users.get(i.fromUserId);
                return map("id", i.id, "userId", f.id, "nickname", f.nickname, "account", f.account, "avatar", f.avatar,
                        "gender", f.gender, "status", i.status, "createTime", i.createTime);
            });
        });
        on("POST family/handleInvite", r -> {
            Acc a = acc(r);
            String id = r.need("id");
            Invite i = invites.stream().filter(x -> x.id.equals(id) && a.users.contains(users.get(x.toUserId))).findFirst()
                    .orElseThrow(() -> fail("No such invitation"));
            if (i.status != 0) throw fail("This invitation has already been handled");
            i.status = "1".equals(r.s("answer")) ? 1 : 2;
            if (i.status == 1 && users.containsKey(i.fromUserId)) {
                for (String[] p : new String[][] {{i.fromUserId, i.toUserId}, {i.toUserId, i.fromUserId}}) {
                    if (rel(p[0], p[1]) != null) continue;
                    Rel x = new Rel();
                    x.id = id();
                    x.ownerUserId = p[0];
                    x.memberUserId = p[1];
                    x.createTime = now();
                    rels.add(x);
                }
            }
            return null;
        });
        on("GET family/getFamilyMembers", r -> {
            User me = own(r, "userId");
            Map<String, Object> m = page(r, relsOf(me.id), 10, this::memberRow);
            m.put("unresolvedInviteCount", invites.stream().filter(i -> i.status == 0 && i.toUserId.equals(me.id)).count());
            return m;
        });
        on("GET family/listFamilyMembers", r -> relsOf(own(r, "userId").id).stream().map(this::memberRow).collect(Collectors.toList()));
        on("GET family/getFamilyMemberProfile", r -> {
            Rel x = ownRel(r, "id");
            JsonObject o = memberRow(x);
            o.remove("lastMeasureData");
            return o;
        });
        on("POST family/updateAttention", r -> { ownRel(r, "id").attention = r.i("attention", 1); return null; });
        on("POST family/updateFamilyMemberAlias", r -> {
            Rel x = ownRel(r, "id");
            x.alias = r.s("alias") == null ? "" : r.s("alias").trim();
            return null;
        });
        on("POST family/deleteFamilyMember", r -> {
            User me = own(r, "userId");
            String m = r.need("memberUserId");
            if (rel(me.id, m) == null) throw fail("No such family member");
            rels.removeIf(x -> x.ownerUserId.equals(me.id) && x.memberUserId.equals(m) || x.ownerUserId.equals(m) && x.memberUserId.equals(me.id));
            return null;
        });
        on("GET family/getFamilyMeasureData", r -> {
            Acc a = acc(r);
            User m = users.get(r.need("userId"));
            if (m == null || !m.accountId.equals(a.id) && a.users.stream().noneMatch(u -> rel(u.id, m.id) != null))
                throw fail("No such family member");
            List<Object> out = new ArrayList<>();
            for (User u : accounts.get(m.account).users) {
                Map<String, Object> s = measureStat(u);
                s.put("measureDataList", of(u.id));
                out.add(s);
            }
            return out;
        });
        on("GET family/getAlarm", r -> { acc(r); return map("hypertensionHighAlarm", 140, "hypotensionHighAlarm", 90); });
        on("GET family/getWhetherThereAreUnreadMessages", r -> {
            User me = own(r, "userId");
            return map("whetherThereAreUnreadMessages", chats.stream().anyMatch(c -> !c.read && c.toUserId.equals(me.id)));
        });
        on("GET family/message/list", r -> {
            User me = own(r, "userId");
            String other = r.need("otherUserId"), last = r.s("lastMsgId");
            int before = last == null || last.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(last);
            List<Chat> l = newest(chats.stream().filter(c -> Integer.parseInt(c.id) < before
                    && (c.fromUserId.equals(me.id) && c.toUserId.equals(other) || c.fromUserId.equals(other) && c.toUserId.equals(me.id)))
                    .collect(Collectors.toList()));
            l = l.subList(0, Math.min(l.size(), Math.max(1, r.i("limit", 20))));
            for (Chat c : l) if (c.toUserId.equals(me.id)) c.read = true;
            return l;
        });
        on("POST family/message/send", r -> {
            User me = own(r, "userId");
            String to = r.need("toUserId");
            if (rel(me.id, to) == null) throw fail("No such family member");
            Chat c = new Chat();
            c.id = id();
            c.fromUserId = me.id;
            c.toUserId = to;
            c.msgType = r.i("msgType", 0);
            c.content = r.body != null && r.body.isJsonObject() ? r.body.getAsJsonObject().get("content") : null;
            c.sendTime = now();
            chats.add(c);
            return map("msgId", c.id);
        });
    }


    private Lore lore(Req r) {
        Lore l = lores.get(r.i("loreId", -1));
        if (l == null) throw fail("No such article");
        return l;
    }

    private Map<Integer, String> collected(String userId) { return collections.computeIfAbsent(userId, k -> new LinkedHashMap<>()); }

    private JsonObject loreView(Lore l, String userId) {
        JsonObject o = gson.toJsonTree(l).getAsJsonObject();
        String t = collected(userId).get(l.id);
        o.addProperty("collectionStatus", t == null ? 2 : 1);
        if (t != null) o.addProperty("collectionTime", t);
        return o;
    }

    private JsonObject commentView(Comment c, String viewer) {
        JsonObject o = gson.toJsonTree(c).getAsJsonObject();
        User u = users.get(c.userId), ru = c.replyUserId == null ? null : users.get(c.replyUserId);
        o.addProperty("nickname", u == null ? "" : u.nickname);
        o.addProperty("avatar", u == null ? "" : u.avatar);
        if (ru != null) {
            o.addProperty("replyNickname", ru.nickname);
            o.addProperty("replyAvatar", ru.avatar);
        }
        o.addProperty("likeStatus", c.likes.contains(viewer) ? 1 : 2);
        return o;
    }

    private JsonObject quizView(Quiz q) {
        JsonObject o = gson.toJsonTree(q).getAsJsonObject();
        User u = users.get(q.userId);
        o.addProperty("nickname", u == null ? "" : u.nickname);
        o.addProperty("avatar", u == null ? "" : u.avatar);
        o.addProperty("gender", u == null ? 0 : u.gender);
        Set<String> who = new LinkedHashSet<>();
        for (Comment c : newest(new ArrayList<>(comments.values())))
            if (c.articleType == 2 && c.articleId == q.id && c.type == 1 && users.containsKey(c.userId)) who.add(c.userId);
        o.add("commentUserList", gson.toJsonTree(who.stream().limit(3).map(users::get).collect(Collectors.toList())));
        return o;
    }

    private Quiz quiz(Req r, boolean mine) {
        Quiz q = quizzes.get(r.i("quizId", -1));
        if (q == null) throw fail("No such question");
        if (mine && !q.userId.equals(r.s("userId"))) throw fail("Only the author can change this question");
        return q;
    }

    private Comment comment(int id) {
        Comment c = comments.get(id);
        if (c == null) throw fail("No such comment");
        return c;
    }

    private void count(Comment c, int d) {
        if (c.type == 2) { Comment p = comments.get(c.pid); if (p != null) p.replyCount += d; return; }
        if (c.articleType == 1 && lores.containsKey(c.articleId)) lores.get(c.articleId).commentCount += d;
        if (c.articleType == 2 && quizzes.containsKey(c.articleId)) quizzes.get(c.articleId).commentCount += d;
    }

    private void healthRoutes() {
        on("GET classified/listClassified", r -> { acc(r); return seed.get("classifications"); });
        on("GET lore/pageLore", r -> {
            User u = own(r, "userId");
            String cid = r.s("classifiedId");
            List<Lore> l = newest(lores.values().stream().filter(x -> cid == null || cid.isEmpty()
                    || x.classifiedIdList.contains(Integer.parseInt(cid))).collect(Collectors.toList()));
            return page(r, l, 20, x -> loreView(x, u.id));
        });
        on("GET lore/getLore", r -> {
            User u = own(r, "userId");
            Lore l = lore(r);
            l.readCount++;
            return loreView(l, u.id);
        });
        on("POST lore/collectionLore", r -> {
            User u = own(r, "userId");
            Lore l = lore(r);
            Map<Integer, String> c = collected(u.id);
            if (r.i("type", 1) == 1) { if (c.put(l.id, now()) == null) l.collectionCount++; }
            else if (c.remove(l.id) != null) l.collectionCount--;
            return null;
        });
        on("GET lore/pageCollectionLore", r -> {
            User u = own(r, "userId");
            List<Lore> l = newest(collected(u.id).keySet().stream().map(lores::get).collect(Collectors.toList()));
            return page(r, l, 20, x -> loreView(x, u.id));
        });
        on("POST lore/forwardLore", r -> { own(r, "userId"); lore(r).forwardCount++; return null; });
        on("POST comment/addComment", r -> {
            User u = own(r, "userId");
            Comment c = new Comment();
            c.userId = u.id;
            c.content = r.need("content");
            c.articleId = r.i("articleId", -1);
            c.articleType = r.i("articleType", 1);
            c.type = r.i("type", 1);
            if (c.articleType == 1 ? !lores.containsKey(c.articleId) : !quizzes.containsKey(c.articleId)) throw fail("No such article");
            Comment parent = null;
            if (c.type == 2) {
                parent = comment(r.i("pid", -1));
                c.pid = parent.id;
                c.replyUserId = r.s("replyUserId") == null || r.s("replyUserId").isEmpty() ? parent.userId : r.s("replyUserId");
            }
            c.id = Integer.parseInt(id());
            c.createTime = c.updateTime = now();
            comments.put(c.id, c);
            count(c, 1);
            if (parent != null) {
                notice(c.replyUserId, u, c.articleId, c.articleType, c.id, 1, c.content, parent.id, 1, parent.content);
            } else if (c.articleType == 2) {
                Quiz q = quizzes.get(c.articleId);
                if (!q.userId.equals(u.id)) q.newCommentCount++;
                notice(q.userId, u, q.id, 2, c.id, 1, c.content, q.id, 2, q.question);
            }
            return commentView(c, u.id);
        });
        on("POST comment/likeComment", r -> {
            User u = own(r, "userId");
            Comment c = comment(r.i("commentId", -1));
            if (r.i("type", 1) == 1) {
                if (c.likes.add(u.id)) {
                    c.likeCount++;
                    notice(c.userId, u, c.articleId, c.articleType, c.id, 2, "", c.type == 2 ? c.pid : c.id, 1, c.content);
                }
            } else if (c.likes.remove(u.id)) c.likeCount--;
            return null;
        });
        on("GET comment/pageComment", r -> {
            User u = own(r, "userId");
            int aid = r.i("articleId", -1), at = r.i("articleType", 1), type = r.i("type", 1), pid = r.i("pid", 0);
            Predicate<Comment> f = c -> c.articleId == aid && c.articleType == at && c.type == type && (type == 1 || c.pid == pid);
            Comparator<Comment> byTime = Comparator.comparingInt((Comment c) -> c.id).reversed();
            List<Comment> l = comments.values().stream().filter(f).sorted(r.i("orderType", 2) == 1
                    ? Comparator.comparingInt((Comment c) -> c.likeCount + c.replyCount).reversed().thenComparing(byTime) : byTime)
                    .collect(Collectors.toList());
            return page(r, l, 10, c -> commentView(c, u.id));
        });
        on("GET comment/getComment", r -> commentView(comment(r.i("commentId", -1)), own(r, "userId").id));
        on("POST comment/deleteComment", r -> {
            Acc a = acc(r);
            Comment c = comment(r.i("commentId", -1));
            if (!a.users.contains(users.get(c.userId))) throw fail("You can only delete your own comments");
            count(c, -1);
            comments.remove(c.id);
            if (c.type == 1) comments.values().removeIf(x -> x.type == 2 && x.pid == c.id);
            return null;
        });
        on("POST quiz/addQuiz", r -> {
            User u = own(r, "userId");
            Quiz q = new Quiz();
            q.id = Integer.parseInt(id());
            q.userId = u.id;
            q.question = r.need("question");
            q.description = r.s("description") == null ? "" : r.s("description");
            q.createTime = q.updateTime = now();
            quizzes.put(q.id, q);
            return null;
        });
        on("POST quiz/updateQuiz", r -> {
            own(r, "userId");
            Quiz q = quiz(r, true);
            q.question = r.need("question");
            if (r.s("description") != null) q.description = r.s("description");
            q.updateTime = now();
            return null;
        });
        on("POST quiz/deleteQuiz", r -> {
            own(r, "userId");
            Quiz q = quiz(r, true);
            quizzes.remove(q.id);
            comments.values().removeIf(c -> c.articleType == 2 && c.articleId == q.id);
            return null;
        });
        on("GET quiz/pageQuiz", r -> {
            own(r, "userId");
            return page(r, newest(new ArrayList<>(quizzes.values())), 20, this::quizView);
        });
        on("GET quiz/pageMyQuiz", r -> {
            User u = own(r, "userId");
            return page(r, newest(quizzes.values().stream().filter(q -> q.userId.equals(u.id)).collect(Collectors.toList())), 20, this::quizView);
        });
        on("GET quiz/getQuiz", r -> {
            User u = own(r, "userId");
            Quiz q = quiz(r, false);
            if (q.userId.equals(u.id)) q.newCommentCount = 0;
            return quizView(q);
        });
        on("GET quiz/getHomeQuiz", r -> {
            own(r, "userId");
            return quizzes.isEmpty() ? null : quizView(newest(new ArrayList<>(quizzes.values())).get(0));
        });
    }
}
