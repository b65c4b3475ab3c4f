// Stand-in for the app's backend (api_new.php / api_cabv4.php / index.php scripts): a small in-memory
// HTTP server on 127.0.0.1 for tests and the start; answers {"code","message","data"} as the app reads it.
package com.example.fullenergy.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Usage: {@code BackendServer s = BackendServer.start(); AppConfig.BASE_URL = s.url(); ... s.stop();}
 * Seeded: users with password 123456: 13800000000, company admin 13800000001, company user 13800000002, rent-card
 * member 13800000003 (card valid 180 days), entity-flag member 13800000004; cabinets 1, 2 (online) and 3 (offline)
 * near lat 30.27, lng 120.15; goods 1-3 (card types 1-3); physical cards 6200000000000001/12345678 and 6200000000000002/87654321; loose batteries
 * 8000000000000001..3 to bind; business 7 with sublet code FESUBLET7; 3 suggestion types; 1 promo message.
 */
public class BackendServer {

    // ---- model (public fields: tests read them) ----
    public static class User {
        public int id; public String mobile, password, exchangePwd, realname, sex, photo, openid;
        public String identName, identCardId;          // set by member/subCardInfo; null = not verified
        public String batteryId; public int untieFlag;  // bound battery (null = none); 1 = unbind requested
        public String untieReason;
        public boolean companyAdmin, companyUser, entity; // small_admin_flag, small_flag, entityFlag
        public long rentCardEnd;                          // rent card valid until (0 = none)
        byte[] avatar;
    }
    public static class Cabinet {
        public String id, number, name, address, jing, wei, mobile, startTime = "00:00", endTime = "23:59";
        public int flag, doors;                          // flag 1 online, 0 offline
    }
    public static class Battery { public String id; public int soc; public String cabinetId; public int door; }
    public static class Goods {
        public String id, goodsname, company, price, costPrice, trueDiscount, cardName, type; public int num, timeArea;
    }
    public static class UserCard {
        public int id; public User user; public String cardName, type; public int surplusNum, timeArea;
        public long exTime; public boolean revoked;
    }
    public static class PhysicalCard { public String number, pass; public Goods goods; public User redeemedBy; }
    public static class Order { public String outTradeNo, channel; public User user; public Goods goods; public boolean paid; public long createTime; }
    public static class Business { public String id, name, mobile, address, subletCode; }
    public static class BikeOrder {
        public int id; public User user; public Business business; public String status = "pending"; // pending/confirmed/returned
        public long startTime, rewardDeadline; public boolean rewarded; public String giftMsg; public List<UserCard> gifts = new ArrayList<>();
    }
    public static class Sublet { public User user; public Business business; public String status = "pending"; public long end; }
    public static class Message { public int id; public User user; public String type; public long createTime; public boolean read; public Map<String, String> fields = new LinkedHashMap<>(); }
    public static class SwapRecord {
        public String replaceCode, cabinetNumber, cabinetName, yuanBattery, newBattery, type; public User user;
        public int yuanDoor, newDoor, yuanSoc, newSoc; public long start, end; // epoch seconds
    }
    public static class Suggestion { public User user; public String typeId, content; }

    public final List<User> users = new ArrayList<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final List<Cabinet> cabinets = new ArrayList<>();
    public final List<Battery> batteries = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final List<UserCard> userCards = new ArrayList<>();
    public final List<PhysicalCard> physicalCards = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Business> businesses = new ArrayList<>();
    public final List<BikeOrder> bikeOrders = new ArrayList<>();
    public final List<Sublet> sublets = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<SwapRecord> swaps = new ArrayList<>();
    public final List<Suggestion> suggestions = new ArrayList<>();
    public final List<String[]> suggestionTypes = new ArrayList<>();   // {id, name}
    public final Map<String, String> uploadedVersions = new HashMap<>(); // mobile -> versionName
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> resetAllowed = new HashSet<>(), setPwdAllowed = new HashSet<>();
    final Map<String, String> captchas = new HashMap<>();   // session -> answer
    final Map<String, String> wxTokens = new HashMap<>();   // wx_token -> openid
    String lastCaptcha;
    boolean imageCaptcha;
    int versionCode = 1; String versionName = "1.0"; boolean versionForce;
    long timeOffset;
    int nextId = 1;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    // ---- lifecycle and test hooks ----

    /** Starts a seeded server on 127.0.0.1 on a free port. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        s.seed();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    /** Base URL for AppConfig.BASE_URL, ending in "/". */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** Stops the server. */
    public void stop() { server.stop(0); }

    /** The last SMS code sent to this mobile (null if none pending), as the phone would show it. */
    public synchronized String lastSmsCode(String mobile) { return smsCodes.get(mobile); }

    /** The answer of the last image captcha issued by login/get_yzm. */
    public synchronized String lastCaptcha() { return lastCaptcha; }

    /** Whether login/displayImgCode says "1" (captcha shown, checked by sendCode). Default off. */
    public synchronized void setImageCaptcha(boolean on) { imageCaptcha = on; }

    /** Version answered by home/and_version (default 1, "1.0", not forced). */
    public synchronized void setVersion(int code, String name, boolean force) { versionCode = code; versionName = name; versionForce = force; }

    /** Shifts the server clock (home/getTimestamp and all times) by ms. */
    public synchronized void setTimeOffset(long ms) { timeOffset = ms; }

    /** Adds a user (password may be null: SMS/WeChat login then answers 101). */
    public synchronized User addUser(String mobile, String password) {
        User u = new User(); u.id = nextId++; u.mobile = mobile; u.password = password; users.add(u); return u;
    }

