// Stand-in for the app's backend: an in-memory HTTP server (JSON API of the app) for runs and tests.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class BackendServer {

    private static final int PAGE_SIZE = 5;
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    // 1x1 PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int nextId = 1;

    private static class Account {
        int id;
        String username, email, password, refCode, country, social;
        JsonObject photo;
        int balance, steps, refPoints;
        boolean notifications = true;
        LocalDate lastDaily;
        Account referrer;
        final List<Entry> history = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final Set<Integer> tasksDone = new HashSet<>();
        final Set<Integer> achievementsDone = new HashSet<>();
    }

    // Serialized as is by Gson (transient fields are left out).
    private static class Entry {
        int id;
        String log;
        String date_text;
        int points;
        int amount;
        transient long time;
    }

    private static class Order {
        int id;
        String gift;
        String date_text;
        boolean sent;
    }

    private static class ApiError extends RuntimeException {
        final int code;
        final JsonObject body;

        ApiError(int code, JsonObject body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private BackendServer() throws IOException {
        data = gson.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement g : data.getAsJsonArray("gifts")) {
            JsonObject gift = g.getAsJsonObject();
            gift.add("gift_type", byId(data.getAsJsonArray("gift_types"), gift.get("gift_type").getAsInt()));
        }
        long now = System.currentTimeMillis();
        for (JsonElement el : data.getAsJsonArray("accounts")) {
            JsonObject o = el.getAsJsonObject();
            Account a = newAccount(str(o, "username"), str(o, "email"), str(o, "password"), str(o, "country"));
            a.refCode = str(o, "ref_code");
            if (o.has("photo")) a.photo = o.getAsJsonObject("photo");
            for (JsonElement h : o.has("history") ? o.getAsJsonArray("history") : new JsonArray()) {
                JsonObject e = h.getAsJsonObject();
                change(a, e.get("points").getAsInt(), str(e, "log"), now - e.get("days").getAsLong() * DAY);
            }
            for (JsonElement h : o.has("orders") ? o.getAsJsonArray("orders") : new JsonArray()) {
                JsonObject e = h.getAsJsonObject();
                JsonObject gift = byId(data.getAsJsonArray("gifts"), e.get("gift").getAsInt());
                order(a, str(gift, "name"), now - e.get("days").getAsLong() * DAY, e.get("sent").getAsBoolean());
            }
        }
        for (JsonElement el : data.getAsJsonArray("accounts")) {
            String code = str(el.getAsJsonObject(), "referred_by");
            if (code != null) {
                Account a = find("username", str(el.getAsJsonObject(), "username"));
                a.referrer = find("code", code);
                a.refPoints = setting("REFERRAL_BONUS");
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> handle(ex));
        server.setExecutor(executor);
    }

    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return photoUrl() + "/api/";
    }

    public String photoUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // Any GET under /media/ gets the same fixed 1x1 PNG whatever the rest of the path is, so
        // every photo URL loads one identical image.
        if (path.startsWith("/media/") && ex.getRequestMethod().equals("GET")) {
            send(ex, 200, "image/png", PNG);
            return;
        }
        int code = 200;
        JsonElement body;
        try {
            if (!path.startsWith("/api/")) throw notFound();
            body = route(ex, path.substring(5));
        } catch (ApiError e) {
            code = e.code;
            body = e.body;
        }
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonElement route(HttpExchange ex, String path) throws IOException {
        String m = ex.getRequestMethod();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        Map<String, String> f = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject e = new JsonObject();
        Account a;
        switch (path) {
            case "core/countries/":
                only(m, "GET");
                return data.get("countries");
            case "users/login/": {
                only(m, "POST");
                String username = field(f, "username", e);
                String password = field(f, "password", e);
                check(e);
                a = find("username", username);
                if (a == null || !password.equals(a.password)) {
                    throw fieldError("non_field_errors", "Unable to log in with provided credentials.");
                }
                return token(a);
            }
            case "users/register/": {
                only(m, "POST");
                String username = field(f, "username", e);
                if (username != null && find("username", username) != null) {
                    err(e, "username", "A user with that username already exists.");
                }
                String email = email(f, e, true, null);
                String password = field(f, "password", e);
                String country = field(f, "country", e);
                if (country != null && byField(data.getAsJsonArray("countries"), "code", country) == null) {
                    err(e, "country", "Object with code=" + country + " does not exist.");
                }
                check(e);
                return token(newAccount(username, email, password, country));
            }
            case "users/password/remind/": {
                only(m, "POST");
                String email = field(f, "email", e);
                check(e);
                // No e-mail is sent here: only the lookup by address, case-insensitive, and the
                // reply text are imitated.
                if (find("email", email) == null) throw fieldError("email", "There is no account with this email address.");
                return detail("Password reset e-mail has been sent.");
            }
            case "users/login/facebook/":
            case "users/login/twitter/":
            case "users/login/google/": {
                only(m, "POST");
                // The id and the token (or code, for google) are only checked for presence and are
                // never verified with the provider. An id not yet linked creates a passwordless
                // account named provider_id, with underscores appended until the name is free.
                String provider = path.substring(12, path.length() - 1);
                String id = field(f, "id", e);
                field(f, provider.equals("google") ? "code" : "token", e);
                check(e);
                a = find("social", provider + ":" + id);
                if (a == null) {
                    String name = provider + "_" + id;
                    while (find("username", name) != null) name += "_";
                    a = newAccount(name, "", null, null);
                    a.social = provider + ":" + id;
                }
                return token(a);
            }
        }
        a = tokens.get(ex.getRequestHeaders().getFirst("authtoken"));
        boolean known = path.matches("users/(logout|startdata)/|account/(daily|password|data|notifications|history|referrals)/"
                + "|core/contact/|gifts/(list|orders)/|ranking/|tasks/social/|achievements/(list|referral|step)/");
        if (!known) throw notFound();
        if (a == null) throw error(401, "Authentication credentials were not provided.");
        switch (path) {
            case "users/logout/":
                only(m, "POST");
                tokens.remove(ex.getRequestHeaders().getFirst("authtoken"));
                return new JsonObject();
            case "users/startdata/": {
                only(m, "GET");
                JsonObject acc = new JsonObject();
                acc.addProperty("id", a.id);
                acc.addProperty("username", a.username);
                acc.addProperty("email", a.email);
                acc.addProperty("balance", a.balance);
                acc.addProperty("is_daily_available", !LocalDate.now().equals(a.lastDaily));
                acc.addProperty("send_notifications", a.notifications);
                acc.add("photo", a.photo);
                JsonObject r = new JsonObject();
                r.add("account", acc);
                return r;
            }
            case "account/daily/":
                only(m, "POST");
                if (LocalDate.now().equals(a.lastDaily)) throw error(400, "Daily coins already taken today.");
                a.lastDaily = LocalDate.now();
                a.steps++;
                change(a, setting("DAILY_COINS"), "Daily coins", System.currentTimeMillis());
                return balance(a);
            case "account/password/": {
                only(m, "POST");
                if (!String.valueOf(f.get("old_password")).equals(a.password)) err(e, "old_password", "Invalid password.");
                String p1 = field(f, "new_password1", e);
                String p2 = field(f, "new_password2", e);
                if (p1 != null && p2 != null && !p1.equals(p2)) {
                    err(e, "new_password2", "The two password fields didn't match.");
                }
                check(e);
                a.password = p1;
                return new JsonObject();
            }
            case "account/data/": {
                only(m, "POST");
                String email = email(f, e, true, a);
                check(e);
                a.email = email;
                JsonObject r = new JsonObject();
                r.addProperty("email", email);
                return r;
            }
            case "account/notifications/": {
                only(m, "POST");
                String v = field(f, "send_notifications", e);
                check(e);
                a.notifications = v.equals("1") || v.equalsIgnoreCase("true");
                JsonObject r = new JsonObject();
                r.addProperty("send_notifications", a.notifications);
                return r;
            }
            case "core/contact/": {
                only(m, "POST");
                JsonObject msg = new JsonObject();
                msg.addProperty("account", a.id);
                msg.addProperty("email", email(f, e, false, a));
                msg.addProperty("message", field(f, "message", e));
                check(e);
                messages.add(msg);
                return new JsonObject();
            }
            case "gifts/list/":
                only(m, "GET");
                return page(ex, q, data.getAsJsonArray("gifts"));
            case "gifts/orders/": {
                if (m.equals("GET")) {
                    List<Order> orders = new ArrayList<>(a.orders);
                    Collections.reverse(orders);
                    return gson.toJsonTree(orders);
                }
                only(m, "POST");
                email(f, e, false, a);
                JsonObject gift = pk(f, "gift", data.getAsJsonArray("gifts"), e);
                check(e);
                int cost = gift.get("cost").getAsInt();
                if (a.balance < cost) throw error(400, "You don't have enough coins");
                change(a, -cost, "Gift order: " + str(gift, "name"), System.currentTimeMillis());
                return gson.toJsonTree(order(a, str(gift, "name"), System.currentTimeMillis(), false));
            }
            case "account/history/": {
                only(m, "GET");
                List<Entry> history = new ArrayList<>(a.history);
                Collections.reverse(history);
                return page(ex, q, gson.toJsonTree(history).getAsJsonArray());
            }
            case "ranking/":
                only(m, "GET");
                return page(ex, q, ranking("1".equals(q.get("week"))));
            case "tasks/social/": {
                if (m.equals("GET")) {
                    JsonArray r = new JsonArray();
                    for (JsonElement t : data.getAsJsonArray("social_tasks")) {
                        if (!a.tasksDone.contains(t.getAsJsonObject().get("id").getAsInt())) r.add(t);
                    }
                    return r;
                }
                only(m, "POST");
                JsonObject task = pk(f, "task", data.getAsJsonArray("social_tasks"), e);
                check(e);
                if (!a.tasksDone.add(task.get("id").getAsInt())) throw error(400, "You have already done this task.");
                a.steps++;
                change(a, task.get("points").getAsInt(), "Social task", System.currentTimeMillis());
                return balance(a);
            }
            case "account/referrals/": {
                if (m.equals("GET")) {
                    JsonObject r = new JsonObject();
                    JsonArray users = new JsonArray();
                    int points = 0;
                    for (Account u : accounts) {
                        if (u.referrer == a) {
                            users.add(user(u, u.refPoints));
                            points += u.refPoints;
                        }
                    }
                    r.addProperty("ref_code", a.refCode);
                    r.addProperty("points", points);
                    r.add("users", users);
                    return r;
                }
                only(m, "POST");
                String code = field(f, "ref_code", e);
                check(e);
                if (a.referrer != null) throw error(400, "You have already entered a referral code.");
                Account owner = find("code", code);
                if (owner == null) throw fieldError("ref_code", "Invalid referral code.");
                if (owner == a) throw fieldError("ref_code", "You can't use your own referral code.");
                a.referrer = owner;
                a.refPoints = setting("REFERRAL_BONUS");
                change(owner, a.refPoints, "Referral bonus: " + a.username, System.currentTimeMillis());
                change(a, a.refPoints, "Referral code bonus", System.currentTimeMillis());
                return balance(a);
            }
            case "achievements/list/": {
                only(m, "GET");
                JsonArray r = new JsonArray();
                for (JsonElement el : data.getAsJsonArray("achievements")) {
                    JsonObject ach = el.getAsJsonObject().deepCopy();
                    boolean done = a.achievementsDone.contains(ach.get("id").getAsInt());
                    ach.addProperty("done", done);
                    ach.addProperty("can_perform", !done && count(a, ach) >= ach.get("threshold").getAsInt());
                    ach.remove("threshold");
                    r.add(ach);
                }
                return r;
            }
            default: {
                // achievements/referral/ (type 0) and achievements/step/ (type 1)
                only(m, "POST");
                int type = path.equals("achievements/referral/") ? 0 : 1;
                String level = field(f, "level", e);
                check(e);
                JsonObject ach = null;
                for (JsonElement el : data.getAsJsonArray("achievements")) {
                    JsonObject o = el.getAsJsonObject();
                    if (o.get("type").getAsInt() == type && o.get("level").getAsString().equals(level)) ach = o;
                }
                if (ach == null) throw fieldError("level", "Invalid level.");
                if (a.achievementsDone.contains(ach.get("id").getAsInt())) throw error(400, "Achievement already activated.");
                if (count(a, ach) < ach.get("threshold").getAsInt()) {
                    throw error(400, "You can't activate this achievement yet.");
                }
                a.achievementsDone.add(ach.get("id").getAsInt());
                change(a, ach.get("required").getAsInt(), "Achievement: " + str(ach, "text"), System.currentTimeMillis());
                return balance(a);
            }
        }
    }

    // Accounts by points desc (ties by id): all time = positive changes ever, week = in the last 7 days.
    private JsonArray ranking(boolean week) {
        long since = week ? System.currentTimeMillis() - 7 * DAY : Long.MIN_VALUE;
        final Map<Account, Integer> points = new HashMap<>();
        for (Account a : accounts) {
            int p = 0;
            for (Entry e : a.history) if (e.points > 0 && e.time >= since) p += e.points;
            points.put(a, p);
        }
        List<Account> sorted = new ArrayList<>(accounts);
        sorted.sort((x, y) -> points.get(x).equals(points.get(y)) ? x.id - y.id : points.get(y) - points.get(x));
        JsonArray r = new JsonArray();
        for (Account a : sorted) {
            JsonObject row = new JsonObject();
            row.addProperty("id", a.id);
            row.addProperty("ranking_points_str", String.valueOf(points.get(a)));
            row.add("user", user(a, points.get(a)));
            r.add(row);
        }
        return r;
    }

    private JsonObject page(HttpExchange ex, Map<String, String> q, JsonArray items) {
        // An out-of-range or non-numeric page answers 404 with detail "Not found.", whereas Django
        // REST Framework's page-number pagination answers "Invalid page.". DRF also accepts
        // page=last, which gives 404 here.
        Integer p = q.containsKey("page") ? toInt(q.get("page")) : Integer.valueOf(1);
        int pages = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        if (p == null || p < 1 || p > pages) throw notFound();
        JsonArray results = new JsonArray();
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(items.size(), p * PAGE_SIZE); i++) results.add(items.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("count", items.size());
        r.add("next", p < pages ? pageUrl(ex, q, p + 1) : JsonNull.INSTANCE);
        r.add("previous", p > 1 ? pageUrl(ex, q, p - 1) : JsonNull.INSTANCE);
        r.add("results", results);
        return r;
    }

    // Same URL with the other query params kept; page 1 has no page param (as Django REST does it).
    private JsonElement pageUrl(HttpExchange ex, Map<String, String> q, int page) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
        StringBuilder s = new StringBuilder("http://" + host + ex.getRequestURI().getPath());
        String sep = "?";
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().equals("page")) continue;
            s.append(sep).append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = "&";
        }
        if (page > 1) s.append(sep).append("page=").append(page);
        return new JsonPrimitive(s.toString());
    }

    private Account newAccount(String username, String email, String password, String country) {
        Account a = new Account();
        a.id = accounts.size() + 1;
        a.username = username;
        a.email = email;
        a.password = password;
        a.country = country;
        a.photo = data.getAsJsonObject("default_photo");
        do {
            a.refCode = Long.toString(random.nextInt(Integer.MAX_VALUE), 36).toUpperCase();
        } while (find("code", a.refCode) != null);
        accounts.add(a);
        return a;
    }

    private void change(Account a, int points, String log, long time) {
        a.balance += points;
        Entry e = new Entry();
        e.id = nextId++;
        e.log = log;
        e.time = time;
        e.date_text = DATE.format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()));
        e.points = points;
        e.amount = a.balance;
        a.history.add(e);
    }

    private Order order(Account a, String gift, long time, boolean sent) {
        Order o = new Order();
        o.id = nextId++;
        o.gift = gift;
        o.date_text = DATE.format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()));
        o.sent = sent;
        a.orders.add(o);
        return o;
    }

    private int count(Account a, JsonObject achievement) {
        if (achievement.get("type").getAsInt() == 1) return a.steps;
        int n = 0;
        for (Account u : accounts) if (u.referrer == a) n++;
        return n;
    }

    private Account find(String key, String value) {
        for (Account a : accounts) {
            String v = key.equals("username") ? a.username : key.equals("email") ? a.email
                    : key.equals("code") ? a.refCode : a.social;
            if (v != null && !v.isEmpty() && (key.equals("email") ? v.equalsIgnoreCase(value) : v.equals(value))) return a;
        }
        return null;
    }

    private JsonObject token(Account a) {
        // Tokens are random UUIDs held only in the in-memory map, so stopping the server
        // invalidates them all. A token stays valid until logout, because tokens never expire
        // here.
        String t = UUID.randomUUID().toString();
        tokens.put(t, a);
        JsonObject r = new JsonObject();
        r.addProperty("auth_token", t);
        return r;
    }

    private static JsonObject user(Account a, int points) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("username", a.username);
        u.add("photo", a.photo);
        u.addProperty("points", points);
        return u;
    }

    private static JsonObject balance(Account a) {
        JsonObject r = new JsonObject();
        r.addProperty("balance", a.balance);
        return r;
    }

    private int setting(String name) {
        return data.getAsJsonObject("settings").get(name).getAsInt();
    }

    // A required form field: null (and an error added) when missing or blank.
    private static String field(Map<String, String> f, String name, JsonObject errors) {
        String v = f.get(name);
        if (v == null) err(errors, name, "This field is required.");
        else if (v.trim().isEmpty()) err(errors, name, "This field may not be blank.");
        else return v;
        return null;
    }

    // A required, valid email; with unique, not used by an account other than self.
    private String email(Map<String, String> f, JsonObject errors, boolean unique, Account self) {
        String v = field(f, "email", errors);
        if (v != null && !EMAIL.matcher(v).matches()) err(errors, "email", "Enter a valid email address.");
        else if (v != null && unique && find("email", v) != null && find("email", v) != self) {
            err(errors, "email", "A user with that email already exists.");
        }
        return v;
    }

    // A required primary key of an object in list.
    private static JsonObject pk(Map<String, String> f, String name, JsonArray list, JsonObject errors) {
        String v = field(f, name, errors);
        if (v == null) return null;
        Integer id = toInt(v);
        JsonObject o = id == null ? null : byId(list, id);
        if (id == null) err(errors, name, "Incorrect type. Expected pk value, received str.");
        else if (o == null) err(errors, name, "Invalid pk \"" + v + "\" - object does not exist.");
        return o;
    }

    private static JsonObject byId(JsonArray list, int id) {
        return byField(list, "id", String.valueOf(id));
    }

    private static JsonObject byField(JsonArray list, String key, String value) {
        for (JsonElement el : list) {
            if (el.getAsJsonObject().get(key).getAsString().equals(value)) return el.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    private static Integer toInt(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> r = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return r;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            r.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void only(String method, String allowed) {
        if (!method.equals(allowed)) throw error(405, "Method \"" + method + "\" not allowed.");
    }

    private static void err(JsonObject errors, String field, String msg) {
        if (!errors.has(field)) errors.add(field, new JsonArray());
        errors.getAsJsonArray(field).add(msg);
    }

    private static void check(JsonObject errors) {
        if (errors.size() > 0) throw new ApiError(400, errors);
    }

    private static JsonObject detail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", msg);
        return o;
    }

    private static ApiError error(int code, String msg) {
        return new ApiError(code, detail(msg));
    }

    private static ApiError fieldError(String field, String msg) {
        JsonObject o = new JsonObject();
        err(o, field, msg);
        return new ApiError(400, o);
    }

    private static ApiError notFound() {
        return error(404, "Not found.");
    }
}
