// Stand-in for the app's own server (not available): a small working replacement on the JDK's
// com.sun.net.httpserver, listening on 127.0.0.1. It keeps accounts, SMS codes, orders, counters,
// feedback and made pictures in memory and reads its content (banners, seal gallery, templates, fonts,
// prices, fun seals, version) from the data files in sealserver/data/. Paths, field names and answers
// follow the app's Api classes and their callers: every answer is JSON {code, msg, ...} with data, or rows
// and total. start() runs one server per class loader and points the system property sealpavilion.api
// (read by API.BASEURL) at it. Test hooks (payOrder, lastOrder, lastSmsCode, setVip, setDownNum, addAccount,
// userIdOf, feedbacks, setVersion) are plain methods that only tests call.
package sealserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SealServer {
    /** The system property that API.BASEURL reads. */
    public static final String PROPERTY = "sealpavilion.api";
    /** The token header, Constants.AUTHORITIES in the app (read case-insensitively). */
    static final String TOKEN_HEADER = "Authorization";
    /** Every API path sits under this prefix, as in "https://api.example/app". */
    static final String PREFIX = "/app";

    static final int OK = 200;
    static final int FAIL = 500;
    static final int EXIT_LOGIN = 403;
    static final int ORDER_WAIT = 777;
    static final int DOWN_NUM = 6666;
    static final int NO_VIP = 8888;
    static final int NO_LONG_VIP = 9999;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static SealServer instance;

    private final HttpServer http;
    private final String origin;
    private final SecureRandom random = new SecureRandom();
    private final Pictures pictures = new Pictures();

    // content, from the data files
    private final JSONObject settings;
    private final JSONObject prices;
    private final JSONObject fonts;
    private final JSONArray banners;
    private final JSONArray seals;
    private final JSONObject assets;
    private final JSONArray joyAssets;
    private final JSONObject pics;
    private JSONObject version;

    // state, in memory
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> madeFiles = new HashMap<>();
    private final Map<String, Integer> useNums = new HashMap<>();
    private final Map<String, Integer> fontDownloads = new HashMap<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private int nextAccountId = 10001;
    private int nextOrder = 1;

    static final class Account {
        int id;
        String token;
        String userName;
        String password;
        String nickName;
        String headImg = "";
        String bindData = "";
        String regWay;
        int nameStatus;
        int downNum;
        String vipDate = "";
        int vipStatus;
        String regDate;
        /** Platform name -> that platform's user id. */
        final Map<String, String> platformIds = new HashMap<>();
    }

    static final class Order {
        String outTradeNo;
        int userId;
        String channel;
        JSONObject price;
        /** "vip" or "pkg": which list the price came from. */
        String kind;
        boolean paid;
    }

    private SealServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", this::handle);
        settings = JSON.parseObject(resource("settings.json"));
        prices = JSON.parseObject(resource("prices.json"));
        fonts = JSON.parseObject(resource("fonts.json"));
        banners = JSON.parseArray(resource("banners.json"));
        seals = JSON.parseArray(resource("seals.json"));
        assets = JSON.parseObject(resource("assets.json"));
        joyAssets = JSON.parseArray(resource("joyassets.json"));
        pics = JSON.parseObject(resource("pics.json"));
        version = JSON.parseObject(resource("version.json"));
        useNums.put("sealpavilion", settings.getIntValue("useNum"));
        // Templates keep their sealJson as JSON in the data file; the app reads it as text.
        JSONArray list = assets.getJSONArray("assets");
        for (int i = 0; i < list.size(); i++) {
            Object json = list.getJSONObject(i).get("sealJson");
            if (json != null && !(json instanceof String)) {
                list.getJSONObject(i).put("sealJson", JSON.toJSONString(json));
            }
        }
    }

    /**
     * Starts the server on a free local port once (later calls answer the running one) and sets the
     * system property sealpavilion.api to its API base URL. Call it before the app's API class loads.
     */
    public static synchronized SealServer start() {
        if (instance == null) {
            try {
                SealServer s = new SealServer();
                s.http.start();
                instance = s;
            } catch (IOException e) {
                throw new IllegalStateException("sealserver: " + e.getMessage(), e);
            }
        }
        System.setProperty(PROPERTY, instance.baseUrl());
        return instance;
    }

    /** The API base URL, e.g. "http://127.0.0.1:40123/app". */
    public String baseUrl() {
        return origin + PREFIX;
    }

    // ------------------------------------------------------------------ test hooks

    /** Marks an order paid and upgrades its account, as a payment notice would. False if unknown. */
    public synchronized boolean payOrder(String outTradeNo) {
        Order order = orders.get(outTradeNo);
        if (order == null) {
            return false;
        }
        if (!order.paid) {
            order.paid = true;
            Account a = accounts.get(order.userId);
            if (a != null) {
                upgrade(a, order);
            }
        }
        return true;
    }

    /** The SMS code last sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Sets an account's membership: 0 none, 1 until vipDate (yyyy-MM-dd), 2 lifetime. */
    public synchronized void setVip(int userId, int vipStatus, String vipDate) {
        Account a = accounts.get(userId);
        a.vipStatus = vipStatus;
        a.vipDate = vipDate == null ? "" : vipDate;
    }

    public synchronized void setDownNum(int userId, int downNum) {
        accounts.get(userId).downNum = downNum;
    }

    /** Adds an account that can log in with this user name and password; answers its id. */
    public synchronized int addAccount(String userName, String password) {
        Account a = newAccount("name");
        a.userName = userName;
        a.password = password;
        a.nickName = userName;
        a.nameStatus = 1;
        return a.id;
    }

    /** The id of the account with this user name, or 0. */
    public synchronized int userIdOf(String userName) {
        Account a = byUserName(userName);
        return a == null ? 0 : a.id;
    }

    /** The outTradeNo of this account's newest order, or null. */
    public synchronized String lastOrder(int userId) {
        String last = null;
        for (Order o : orders.values()) {
            if (o.userId == userId) last = o.outTradeNo;
        }
        return last;
    }

    /**
     * Replaces the answer of /version/update by data {versionCode, versionName, content, url}; with an apk,
     * url is set to it, served at /files/apk/update_<versionCode>.apk. Answers the data it replaced.
     */
    public synchronized JSONObject setVersion(JSONObject data, byte[] apk) {
        JSONObject old = version;
        version = new JSONObject(true);
        version.putAll(data);
        if (apk != null) {
            String path = "/files/apk/update_" + data.getIntValue("versionCode") + ".apk";
            madeFiles.put(path, apk);
            version.put("url", baseUrl() + path);
        }
        return old;
    }

    /** The feedback received so far, each {userId, type, content, link, time}. */
    public synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    // ------------------------------------------------------------------ transport

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX + "/") ) {
                path = path.substring(PREFIX.length());
            }
            if (path.startsWith("/files/") || path.endsWith(".html")) {
                serveFile(ex, path);
                return;
            }
            Request req = new Request(ex, path);
            JSONObject answer = route(req);
            if (answer == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8), false);
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8), false);
            }
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8", msg(FAIL, "服务器错误：" + e).toJSONString().getBytes(StandardCharsets.UTF_8), false);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, boolean cacheable) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Account data changes; only the served files may be kept by a cache.
        ex.getResponseHeaders().set("Cache-Control", cacheable ? "public, max-age=3600" : "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private JSONObject route(Request r) {
        switch (r.path) {
            // accounts
            case "/sealpavilion/sms/send": return smsSend(r);
            case "/sealpavilion/user/register": return register(r);
            case "/sealpavilion/user/login": return login(r);
            case "/sealpavilion/user/authorized": return authorized(r);
            case "/sealpavilion/user/info": return userInfo(r);
            case "/sealpavilion/user/update/username": return updateUserName(r);
            case "/sealpavilion/user/update/nickname": return updateNickName(r);
            case "/sealpavilion/user/update/password": return updatePassword(r);
            case "/sealpavilion/user/unsubscribe": return unsubscribe(r);
            case "/sealpavilion/user/logout": return logout(r);
            // membership and packages
            case "/sealpavilion/price/list/vip": return priceList("vipPrices", "vip");
            case "/sealpavilion/price/list/downpkgs": return priceList("pkgPrices", "pkg");
            case "/sealpavilion/alipay/toPay": return toPay(r, "alipay");
            case "/sealpavilion/wechat/toPay": return toPay(r, "wechat");
            case "/sealpavilion/alipay/checkOrder":
            case "/sealpavilion/wechat/checkOrder": return checkOrder(r);
            // fonts
            case "/sealpavilion/font/type/list": return data(fonts.getJSONArray("types"));
            case "/sealpavilion/font/list": return fontList(r);
            case "/sealpavilion/font/createFontUrl": return createFontUrl(r);
            // content
            case "/sealpavilion/banner/list": return page(banners, 1, Integer.MAX_VALUE);
            case "/sealpavilion/seal/list": return sealList(r);
            case "/sealpavilion/assets/type/list": return assetTypes();
            case "/sealpavilion/assets/list": return assetList(r);
            case "/sealpavilion/assets/updateViewNum": return countAsset(r, "viewNum");
            case "/sealpavilion/assets/updateUseNum": return countAsset(r, "useNum");
            case "/sealpavilion/assets/update": return updateAsset(r);
            case "/sealpavilion/joyassets/list": return page(joyAssets, r.getInt("pageNum", 1), r.getInt("pageSize", 20));
            case "/sealpavilion/joyassets/create": return joyCreate(r);
            case "/sealpavilion/wordpic/list": return wordPics(r);
            case "/sealpavilion/feedback/create": return feedback(r);
            case "/file/upload": return upload(r);
            case "/used/data": return usedData(r);
            case "/used/collection": return usedCollection(r);
            case "/version/update": return data(version);
            default: return null;
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        String type = "image/png";
        if (path.startsWith("/files/fonts/") && path.endsWith(".ttf")) {
            String md5 = path.substring("/files/fonts/".length(), path.length() - 4);
            if (font(md5) != null) {
                body = pictures.fontBytes();
                type = "font/ttf";
            }
        } else if (path.startsWith("/files/pic/") && path.endsWith(".png")) {
            JSONObject def = pics.getJSONObject(path.substring("/files/pic/".length(), path.length() - 4));
            if (def != null) {
                body = pictures.placeholder(def);
            }
        } else if (path.startsWith("/files/word/") && path.endsWith(".png")) {
            // /files/word/<n>/<word>.png
            String[] parts = path.substring("/files/word/".length(), path.length() - 4).split("/", 2);
            if (parts.length == 2) {
                int style = Integer.parseInt(parts[0]);
                String word = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                if (style >= 0 && style < Pictures.WORD_PICS && !word.isEmpty()) {
                    body = pictures.word(word, style);
                }
            }
        } else if (path.endsWith(".html")) {
            InputStream in = SealServer.class.getResourceAsStream("data/pages" + path);
            if (in != null) {
                try (in) {
                    body = Request.readAll(in);
                }
                type = "text/html; charset=utf-8";
            }
        } else {
            synchronized (this) {
                body = madeFiles.get(path);
            }
            if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
                type = "image/jpeg";
            }
        }
        try {
            if (body == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8), false);
            } else {
                send(ex, 200, type, body, true);
            }
        } finally {
            ex.close();
        }
    }

    // ------------------------------------------------------------------ answers

    private static JSONObject msg(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static JSONObject data(Object data) {
        JSONObject o = msg(OK, "操作成功");
        o.put("data", data);
        return o;
    }

    private static JSONObject expired() {
        return msg(EXIT_LOGIN, "登录已失效，请重新登录");
    }

    /** Rows of page pageNum (from 1) and the total of the whole list. */
    private static JSONObject page(List<?> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = (int) Math.min((long) (Math.max(1, pageNum) - 1) * size, all.size());
        int to = (int) Math.min((long) from + size, all.size());
        JSONObject o = msg(OK, "查询成功");
        o.put("rows", new JSONArray(new ArrayList<>(all.subList(from, to))));
        o.put("total", all.size());
        return o;
    }

    private JSONObject accountJson(Account a) {
        expireVip(a);
        JSONObject o = new JSONObject(true);
        o.put("id", a.id);
        o.put("token", a.token);
        o.put("userName", a.userName);
        o.put("nickName", a.nickName);
        o.put("headImg", a.headImg);
        o.put("bindData", a.bindData);
        o.put("regWay", a.regWay);
        o.put("nameStatus", a.nameStatus);
        o.put("downNum", a.downNum);
        o.put("vipDate", a.vipDate);
        o.put("vipStatus", a.vipStatus);
        o.put("regDate", a.regDate);
        return o;
    }

    /** The account as data, with this msg. */
    private JSONObject account(Account a, String msg) {
        JSONObject o = data(accountJson(a));
        o.put("msg", msg);
        return o;
    }

    private static void expireVip(Account a) {
        if (a.vipStatus == 1 && !a.vipDate.isEmpty() && LocalDate.parse(a.vipDate, DAY).isBefore(LocalDate.now())) {
            a.vipStatus = 0;
        }
    }

    // ------------------------------------------------------------------ accounts

    private Account newAccount(String regWay) {
        Account a = new Account();
        a.id = nextAccountId++;
        a.regWay = regWay;
        a.regDate = LocalDate.now().format(DAY);
        a.downNum = settings.getIntValue("newAccountDownNum");
        a.token = newToken();
        accounts.put(a.id, a);
        return a;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private Account byToken(Request r) {
        if (r.token.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (r.token.equals(a.token)) return a;
        }
        return null;
    }

    private Account byUserName(String userName) {
        if (userName == null) return null;
        for (Account a : accounts.values()) {
            if (userName.equals(a.userName)) return a;
        }
        return null;
    }

    private JSONObject smsSend(Request r) {
        String phone = r.get("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return msg(FAIL, "手机号格式不正确");
        }
        if ("reg".equals(r.get("optType")) && byUserName(phone) != null) {
            return msg(FAIL, "该手机号已注册，请直接登录");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return msg(OK, "短信发送成功");
    }

    private JSONObject register(Request r) {
        String phone = r.get("userName", "");
        String pwd = r.get("pwd", "");
        String code = r.get("code", "");
        if (phone.isEmpty() || pwd.isEmpty()) {
            return msg(FAIL, "请填写手机号和密码");
        }
        if (byUserName(phone) != null) {
            return msg(FAIL, "该手机号已注册，请直接登录");
        }
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return msg(FAIL, "验证码不正确");
        }
        smsCodes.remove(phone);
        Account a = newAccount("phone");
        a.userName = phone;
        a.password = pwd;
        a.nickName = "印友" + phone.substring(Math.max(0, phone.length() - 4));
        a.nameStatus = 1;
        return account(a, "注册成功");
    }

    private JSONObject login(Request r) {
        Account a = byUserName(r.get("userName", ""));
        if (a == null || a.password == null || !a.password.equals(r.get("userPassword"))) {
            return msg(FAIL, "用户名或密码错误");
        }
        a.token = newToken();
        return account(a, "登录成功");
    }

    /** Third-party sign-in (or binding, when the request carries a valid token). */
    private JSONObject authorized(Request r) {
        String platform = r.get("platformName", "");
        String uid = r.get("userID", null);
        if (platform.isEmpty() || uid == null) {
            return msg(FAIL, "授权信息不完整");
        }
        Account owner = null;
        for (Account a : accounts.values()) {
            if (uid.equals(a.platformIds.get(platform))) owner = a;
        }
        Account current = byToken(r);
        if (current != null) {
            if (owner != null && owner != current) {
                return msg(FAIL, "该" + platform + "账号已绑定其他用户");
            }
            bind(current, platform, uid);
            return account(current, "绑定成功");
        }
        if (owner == null) {
            owner = newAccount(platform);
            owner.nickName = platform + "用户";
            bind(owner, platform, uid);
        } else {
            owner.token = newToken();
        }
        return account(owner, "登录成功");
    }

    private static void bind(Account a, String platform, String uid) {
        a.platformIds.put(platform, uid);
        if (!a.bindData.contains(platform)) {
            a.bindData = a.bindData.isEmpty() ? platform : a.bindData + "," + platform;
        }
    }

    private JSONObject userInfo(Request r) {
        Account a = byToken(r);
        return a == null ? expired() : data(accountJson(a));
    }

    private JSONObject updateUserName(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        String userName = r.get("userName", "");
        String pwd = r.get("pwd", "");
        if (a.nameStatus == 1) {
            return msg(FAIL, "用户名已设置，不能修改");
        }
        if (userName.length() < 3 || pwd.isEmpty()) {
            return msg(FAIL, "用户名不少于3个字，并请填写密码");
        }
        if (byUserName(userName) != null) {
            return msg(FAIL, "该用户名已被使用");
        }
        if (a.password != null && !a.password.equals(pwd)) {
            return msg(FAIL, "密码不正确");
        }
        a.userName = userName;
        a.password = pwd;
        a.nameStatus = 1;
        return account(a, "设置成功");
    }

    private JSONObject updateNickName(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        String nickName = r.get("nickName", "");
        if (nickName.isEmpty()) {
            return msg(FAIL, "请填写昵称");
        }
        a.nickName = nickName;
        return account(a, "修改成功");
    }

    private JSONObject updatePassword(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        String oldPwd = r.get("oldPwd", "");
        String newPwd = r.get("newPwd", "");
        if (a.password == null) {
            return msg(FAIL, "请先设置用户名和密码");
        }
        if (!a.password.equals(oldPwd)) {
            return msg(FAIL, "原密码不正确");
        }
        if (newPwd.isEmpty()) {
            return msg(FAIL, "请填写新密码");
        }
        a.password = newPwd;
        return msg(OK, "密码修改成功");
    }

    private JSONObject unsubscribe(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        if (a.password == null) {
            return msg(FAIL, "请先设置用户名和密码");
        }
        if (!r.get("nickName", "").equals(a.nickName) || !a.password.equals(r.get("pwd"))) {
            return msg(FAIL, "昵称或密码不正确");
        }
        accounts.remove(a.id);
        return msg(OK, "注销成功");
    }

    private JSONObject logout(Request r) {
        Account a = byToken(r);
        if (a != null) {
            a.token = null;
        }
        return msg(OK, "退出成功");
    }

    // ------------------------------------------------------------------ membership and packages

    private JSONObject priceList(String list, String info) {
        JSONObject o = data(publicCopy(prices.getJSONArray(list), "months", "downNum"));
        o.put("vip", prices.getJSONObject(info));
        return o;
    }

    /** The list with the server-only keys left out of every item. */
    private static JSONArray publicCopy(JSONArray list, String... hidden) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = new JSONObject(true);
            item.putAll(list.getJSONObject(i));
            for (String h : hidden) item.remove(h);
            out.add(item);
        }
        return out;
    }

    private JSONObject findPrice(int pid, String[] kindOut) {
        for (String kind : new String[]{"vip", "pkg"}) {
            JSONArray list = prices.getJSONArray(kind + "Prices");
            for (int i = 0; i < list.size(); i++) {
                if (list.getJSONObject(i).getIntValue("id") == pid) {
                    kindOut[0] = kind;
                    return list.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private JSONObject toPay(Request r, String channel) {
        Account a = byToken(r);
        if (a == null) return expired();
        String[] kind = new String[1];
        JSONObject price = findPrice(r.getInt("pid", -1), kind);
        if (price == null) {
            return msg(FAIL, "商品不存在");
        }
        Order order = new Order();
        order.outTradeNo = "SP" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextOrder++);
        order.userId = a.id;
        order.channel = channel;
        order.price = price;
        order.kind = kind[0];
        orders.put(order.outTradeNo, order);
        JSONObject o = msg(OK, "订单创建成功");
        o.put("outTradeNo", order.outTradeNo);
        o.put("data", "alipay".equals(channel) ? alipayOrder(order) : wechatOrder(order));
        return o;
    }

    /** The order string handed to the Alipay SDK. */
    private String alipayOrder(Order order) {
        String content = "{\"out_trade_no\":\"" + order.outTradeNo + "\",\"total_amount\":\"" + order.price.getString("price")
            + "\",\"subject\":\"" + order.price.getString("title") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String unsigned = "app_id=" + settings.getString("alipayAppId") + "&biz_content=" + content
            + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
            + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + "&version=1.0";
        StringBuilder sb = new StringBuilder();
        for (String pair : unsigned.split("&")) {
            int eq = pair.indexOf('=');
            if (sb.length() > 0) sb.append('&');
            sb.append(pair, 0, eq + 1).append(URLEncoder.encode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    /** The PayReq fields for the WeChat SDK. */
    private JSONObject wechatOrder(Order order) {
        JSONObject o = new JSONObject(true);
        o.put("appid", settings.getString("wechatAppId"));
        o.put("partnerid", settings.getString("wechatPartnerId"));
        o.put("prepayid", "wx" + order.outTradeNo);
        o.put("package", "Sign=WXPay");
        o.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.put("timestamp", String.valueOf(Instant.now().getEpochSecond()));
        return o;
    }

    private JSONObject checkOrder(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        Order order = orders.get(r.get("outTradeNo", ""));
        if (order == null || order.userId != a.id) {
            return msg(FAIL, "订单不存在");
        }
        if (!order.paid) {
            return msg(ORDER_WAIT, "订单尚未支付完成，请稍后再查询");
        }
        return account(a, "支付成功");
    }

    /** A VIP price adds its months (0 = lifetime); a package adds its downloads. */
    private void upgrade(Account a, Order order) {
        if ("pkg".equals(order.kind)) {
            a.downNum += order.price.getIntValue("downNum");
            return;
        }
        expireVip(a);
        int months = order.price.getIntValue("months");
        if (months <= 0) {
            a.vipStatus = 2;
            a.vipDate = "永久";
        } else if (a.vipStatus != 2) {
            LocalDate from = a.vipStatus == 1 ? LocalDate.parse(a.vipDate, DAY) : LocalDate.now();
            a.vipStatus = 1;
            a.vipDate = from.plusMonths(months).format(DAY);
        }
        a.downNum += order.price.getIntValue("downNum");
    }

    // ------------------------------------------------------------------ fonts

    private JSONObject font(String md5) {
        JSONArray list = fonts.getJSONArray("fonts");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("md5").equals(md5)) return list.getJSONObject(i);
        }
        return null;
    }

    private JSONObject fontList(Request r) {
        int typeId = r.getInt("typeId", 0);
        String md5 = r.get("md5", null);
        JSONArray all = publicCopy(fonts.getJSONArray("fonts"), "level");
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject f = all.getJSONObject(i);
            if (typeId > 0 && f.getIntValue("typeId") != typeId) continue;
            if (md5 != null && !md5.equals(f.getString("md5"))) continue;
            rows.add(f);
        }
        return page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 20));
    }

    /**
     * A font's level says who may download it: 0 everyone, 1 members, 2 lifetime members. Every download
     * uses one of the account's downloads.
     */
    private JSONObject createFontUrl(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        expireVip(a);
        String md5 = r.get("md5", "");
        JSONObject f = font(md5);
        if (f == null) {
            return msg(FAIL, "字体不存在");
        }
        int level = f.getIntValue("level");
        if (level >= 1 && a.vipStatus == 0) {
            return msg(NO_VIP, "该字体仅限会员下载，是否开通会员？");
        }
        if (level >= 2 && a.vipStatus != 2) {
            return msg(NO_LONG_VIP, "该字体仅限终身会员下载，是否升级为终身会员？");
        }
        if (a.downNum <= 0) {
            return msg(DOWN_NUM, "您的下载次数已用完，是否购买下载次数？");
        }
        a.downNum--;
        fontDownloads.merge(md5, 1, Integer::sum);
        JSONObject o = data(baseUrl() + "/files/fonts/" + md5 + ".ttf");
        o.put("msg", "剩余下载次数" + a.downNum);
        return o;
    }

    /** How often a font has been downloaded (a test hook too). */
    public synchronized int fontDownloads(String md5) {
        return fontDownloads.getOrDefault(md5, 0);
    }

    // ------------------------------------------------------------------ content

    private JSONObject sealList(Request r) {
        String length = r.get("length", "");
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < seals.size(); i++) {
            JSONObject s = seals.getJSONObject(i);
            if (!length.isEmpty() && !length.equals(s.getString("length"))) continue;
            rows.add(s);
        }
        return page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 20));
    }

    /** Only the listed types: the enterprise templates (typeId 5) are reached directly. */
    private JSONObject assetTypes() {
        JSONArray out = new JSONArray();
        JSONArray types = assets.getJSONArray("types");
        for (int i = 0; i < types.size(); i++) {
            JSONObject t = types.getJSONObject(i);
            if (t.getBooleanValue("listed")) {
                JSONObject item = new JSONObject(true);
                item.put("id", t.getIntValue("id"));
                item.put("typeName", t.getString("typeName"));
                out.add(item);
            }
        }
        return data(out);
    }

    private JSONObject asset(int id) {
        JSONArray list = assets.getJSONArray("assets");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getIntValue("id") == id) return list.getJSONObject(i);
        }
        return null;
    }

    private JSONObject assetList(Request r) {
        int typeId = r.getInt("typeId", 0);
        JSONArray list = assets.getJSONArray("assets");
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            if (a.getIntValue("typeId") == typeId) rows.add(a);
        }
        return page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 20));
    }

    private JSONObject countAsset(Request r, String field) {
        JSONObject a = asset(r.getInt("pid", -1));
        if (a == null) {
            return msg(FAIL, "素材不存在");
        }
        a.put(field, a.getIntValue(field) + 1);
        return msg(OK, "操作成功");
    }

    private JSONObject updateAsset(Request r) {
        JSONObject a = asset(r.getInt("id", -1));
        if (a == null) {
            return msg(FAIL, "素材不存在");
        }
        String pic = r.get("sealEffectPic", null);
        String json = r.get("sealJson", null);
        if (pic != null) a.put("sealEffectPic", pic);
        if (json != null) a.put("sealJson", json);
        return msg(OK, "保存成功");
    }

    private JSONObject joyCreate(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        String content = r.get("content", "").trim();
        if (content.isEmpty()) {
            return msg(FAIL, "请输入印章文字");
        }
        boolean known = false;
        for (int i = 0; i < joyAssets.size(); i++) {
            known |= String.valueOf(joyAssets.getJSONObject(i).getLongValue("id")).equals(r.get("id"));
        }
        if (!known) {
            return msg(FAIL, "素材不存在");
        }
        String path = "/files/joy/" + UUID.randomUUID().toString().replace("-", "") + ".png";
        try {
            madeFiles.put(path, pictures.joySeal(content));
        } catch (IOException e) {
            return msg(FAIL, "制作失败：" + e.getMessage());
        }
        JSONObject o = data(baseUrl() + path);
        o.put("msg", "制作成功");
        return o;
    }

    /**
     * Calligraphy placeholders of one character, WORD_PICS of them. Members only; a member who is not a
     * lifetime member sees the first page of freeWordPics pictures and is refused (9999) further pages.
     */
    private JSONObject wordPics(Request r) {
        Account a = byToken(r);
        if (a == null) return expired();
        expireVip(a);
        if (a.vipStatus == 0) {
            return msg(NO_VIP, "该功能仅限会员使用");
        }
        String word = r.get("word", "");
        if (word.isEmpty()) {
            return msg(FAIL, "请输入要查询的字");
        }
        int pageNum = r.getInt("pageNum", 1);
        int pageSize = r.getInt("pageSize", 20);
        if (a.vipStatus != 2 && pageNum > 1) {
            return msg(NO_LONG_VIP, "终身会员可查看全部字体");
        }
        List<Object> all = new ArrayList<>();
        String encoded = URLEncoder.encode(word, StandardCharsets.UTF_8);
        for (int style = 0; style < Pictures.WORD_PICS; style++) {
            JSONObject w = new JSONObject(true);
            w.put("word", word);
            w.put("wordUrl", baseUrl() + "/files/word/" + style + "/" + encoded + ".png");
            all.add(w);
        }
        JSONObject o = page(all, pageNum, pageSize);
        if (a.vipStatus != 2) {
            int free = Math.min(settings.getIntValue("freeWordPics"), all.size());
            o.put("rows", new JSONArray(all.subList(0, Math.min(free, o.getJSONArray("rows").size()))));
        }
        return o;
    }

    private JSONObject feedback(Request r) {
        String content = r.get("content", "");
        if (content.trim().isEmpty()) {
            return msg(FAIL, "请填写反馈内容");
        }
        Account a = byToken(r);
        JSONObject f = new JSONObject(true);
        f.put("userId", a == null ? 0 : a.id);
        f.put("type", r.get("type", ""));
        f.put("content", content);
        f.put("link", r.get("link", ""));
        f.put("time", LocalDateTime.now().toString());
        feedbacks.add(f);
        return msg(OK, "提交成功，感谢您的反馈");
    }

    /** Keeps the uploaded file and answers its URL, in msg (as the caller reads it) and in data. */
    private JSONObject upload(Request r) {
        if (r.files.isEmpty()) {
            return msg(FAIL, "没有收到文件");
        }
        String part = r.files.keySet().iterator().next();
        String name = r.fileNames.get(part);
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String path = "/files/upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
        madeFiles.put(path, r.files.get(part));
        JSONObject o = msg(OK, baseUrl() + path);
        o.put("data", baseUrl() + path);
        return o;
    }

    private JSONObject usedData(Request r) {
        JSONObject d = new JSONObject(true);
        d.put("useNum", useNums.getOrDefault(r.get("useType", "sealpavilion"), 0));
        return data(d);
    }

    private JSONObject usedCollection(Request r) {
        useNums.merge(r.get("useType", "sealpavilion"), 1, Integer::sum);
        return msg(OK, "操作成功");
    }

    // ------------------------------------------------------------------ helpers

    /** A data file, with {base} replaced by this server's API base URL. */
    private String resource(String name) throws IOException {
        try (InputStream in = SealServer.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IOException("missing data file sealserver/data/" + name);
            }
            return new String(Request.readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl());
        }
    }
}