    /** The user with this mobile, or null. */
    public synchronized User user(String mobile) {
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    /** Issues a fresh token for the user, as a login would (for tests that skip the login screens). */
    public synchronized String issueToken(String mobile) { return newToken(user(mobile)); }

    /** The merchant confirms the user's pending bike order; gift gives a card (then busBind/checkResult answers 101). */
    public synchronized BikeOrder confirmBuy(String mobile, boolean gift) {
        for (BikeOrder o : bikeOrders) {
            if (o.user == user(mobile) && o.status.equals("pending")) {
                o.status = "confirmed"; o.startTime = now(); o.rewardDeadline = now() + 3 * DAY;
                if (gift) o.giftMsg = gift(o);
                return o;
            }
        }
        return null;
    }

    /** The merchant starts a bike return: a type-4 message the user confirms or declines. */
    public synchronized Message requestReturnBike(String mobile) {
        BikeOrder o = confirmedOrder(user(mobile));
        if (o == null) return null;
        return message(o.user, "4", "has_give", o.gifts.isEmpty() ? "0" : "1", "overdue", "1", "apply_status", "1", "order_id", "" + o.id);
    }

    /** The merchant confirms the user's pending sublet for the given days (<= 0: already expired). */
    public synchronized Sublet confirmSublet(String mobile, int days) {
        Sublet s = sublet(user(mobile));
        if (s == null) return null;
        s.status = "1"; s.end = now() + days * DAY;
        return s;
    }

    /** The merchant stops the user's sublet (status "3"). */
    public synchronized void stopSublet(String mobile) {
        Sublet s = sublet(user(mobile));
        if (s != null) s.status = "3";
    }

    /** Back office reviews the user's unbind request: pass removes the binding; else the reason is sent back. */
    public synchronized void reviewUnbind(String mobile, boolean pass, String reason) {
        User u = user(mobile);
        if (u == null || u.batteryId == null || u.untieFlag != 1) return;
        message(u, "1", "untie_pass", pass ? "1" : "0", "battery", u.batteryId, "reason", pass ? "" : reason);
        if (pass) u.batteryId = null;
        u.untieFlag = 0;
    }

    /** Marks an order paid (as the payment provider would) and gives its card. */
    public synchronized boolean payOrder(String outTradeNo) {
        for (Order o : orders) {
            if (o.outTradeNo.equals(outTradeNo)) {
                if (!o.paid) { o.paid = true; grant(o.user, o.goods); }
                return true;
            }
        }
        return false;
    }

    /** Pays the newest order; returns it (null if none). */
    public synchronized Order payLatestOrder() {
        if (orders.isEmpty()) return null;
        Order o = orders.get(orders.size() - 1);
        payOrder(o.outTradeNo);
        return o;
    }

    /** The card in use (first usable card) of a user, or null. */
    public synchronized UserCard usingCard(User u) {
        for (UserCard c : userCards) if (c.user == u && usable(c)) return c;
        return null;
    }

    // ---- seed ----

    void seed() {
        addUser("13800000000", "123456");
        addUser("13800000001", "123456").companyAdmin = true;
        addUser("13800000002", "123456").companyUser = true;
        addUser("13800000003", "123456").rentCardEnd = now() + 180 * DAY;
        addUser("13800000004", "123456").entity = true;
        cabinet("1", "FE0001", "文三路换电站", "杭州市西湖区文三路100号", "120.1551", "30.2741", 1, 8);
        cabinet("2", "FE0002", "武林广场换电站", "杭州市下城区武林广场1号", "120.1650", "30.2760", 1, 8);
        cabinet("3", "FE0003", "西溪换电站", "杭州市西湖区西溪路500号", "120.1300", "30.2650", 0, 8);
        int[] soc1 = {100, 100, 100, 85, 40}, soc2 = {82, 65, 30}, soc3 = {100, 100};
        int[][] socs = {soc1, soc2, soc3};
        for (int c = 0; c < 3; c++)
            for (int d = 0; d < socs[c].length; d++)
                battery(String.format("%d%015d", 1 + c, d + 1), socs[c][d], cabinets.get(c).id, d + 1);
        for (int i = 1; i <= 3; i++) battery(String.format("8%015d", i), 90, null, 0);
        goods("1", "10次换电卡", "99.00", "120.00", "1", "1", 10, 365);
        goods("2", "30天无限换电卡", "150.00", "150.00", "0", "2", 0, 30);
        goods("3", "90天60次换电卡", "299.00", "360.00", "1", "3", 60, 90);
        physicalCard("6200000000000001", "12345678", goods.get(0));
        physicalCard("6200000000000002", "87654321", goods.get(1));
        Business b = new Business();
        b.id = "7"; b.name = "满能车行(文三路店)"; b.mobile = "13900000007"; b.address = "杭州市西湖区文三路120号"; b.subletCode = "FESUBLET7";
        businesses.add(b);
        suggestionTypes.add(new String[]{"1", "换电问题"});
        suggestionTypes.add(new String[]{"2", "电池问题"});
        suggestionTypes.add(new String[]{"3", "APP问题"});
        message(null, "2", "title", "新用户换电优惠", "thumb", "img/promo1.png", "url", "page/promo.html");
    }

    void cabinet(String id, String number, String name, String address, String jing, String wei, int flag, int doors) {
        Cabinet c = new Cabinet();
        c.id = id; c.number = number; c.name = name; c.address = address; c.jing = jing; c.wei = wei;
        c.mobile = "4008001234"; c.flag = flag; c.doors = doors;
        cabinets.add(c);
    }

    void battery(String id, int soc, String cabinetId, int door) {
        Battery b = new Battery(); b.id = id; b.soc = soc; b.cabinetId = cabinetId; b.door = door; batteries.add(b);
    }

    void goods(String id, String name, String price, String cost, String discount, String type, int num, int days) {
        Goods g = new Goods();
        g.id = id; g.goodsname = name; g.cardName = name; g.company = "满能换电"; g.price = price; g.costPrice = cost;
        g.trueDiscount = discount; g.type = type; g.num = num; g.timeArea = days;
        goods.add(g);
    }

    void physicalCard(String number, String pass, Goods g) {
        PhysicalCard p = new PhysicalCard(); p.number = number; p.pass = pass; p.goods = g; physicalCards.add(p);
    }

    // ---- HTTP ----

    static final long DAY = 24L * 3600 * 1000;

    static class Reply {
        int code; String message; Object data; String cookie;
        Reply(int code, String message, Object data) { this.code = code; this.message = message; this.data = data; }
    }

    static Reply ok(Object data) { return new Reply(100, "操作成功", data); }
    static Reply ok(String message, Object data) { return new Reply(100, message, data); }
    static Reply fail(String message) { return new Reply(200, message, null); }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if (ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path);
                return;
            }
            Map<String, String> p = new HashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, p);
            else parseForm(new String(body, StandardCharsets.UTF_8), p);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            Reply r;
            synchronized (this) {
                r = route(path, p, cookie == null ? "" : cookie);
            }
            if (r == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", r.cookie);
            Map<String, Object> env = m("code", r.code, "message", r.message, "data", r.data);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    // Pages, images, captchas and avatars the app loads from BASE_URL.
    void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("page/")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>" + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("avatar/")) {
            User u = null;
            synchronized (this) {
                for (User x : users) if (path.startsWith("avatar/" + x.id + ".")) u = x;
            }
            if (u == null || u.avatar == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "image/jpeg", u.avatar);
        } else if (path.startsWith("captcha/")) {
            String answer;
            synchronized (this) { answer = captchas.get(path.substring(8).split("-")[0]); }
            if (answer == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "image/png", captchaPng(answer));
        } else if (path.startsWith("img/")) {
            send(ex, 200, "image/png", PNG);
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    // A 1x1 grey PNG placeholder.
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    // The captcha's answer drawn as dark text on a light 100x40 PNG.
    static byte[] captchaPng(String answer) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 100, 40);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x333333));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(answer, (100 - g.getFontMetrics().stringWidth(answer)) / 2, 29);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // Duplicate keys keep the last value, as PHP's $_POST does.
    static void parseForm(String s, Map<String, String> p) {
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // Text parts become fields; file parts are accepted and recorded as "<name>" -> "file:<size>".
    static void parseMultipart(byte[] body, String contentType, Map<String, String> p) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) p.put(name.group(1), "file:" + value.length());
            else p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    // ---- endpoints ----

    Reply route(String path, Map<String, String> p, String cookie) {
        String token = str(p, "token");
        User u = tokens.get(token);
        boolean open = path.startsWith("api_new.php/login/") || path.startsWith("api_new.php/home/")
                || path.equals("api_new.php/homePage/index");
        if (!open && u == null) return new Reply(300, "请先登录", null);
        switch (path) {
            // -- home --
            case "api_new.php/home/and_version":
                return ok(m("version", "" + versionCode, "version_name", versionName,
                        "downUrl", url() + "download/app.apk", "is_force", versionForce ? "1" : "0"));
            case "api_new.php/home/insertAndVersion":
                uploadedVersions.put(str(p, "mobile"), str(p, "version"));
                return ok(null);
            case "api_new.php/home/getTimestamp":
                return ok(m("timestamp", now()));

            // -- login --
            case "api_new.php/login/displayImgCode":
                return ok(imageCaptcha ? "1" : "0");
            case "api_new.php/login/get_yzm": {
                String sid = cookieValue(cookie, "api_mobile");
                if (sid == null) sid = hex(8);
                String answer = String.format("%04d", random.nextInt(10000));
                captchas.put(sid, answer);
                lastCaptcha = answer;
                Reply r = ok(m("img_url", url() + "captcha/" + sid + "-" + hex(4) + ".png"));
                r.cookie = "api_mobile=" + sid + "; Path=/";
                return r;
            }
            case "api_new.php/login/sendCode": {
                String mobile = str(p, "mobile");
                if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
                if (imageCaptcha && "1".equals(p.get("type"))) {
                    String sid = cookieValue(cookie, "api_mobile"), answer = captchas.get(sid);
                    if (answer == null || !answer.equalsIgnoreCase(str(p, "captcha"))) return fail("图形验证码错误");
                    captchas.remove(sid);
                }
                smsCodes.put(mobile, String.format("%05d", random.nextInt(100000)));
                return ok("验证码已发送", null);
            }
            case "api_new.php/login/register": {
                String mobile = str(p, "mobile");
                if (!codeOk(mobile, p.get("code"))) return fail("验证码错误");
                if (str(p, "password").length() < 6) return fail("密码不能少于6位");
                User x = user(mobile);
                if (x != null && x.password != null) return fail("该手机号已注册");
                if (x == null) x = addUser(mobile, null);
                x.password = p.get("password");
                smsCodes.remove(mobile);
                return ok("注册成功", null);
            }
            case "api_new.php/login/login": {
                User x = user(str(p, "mobile"));
                if (x == null || x.password == null || !x.password.equals(p.get("password"))) return fail("手机号或密码错误");
                return ok("登录成功", loginBean(x, newToken(x)));
            }
            case "api_new.php/login/checkMobileCode": {
                String mobile = str(p, "mobile");
                if (!codeOk(mobile, p.get("code"))) return fail("验证码错误");
                smsCodes.remove(mobile);
                User x = user(mobile);
                if (x == null) x = addUser(mobile, null);
                return passwordOrLogin(x);
            }
            case "api_new.php/login/setLoginPwd": {
                String mobile = str(p, "mobile");
                User x = user(mobile);
                if (x == null || x.password != null || !setPwdAllowed.contains(mobile)) return fail("请先验证手机号");
                if (str(p, "password").length() < 6) return fail("密码不能少于6位");
                x.password = p.get("password");
                setPwdAllowed.remove(mobile);
                return ok("设置成功", loginBean(x, newToken(x)));
            }
            case "api_new.php/login/checkPassCode": {
                String mobile = str(p, "mobile");
                if (user(mobile) == null) return fail("该手机号未注册");
                if (!codeOk(mobile, p.get("code"))) return fail("验证码错误");
                smsCodes.remove(mobile);
                resetAllowed.add(mobile);
                return ok(null);
            }
            case "api_new.php/login/forgetPassword": {
                String mobile = str(p, "mobile");
                if (!resetAllowed.contains(mobile)) return fail("请先验证手机号");
                if (str(p, "password").length() < 6) return fail("密码不能少于6位");
                user(mobile).password = p.get("password");
                resetAllowed.remove(mobile);
                dropTokens(user(mobile));
                return ok("密码已重置", null);
            }
            case "api_new.php/login/getWxToken": {
                // The openid is cut from the code itself. A WeChat sign-in code is opaque, and a
                // server gets the openid by exchanging the code through WeChat's OAuth
                // access_token API.
                String openid = openid(str(p, "code"));
                if (openid.isEmpty()) return fail("微信授权失败");
                String wx = hex(16);
                wxTokens.put(wx, openid);
                return ok(m("wx_token", wx));
            }
            case "api_new.php/login/getWxLoginResult": {
                String wx = str(p, "wx_token");
                String openid = wxTokens.get(wx);
                if (openid == null) return fail("微信授权已失效，请重新授权");
                User x = byOpenid(openid);
                if (x == null) return new Reply(102, "请绑定手机号", m("wx_token", wx));
                return passwordOrLogin(x);
            }
            case "api_new.php/login/checkMobileCode_Wx": {
                String mobile = str(p, "mobile");
                String openid = wxTokens.get(str(p, "wx_token"));
                if (openid == null) return fail("微信授权已失效，请重新授权");
                if (!codeOk(mobile, p.get("code"))) return fail("验证码错误");
                User x = user(mobile);
                if (x != null && x.openid != null && !x.openid.equals(openid)) return fail("该手机号已绑定其他微信");
                User other = byOpenid(openid);
                if (other != null && other != x) return fail("该微信已绑定其他手机号");
                smsCodes.remove(mobile);
                if (x == null) x = addUser(mobile, null);
                x.openid = openid;
                return passwordOrLogin(x);
            }

            // -- member --
            case "api_new.php/member/myCenter":
                return ok(userInfo(u));
            case "api_new.php/member/logout":
                tokens.remove(token);
                return ok("已退出", null);
            case "api_new.php/member/updateTname":
                if (str(p, "name").trim().length() < 2) return fail("姓名不能少于2个字");
                u.realname = p.get("name").trim();
                return ok("修改成功", null);
            case "api_new.php/member/updateSex":
                if (!"男".equals(p.get("sex")) && !"女".equals(p.get("sex"))) return fail("性别不正确");
                u.sex = p.get("sex");
                return ok("修改成功", null);
            case "api_new.php/member/set_avater_and": {
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(str(p, "avater"));
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                if (img.length == 0) return fail("头像上传失败");
                u.avatar = img;
                u.photo = url() + "avatar/" + u.id + "." + hex(4) + ".jpg";
                return ok("修改成功", null);
            }
            case "api_new.php/member/updatePhone": {
                String mobile = str(p, "mobile");
                if (!codeOk(mobile, p.get("sms_code"))) return fail("验证码错误");
                if (user(mobile) != null) return fail("该手机号已注册");
                smsCodes.remove(mobile);
                u.mobile = mobile;
                dropTokens(u);
                return ok("手机号修改成功，请重新登录", null);
            }
            case "api_new.php/member/updateLoginPassword":
                if (u.password != null && !u.password.equals(p.get("old_pass"))) return fail("原密码错误");
                if (str(p, "pass").length() < 6) return fail("密码不能少于6位");
                if (!str(p, "pass").equals(p.get("c_pass"))) return fail("两次密码不一致");
                u.password = p.get("pass");
                dropTokens(u);
                return ok("修改成功，请重新登录", null);
            case "api_new.php/member/updateChangePassword":
                if (u.exchangePwd != null && !u.exchangePwd.equals(p.get("old_pass"))) return fail("原换电密码错误");
                return setExchangePwd(u, p);
            case "api_new.php/member/forgetChangePassword":
                if (!codeOk(u.mobile, p.get("code"))) return fail("验证码错误");
                smsCodes.remove(u.mobile);
                return setExchangePwd(u, p);
            case "api_new.php/member/checkIdCard":
                return ok(u.identName == null ? null : m("realaname", u.identName, "card_id", u.identCardId));
            case "api_new.php/member/subCardInfo": {
                String name = str(p, "realname").trim(), id = str(p, "card_id").trim();
                if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]|\\d{15}")) return fail("请填写正确的姓名和身份证号");
                if (p.get("card_face") == null || p.get("card_hand") == null) return fail("请上传身份证照片");
                u.identName = name; u.identCardId = id; u.realname = name;
                return ok("提交成功", null);
            }
            case "api_new.php/member/suggestionTypeLists": {
                List<Object> list = new ArrayList<>();
                for (String[] t : suggestionTypes) list.add(m("id", t[0], "name", t[1]));
                return ok(page(list, p.get("curr_page"), intOr(p.get("page_size"), 10)));
            }
            case "api_new.php/member/feedSuggestion": {
                String content = str(p, "content").trim();
                if (content.isEmpty() || content.length() > 200) return fail("请填写200字以内的意见");
                boolean known = false;
                for (String[] t : suggestionTypes) known |= t[0].equals(p.get("type_id"));
                if (!known) return fail("请选择反馈类型");
                Suggestion s = new Suggestion(); s.user = u; s.typeId = p.get("type_id"); s.content = content;
                suggestions.add(s);
                return ok("提交成功，感谢您的反馈", null);
            }
            case "api_new.php/member/bindWeChatAccount": {
                String openid = openid(str(p, "code"));
                if (openid.isEmpty()) return fail("微信授权失败");
                User other = byOpenid(openid);
                if (other != null && other != u) return fail("该微信已绑定其他账号");
                if (u.openid != null && !u.openid.equals(openid)) return fail("该账号已绑定其他微信");
                u.openid = openid;
                return ok("绑定成功", null);
            }
            case "api_new.php/member/unbindWeChat":
                if (u.openid == null) return fail("未绑定微信");
                u.openid = null;
                return ok("解绑成功", null);
            case "api_new.php/member/weChatAccountInfo":
                return ok(m("bind_weChat", u.openid == null ? 2 : 1, "nickname", u.openid));
            case "api_new.php/member/bindBat": {
                String id = str(p, "battery_id");
                Battery b = batteryById(id);
                if (b == null || b.cabinetId != null) return fail("电池编号不存在");
                if (u.batteryId != null) return fail("您已绑定电池，请先解绑");
                for (User x : users) if (id.equals(x.batteryId)) return fail("该电池已被其他用户绑定");
                u.batteryId = id; u.untieFlag = 0;
                BikeOrder o = confirmedOrder(u);
                if (o != null && !o.rewarded && now() < o.rewardDeadline) {
                    o.rewarded = true;
                    return new Reply(101, gift(o), null);
                }
                return ok("绑定成功", null);
            }
            case "api_new.php/member/apply_untie": {
                if (u.batteryId == null || !u.batteryId.equals(p.get("battery_id"))) return fail("您未绑定该电池");
                if (u.untieFlag == 1) return fail("解绑申请审核中");
                String reason = str(p, "reason"), remark = str(p, "remark");
                if (!reason.matches("[1-4]")) return fail("请选择解绑原因");
                if (reason.equals("4") && remark.trim().length() < 10) return fail("请填写不少于10个字的说明");
                u.untieFlag = 1; u.untieReason = reason;
                return ok("申请已提交，请等待审核", null);
            }
            case "api_new.php/member/my_order": {
                List<Object> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.user == u) list.add(m("goodsname", o.goods.goodsname, "price", o.goods.price,
                            "create_time", dateTime(o.createTime), "status", o.paid ? "1" : "0"));
                }
                return ok(page(list, p.get("curr_page"), 10));
            }
            case "api_new.php/member/my_replace": {
                List<Object> list = new ArrayList<>();
                for (int i = swaps.size() - 1; i >= 0; i--) {
                    SwapRecord s = swaps.get(i);
                    if (s.user == u) list.add(m("end_time", dateTime(s.end * 1000), "new_battery", s.newBattery,
                            "cabinet_name", s.cabinetName, "type", s.type, "replaceCode", s.replaceCode));
                }
                return ok(page(list, p.get("curr_page"), 10));
            }

            // -- cards and shop --
            case "api_new.php/card/card_list": {
                List<Object> list = new ArrayList<>();
                boolean all = "2".equals(p.get("flag"));
                for (int i = userCards.size() - 1; i >= 0; i--) {
                    UserCard c = userCards.get(i);
                    if (c.user == u && (all || usable(c))) list.add(cardJson(c));
                }
                if (!all) Collections.reverse(list);
                return ok(list);
            }
            case "api_new.php/card/bind": {
                for (PhysicalCard c : physicalCards) {
                    if (c.number.equals(p.get("card_number")) && c.pass.equals(p.get("card_pass"))) {
                        if (c.redeemedBy != null) return fail("该卡已被绑定");
                        c.redeemedBy = u;
                        grant(u, c.goods);
                        return ok("绑定成功", null);
                    }
                }
                return fail("卡号或密码错误");
            }
            case "api_new.php/shop/shopLists": {
                List<Object> list = new ArrayList<>();
                for (Goods g : goods) list.add(goodsJson(g));
                return ok(page(list, p.get("curr_page"), 10));
            }
            case "api_new.php/shop/goodsInfo": {
                Goods g = goodsById(p.get("id"));
                return g == null ? fail("商品不存在") : ok(goodsJson(g));
            }
            case "api_new.php/shop/go_pay":
            case "api_new.php/shop/go_pay_wx": {
                Goods g = goodsById(p.get("id"));
                if (g == null) return fail("商品不存在");
                Order o = new Order();
                o.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + hex(3);
                o.user = u; o.goods = g; o.createTime = now();
                o.channel = path.endsWith("_wx") ? "wx" : "ali";
                orders.add(o);
                if (o.channel.equals("ali")) {
                    // Alipay's app-pay string carries method, timestamp, a biz_content JSON
                    // holding these order fields, and a sign over all of it. This one is flat and
                    // unsigned.
                    return ok(m("out_trade_no", o.outTradeNo, "data", "app_id=stand-in&out_trade_no=" + o.outTradeNo
                            + "&subject=" + g.goodsname + "&total_amount=" + g.price));
                }
                // The sign is random hex. WeChat Pay expects a signature computed from the other
                // fields with the merchant key.
                return ok(m("out_trade_no", o.outTradeNo, "appid", "wxstandin", "partnerid", "1000000001",
                        "prepayid", "wx" + o.outTradeNo, "package", "Sign=WXPay", "noncestr", hex(8),
                        "timestamp", "" + now() / 1000, "sign", hex(16)));
            }
            case "api_new.php/shop/getPayResult":
                for (Order o : orders)
                    if (o.user == u && o.outTradeNo.equals(p.get("out_trade_no")))
                        return o.paid ? ok("支付成功", null) : fail("订单未支付");
                return fail("订单不存在");

            // -- home page, cabinets, messages --
            case "api_new.php/homePage/index":
                if (u == null && !token.isEmpty()) return new Reply(350, "登录已过期，请重新登录", null);
                return ok(home(u, p));
            case "api_new.php/homePage/getRecommendCabLists": {
                List<Object> near = new ArrayList<>(), far = new ArrayList<>();
                for (Cabinet c : byDistance(p)) {
                    int[] n = counts(c);
                    Object item = m("jing", c.jing, "wei", c.wei, "flag", c.flag,
                            "full_surplus", n[0], "eighty_surplus", n[1], "sixty_surplus", n[2]);
                    double d = distance(p, c);
                    if (d <= 3000) near.add(item);
                    else if (d <= 10000) far.add(item);
                }
                return ok(m("result1", near, "result2", far));
            }
            case "api_new.php/homePage/cabinet_info": {
                Cabinet c = cabinetById(p.get("id"));
                if (c == null) return fail("电柜不存在");
                int[] n = counts(c);
                int replaced = 0;
                for (SwapRecord s : swaps) if (s.cabinetNumber.equals(c.number)) replaced++;
                List<String> imgs = new ArrayList<>();
                imgs.add(url() + "img/cabinet_" + c.id + ".png");
                return ok(m("jing", c.jing, "wei", c.wei, "surplus", "" + n[0], "surplus_eighty", "" + n[1],
                        "surplus_fifty", "" + n[3], "cabinet_name", c.name, "cabinet_number", c.number, "replace_num", "" + replaced,
                        "address", c.address, "start_time", c.startTime, "end_time", c.endTime, "mobile", c.mobile, "imgSet", imgs));
            }
            case "api_new.php/homePage/messageCenter": {
                List<Object> list = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message msg = messages.get(i);
                    if (msg.user != null && msg.user != u) continue;
                    Map<String, Object> j = m("id", "" + msg.id, "type", msg.type, "create_time", dateTime(msg.createTime));
                    for (Map.Entry<String, String> e : msg.fields.entrySet()) {
                        if (e.getKey().equals("url")) j.put("url", url() + e.getValue());
                        else if (!e.getKey().equals("order_id")) j.put(e.getKey(), e.getValue());
                    }
                    list.add(j);
                    if (msg.user == u) msg.read = true;
                }
                return ok(page(list, p.get("curr_page"), 10));
            }
            case "api_new.php/homePage/dealCancelApply": {
                Message msg = null;
                for (Message x : messages) if (x.user == u && x.type.equals("4") && ("" + x.id).equals(p.get("id"))) msg = x;
                if (msg == null) return fail("消息不存在");
                if (!"1".equals(msg.fields.get("apply_status"))) return fail("该申请已处理");
                String action = str(p, "action");
                if (action.equals("1")) {
                    msg.fields.put("apply_status", "2");
                    for (BikeOrder o : bikeOrders) {
                        if (("" + o.id).equals(msg.fields.get("order_id"))) {
                            o.status = "returned";
                            for (UserCard c : o.gifts) c.revoked = true;
                        }
                    }
                    return ok("已确认退车", null);
                } else if (action.equals("2")) {
                    msg.fields.put("apply_status", "3");
                    return ok("已选择暂不退车", null);
                }
                return fail("操作不正确");
            }

            // -- bike purchase and sublet --
            case "api_new.php/busBind/remindBeforeBuy": {
                if (businessById(p.get("business_id")) == null) return fail("商家不存在");
                return ok(m("remind_flag", u.batteryId == null ? 0 : 1, "bind_battery", u.batteryId == null ? "" : u.batteryId));
            }
            case "api_new.php/busBind/bindBusiness": {
                Business b = businessById(p.get("business_id"));
                if (b == null) return fail("商家不存在");
                if (confirmedOrder(u) != null) return fail("您已购车，无需重复绑定");
                bikeOrders.removeIf(o -> o.user == u && o.status.equals("pending"));
                BikeOrder o = new BikeOrder();
                o.id = nextId++; o.user = u; o.business = b; o.startTime = now();
                bikeOrders.add(o);
                return ok("提交成功，请等待商家确认", null);
            }
            case "api_new.php/busBind/checkResult": {
                for (BikeOrder o : bikeOrders) {
                    if (o.user != u || !o.business.id.equals(p.get("business_id"))) continue;
                    if (o.status.equals("confirmed")) return o.giftMsg != null ? new Reply(101, o.giftMsg, null) : ok("购车成功", null);
                    if (o.status.equals("pending")) return fail("等待商家确认");
                }
                return fail("订单不存在");
            }
            case "api_new.php/busBind/checkOrder": {
                BikeOrder o = confirmedOrder(u);
                if (o == null) return ok(m("sell", 0));
                long left = o.rewarded ? 0 : Math.max(0, (o.rewardDeadline - now()) / 1000);
                return ok(m("sell", 1, "row", m("start_time", dateTime(o.startTime)),
                        "bind_battery", u.batteryId == null ? "0" : u.batteryId, "effect_reward_time", "" + left));
            }
            case "api_new.php/busBind/scanSubletCode": {
                String text;
                try {
                    text = new String(Base64.getMimeDecoder().decode(str(p, "code").replaceAll("\\s", "")), StandardCharsets.UTF_8).trim();
                } catch (IllegalArgumentException e) {
                    return fail("无效的转租码");
                }
                Business b = null;
                for (Business x : businesses) if (x.subletCode.equals(text)) b = x;
                if (b == null) return fail("无效的转租码");
                Sublet s = sublet(u);
                if (s != null && subletFlag(s) == 1) return fail("您已在租车中");
                if (s != null) sublets.remove(s);
                s = new Sublet(); s.user = u; s.business = b;
                sublets.add(s);
                return ok("扫码成功，请等待商家确认", null);
            }
            case "api_new.php/busBind/checkSubletResult": {
                Sublet s = sublet(u);
                if (s == null) return fail("未找到租车申请");
                return s.status.equals("pending") ? fail("等待商家确认") : ok("租车成功", null);
            }
            case "api_new.php/busBind/subletInfo": {
                Sublet s = sublet(u);
                if (s == null || s.status.equals("pending")) return fail("暂无租车信息");
                String status = s.status.equals("1") && now() > s.end ? "2" : s.status;
                return ok(m("end_time", "" + s.end / 1000, "status", status, "business_name", s.business.name,
                        "business_mobile", s.business.mobile, "address", s.business.address));
            }

            // -- cabinet side: online swap (U3), offline check and upload --
            case "index.php/Login/login":
                return onlineSwap(u, str(p, "cabinetId"));
            case "index.php/Login/loginOffline": {
                if (!u.mobile.equals(p.get("mobile")))
                    return new Reply(200, "账号不符", m("errorCode", 1, "errorMessage", "电柜中输入的换电帐号与APP登录的帐号不符"));
                for (SwapRecord s : swaps)
                    if (s.replaceCode.equals(p.get("replaceCode"))) return new Reply(200, "已换电", m("errorCode", 99));
                if (usingCard(u) == null)
                    return new Reply(200, "无可用换电卡", m("errorCode", 2, "errorMessage", "您暂无可用的换电卡，请先购买"));
                return ok(null);
            }
            case "api_cabv4.php/Charg/uploadOffInfo": {
                JsonArray arr;
                try {
                    arr = JsonParser.parseString(str(p, "replaceJson")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return fail("数据格式错误");
                }
                for (JsonElement el : arr) offlineSwap(u, el.getAsJsonObject());
                return ok("同步成功", null);
            }
        }
        return null;
    }

    Reply passwordOrLogin(User x) {
        if (x.password == null) {
            setPwdAllowed.add(x.mobile);
            return new Reply(101, "请设置登录密码", loginBean(x, null));
        }
        return ok("登录成功", loginBean(x, newToken(x)));
    }

    Map<String, Object> loginBean(User x, String token) {
        return m("token", token, "mobile", x.mobile);
    }

    Reply setExchangePwd(User u, Map<String, String> p) {
        if (!str(p, "pass").matches("\\d{6}")) return fail("换电密码为6位数字");
        if (!str(p, "pass").equals(p.get("c_pass"))) return fail("两次密码不一致");
        u.exchangePwd = p.get("pass");
        return ok("设置成功", null);
    }

    Map<String, Object> userInfo(User u) {
        UserCard c = usingCard(u);
        Sublet s = sublet(u);
        int subletFlag = s == null ? 0 : subletFlag(s);
        boolean buy = confirmedOrder(u) != null;
        Map<String, Object> card = c == null ? m() : cardJson(c);   // always an object; type null = no card
        boolean rent = now() < u.rentCardEnd;
        return m("small_admin_flag", u.companyAdmin ? 1 : 0, "small_flag", u.companyUser ? 1 : 0, "entityFlag", u.entity ? "1" : "0",
                "photo", u.photo, "mobile", u.mobile, "realname", u.realname, "sex", u.sex, "buy_flag", buy ? 1 : 0, "rent_flag", rent ? 1 : 0,
                "bind_flag", u.batteryId == null ? 0 : 1, "has_change_pwd", u.exchangePwd == null ? 0 : 1,
                "subletFlag", subletFlag,
                "bind_battery", u.batteryId == null ? null : m("battery_id", u.batteryId, "untie_flag", u.untieFlag),
                "using_card", card, "using_rent_card", rent ? m("end_time", dateTime(u.rentCardEnd)) : null,
                "using_sublet", subletFlag == 1 ? m("end_time", dateTime(s.end)) : null,
                "bind_bubble", buy && u.batteryId == null ? 1 : 0,
                "sublet_bubble", subletFlag == 1 && (s.end - now()) / DAY <= 2 ? 1 : 0);   // HaveRentFragment's 0-2 days left
    }

    Map<String, Object> home(User u, Map<String, String> p) {
        List<Object> cabs = new ArrayList<>();
        for (Cabinet c : byDistance(p)) {
            cabs.add(m("id", c.id, "flag", "" + c.flag, "surplus", counts(c)[0], "mobile", c.mobile, "cabinet_number", c.number,
                    "cabinet_name", c.name, "address", c.address, "jing", c.jing, "wei", c.wei));
        }
        boolean unread = false;
        if (u != null) for (Message x : messages) unread |= x.user == u && !x.read;
        boolean bubble = u != null && u.batteryId == null && confirmedOrder(u) != null;
        return m("ident_flag", u != null && u.identName != null ? 1 : 0, "cab_lists", cabs, "messageCenter_flag", unread ? 1 : 0,
                "bubble_flag", bubble ? 1 : 0, "mobile", u == null ? null : u.mobile);
    }

    Reply onlineSwap(User u, String cabinetId) {
        Cabinet c = cabinetById(cabinetId);
        if (c == null) for (Cabinet x : cabinets) if (x.number.equals(cabinetId)) c = x;
        if (c == null) return fail("电柜不存在");
        if (c.flag != 1) return fail("电柜离线，请使用离线换电");
        if (u.batteryId == null) return fail("请先绑定电池");
        if (u.untieFlag == 1) return fail("电池解绑审核中，暂不能换电");
        Sublet s = sublet(u);
        if (s != null && subletFlag(s) == 2) return fail("租车已到期，暂不能换电");
        UserCard card = usingCard(u);
        if (card == null) return fail("您暂无可用的换电卡，请先购买");
        Battery best = null;
        for (Battery b : batteries) if (c.id.equals(b.cabinetId) && (best == null || b.soc > best.soc)) best = b;
        if (best == null || best.soc < 95) return fail("该电柜暂无满电电池");
        Battery old = batteryById(u.batteryId);
        SwapRecord r = new SwapRecord();
        r.replaceCode = "R" + now() + hex(2); r.user = u; r.cabinetNumber = c.number; r.cabinetName = c.name;
        r.yuanBattery = u.batteryId; r.newBattery = best.id; r.newDoor = best.door; r.newSoc = best.soc;
        r.start = r.end = now() / 1000; r.type = "1";
        int door = freeDoor(c);
        r.yuanDoor = door;
        if (old != null) { r.yuanSoc = old.soc; old.cabinetId = c.id; old.door = door; }
        best.cabinetId = null; best.door = 0;
        u.batteryId = best.id;
        use(card);
        swaps.add(r);
        return ok("换电成功，请将旧电池放入" + door + "号仓，从" + r.newDoor + "号仓取出新电池", null);
    }

    void offlineSwap(User u, JsonObject j) {
        String code = js(j, "replaceCode");
        if (code == null || !u.mobile.equals(js(j, "mobile"))) return;
        for (SwapRecord s : swaps) if (s.replaceCode.equals(code)) return;
        SwapRecord r = new SwapRecord();
        r.replaceCode = code; r.user = u; r.type = "2";
        r.cabinetNumber = js(j, "cabinetNumber"); r.yuanBattery = js(j, "yuanBattery"); r.newBattery = js(j, "newBattery");
        r.yuanDoor = ji(j, "yuanDoor"); r.newDoor = ji(j, "newDoor"); r.yuanSoc = ji(j, "yuanSoc"); r.newSoc = ji(j, "newSoc");
        r.start = jl(j, "startTime"); r.end = jl(j, "endTime");
        Cabinet c = null;
        for (Cabinet x : cabinets) if (x.number.equals(r.cabinetNumber)) c = x;
        r.cabinetName = c == null ? r.cabinetNumber : c.name;
        if (r.cabinetNumber == null) r.cabinetNumber = "";
        Battery nb = r.newBattery == null ? null : batteryById(r.newBattery);
        Battery ob = r.yuanBattery == null ? null : batteryById(r.yuanBattery);
        if (c != null && ob != null) { ob.cabinetId = c.id; ob.door = r.yuanDoor; ob.soc = r.yuanSoc; }
        if (nb != null) { nb.cabinetId = null; nb.door = 0; nb.soc = r.newSoc; }
        if (u.batteryId != null && nb != null) u.batteryId = nb.id;
        UserCard card = usingCard(u);
        if (card != null) use(card);
        swaps.add(r);
    }

    // ---- helpers ----

    long now() { return System.currentTimeMillis() + timeOffset; }

    String newToken(User x) {
        if (x == null) return null;
        String t = hex(16);
        tokens.put(t, x);
        return t;
    }

    void dropTokens(User x) { tokens.values().removeIf(v -> v == x); }

    boolean codeOk(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    // A WeChat auth code is "<openid>.<nonce>".
    static String openid(String code) { return code.contains(".") ? code.substring(0, code.indexOf('.')) : code; }

    User byOpenid(String openid) {
        for (User x : users) if (openid.equals(x.openid)) return x;
        return null;
    }

    Battery batteryById(String id) {
        for (Battery b : batteries) if (b.id.equals(id)) return b;
        return null;
    }

    Cabinet cabinetById(String id) {
        for (Cabinet c : cabinets) if (c.id.equals(id)) return c;
        return null;
    }

    Goods goodsById(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    Business businessById(String id) {
        for (Business b : businesses) if (b.id.equals(id)) return b;
        return null;
    }

    BikeOrder confirmedOrder(User u) {
        for (BikeOrder o : bikeOrders) if (o.user == u && o.status.equals("confirmed")) return o;
        return null;
    }

    Sublet sublet(User u) {
        for (Sublet s : sublets) if (s.user == u) return s;
        return null;
    }

    int subletFlag(Sublet s) {
        if (s.status.equals("pending")) return 0;
        return s.status.equals("1") && now() <= s.end ? 1 : 2;
    }

    boolean usable(UserCard c) {
        return !c.revoked && now() < c.exTime && (c.type.equals("2") || c.surplusNum > 0);
    }

    void use(UserCard c) {
        if (!c.type.equals("2")) c.surplusNum--;
    }

    UserCard grant(User u, Goods g) {
        UserCard c = new UserCard();
        c.id = nextId++; c.user = u; c.cardName = g.cardName; c.type = g.type; c.surplusNum = g.num;
        c.timeArea = g.timeArea; c.exTime = now() + g.timeArea * DAY;
        userCards.add(c);
        return c;
    }

    // The bike order's gift: a card of the first goods and a type-3 message; returns the words that announce it.
    String gift(BikeOrder o) {
        UserCard c = grant(o.user, goods.get(0));
        o.gifts.add(c);
        message(o.user, "3", "card_name", c.cardName);
        return "恭喜您获得" + c.cardName + "一张";
    }

    Message message(User u, String type, String... kv) {
        Message msg = new Message();
        msg.id = nextId++; msg.user = u; msg.type = type; msg.createTime = now();
        for (int i = 0; i < kv.length; i += 2) msg.fields.put(kv[i], kv[i + 1]);
        messages.add(msg);
        return msg;
    }

    Map<String, Object> cardJson(UserCard c) {
        return m("surplus_num", "" + c.surplusNum, "card_name", c.cardName, "type", c.type,
                "time_area", c.timeArea, "ex_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.exTime)));
    }

    Map<String, Object> goodsJson(Goods g) {
        return m("id", g.id, "goodsname", g.goodsname, "company", g.company, "price", g.price, "cost_price", g.costPrice,
                "true_discount", g.trueDiscount, "content", url() + "page/goods_" + g.id + ".html");
    }

    // Full (>= 95), >= 80, >= 60 and >= 50 battery counts of a cabinet.
    int[] counts(Cabinet c) {
        int[] n = new int[4];
        for (Battery b : batteries) {
            if (!c.id.equals(b.cabinetId)) continue;
            if (b.soc >= 95) n[0]++;
            if (b.soc >= 80) n[1]++;
            if (b.soc >= 60) n[2]++;
            if (b.soc >= 50) n[3]++;
        }
        return n;
    }

    int freeDoor(Cabinet c) {
        for (int d = 1; d <= c.doors; d++) {
            boolean used = false;
            for (Battery b : batteries) used |= c.id.equals(b.cabinetId) && b.door == d;
            if (!used) return d;
        }
        return 0;
    }

    List<Cabinet> byDistance(Map<String, String> p) {
        List<Cabinet> list = new ArrayList<>(cabinets);
        list.sort((a, b) -> Double.compare(distance(p, a), distance(p, b)));
        return list;
    }

    // Metres from the caller's jing (lng) / wei (lat) to the cabinet; 0 if the caller sent none.
    static double distance(Map<String, String> p, Cabinet c) {
        double lng, lat;
        try {
            lng = Double.parseDouble(p.get("jing"));
            lat = Double.parseDouble(p.get("wei"));
        } catch (RuntimeException e) {
            return 0;
        }
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(Double.parseDouble(c.wei));
        double dla = la2 - la1, dlo = Math.toRadians(Double.parseDouble(c.jing) - lng);
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static List<Object> page(List<Object> all, String currPage, int size) {
        int pageNo = Math.max(1, intOr(currPage, 1));
        int from = (pageNo - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int intOr(String s, int d) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return d;
        }
    }

    static String str(Map<String, String> p, String k) { return p.get(k) == null ? "" : p.get(k); }

    static String js(JsonObject j, String k) { return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : null; }

    static long jl(JsonObject j, String k) { return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsLong() : 0; }

    static int ji(JsonObject j, String k) { return (int) jl(j, k); }

    static String cookieValue(String cookie, String name) {
        for (String c : cookie.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return kv[1];
        }
        return null;
    }

    static String dateTime(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
