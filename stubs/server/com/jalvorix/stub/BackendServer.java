// Stand-in for the app's backend: an in-memory HTTP server on 127.0.0.1 answering the code's debug API hosts (stubs/hosts).
package com.jalvorix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every answer is the app's StatusInfo shape: {"status":{"code","desc","dateTime"}, ...fields}, code
 * 20000 on success, 4xxxx when the request is refused. Routes match on the path alone (the code's
 * debug hosts differ only by port), whatever the method; params come from the query string, a form
 * body or a JSON body. Start with start() (all debug ports) and stop() after.
 */
public final class BackendServer {
    /** The ports of the code's debug hosts: ApiUrls (8080, 8070, 3010, 8023, 8310), ServerConfig (8080). */
    public static final int[] PORTS = {8080, 8070, 3010, 8023, 8310};

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<HttpServer> servers = new ArrayList<>();
    private static ExecutorService executor;
    private static final Map<String, Route> routes = new HashMap<>();
    private static final Random random = new Random();

    // The data, all in memory.
    static final Map<String, Account> accounts = new LinkedHashMap<>();      // by mobile number
    static final Map<String, Account> tokens = new HashMap<>();              // by token
    static final Map<String, String> smsCodes = new HashMap<>();             // last code sent, by mobile number
    static final List<Map<String, Object>> tabs = new ArrayList<>();
    static final List<Map<String, Object>> commodities = new ArrayList<>();
    static final List<Map<String, Object>> banners = new ArrayList<>();
    static final Map<String, Map<String, Object>> adShowInfo = new HashMap<>(); // by ad space id
    static final Map<String, List<byte[]>> logUploads = new HashMap<>();
    static final List<Map<String, Object>> notices = new ArrayList<>();     // service notices, oldest first
    static Map<String, Object> release;
    static final Map<String, Object> shareChannels = new LinkedHashMap<>();
    static final Map<String, String[]> pages = new LinkedHashMap<>();        // web pages by path: title, text
    static final Map<String, byte[]> files = new LinkedHashMap<>();          // download files by path
    static final Map<String, Map<String, Object>> apps = new LinkedHashMap<>(); // app wall apps by appid
    static final List<String> appRecords = new ArrayList<>();                 // "userId:appid:status" reported

    static class Account {
        String userId;
        String mobileNo;
        String passwordMd5;
        String nickname;
        String headUrl;
        String birthday;
        String sex;
        String area;
        String invitationCode;
        long created = System.currentTimeMillis();
        // Coins: the bill records (their amounts sum to the balance), score records, withdrawals, lucky wheel orders.
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<Map<String, Object>> scores = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final Map<String, LuckyOrder> luckyOrders = new HashMap<>();
        String onceMoreOrder;
        final List<Map<String, Object>> groupOrders = new ArrayList<>();
        final java.util.Set<String> devices = new java.util.HashSet<>();   // ids of the devices it logged in on
    }

    static class LuckyOrder {
        String id;
        int rewardId;
        int stops;
    }

    interface Route {
        /** Returns the answer's fields besides status (null for none); throws Refused to refuse. */
        Map<String, Object> handle(Request request) throws Refused;
    }

    static class Refused extends Exception {
        final int code;

        Refused(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static class Request {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;

        String param(String name) {
            return params.get(name);
        }

        String require(String name) throws Refused {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refused(40003, "缺少参数" + name);
            }
            return value;
        }

        /** The account the Token header names; refused with 40001 when there is none. */
        Account user() throws Refused {
            Account account = tokens.get(headers.get("token"));
            if (account == null) {
                throw new Refused(40001, "登录已失效，请重新登录");
            }
            return account;
        }
    }

    private BackendServer() {
    }

    public static synchronized void start() throws IOException {
        start(PORTS);
    }

    public static synchronized void start(int... ports) throws IOException {
        if (!servers.isEmpty()) {
            return;
        }
        if (routes.isEmpty()) {
            registerRoutes();
        }
        reset();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        for (int port : ports) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", BackendServer::serve);
            server.setExecutor(executor);
            server.start();
            servers.add(server);
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The last SMS code sent to this number, as the phone would show it; null if none was sent. */
    public static synchronized String smsCode(String mobileNo) {
        return smsCodes.get(mobileNo);
    }

    /**
     * Posts a service notice, as the operators would: to one account (its userId) or to everybody
     * (null). Returns its id.
     */
    public static synchronized String notice(String userId, String title, String description) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", String.valueOf(notices.size() + 1));
        n.put("title", title);
        n.put("description", description);
        n.put("userId", userId);
        notices.add(n);
        return (String) n.get("id");
    }

    /** Puts the data back to its start state: no accounts, the catalog below. */
    public static synchronized void reset() {
        accounts.clear();
        tokens.clear();
        Coins.luckyList.clear();
        smsCodes.clear();
        adShowInfo.clear();
        logUploads.clear();
        notices.clear();
        tabs.clear();
        commodities.clear();
        banners.clear();
        tab(1, "推荐", "recommend");
        tab(2, "数码", "digital");
        tab(3, "家居", "home");
        tab(4, "美食", "food");
        commodity("recommend", "1001", "蓝牙耳机", "降噪蓝牙耳机，续航20小时", 99.00, 129.00);
        commodity("recommend", "1002", "保温杯", "316不锈钢保温杯500ml", 39.90, 59.00);
        commodity("digital", "2001", "充电宝", "10000mAh快充移动电源", 79.00, 99.00);
        commodity("digital", "2002", "数据线", "Type-C快充数据线1米", 19.90, 29.00);
        commodity("digital", "2003", "智能手环", "心率监测运动手环", 149.00, 199.00);
        commodity("home", "3001", "收纳盒", "桌面三层收纳盒", 29.90, 39.00);
        commodity("home", "3002", "台灯", "LED护眼台灯", 89.00, 119.00);
        commodity("food", "4001", "坚果礼盒", "每日坚果30袋装", 69.00, 89.00);
        commodity("food", "4002", "挂耳咖啡", "挂耳咖啡20片", 49.00, 69.00);
        // Each tab's banners show its goods.
        for (Map<String, Object> c : commodities) {
            for (Map<String, Object> tab : tabs) {
                if (!tab.get("tabtype").equals(c.get("tabType"))) {
                    continue;
                }
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("tabid", String.valueOf(tab.get("tabid")));
                banner.put("activityId", "a" + c.get("commodityId"));
                banner.put("name", c.get("commodityName"));
                banner.put("type", "web");
                banner.put("imgUrl", image("banner_" + c.get("commodityId")));
                banner.put("url", "http://test-c.example:8310/v1/webview/getcommoditydetail?commodityId=" + c.get("commodityId"));
                banners.add(banner);
            }
        }
        for (String channel : new String[]{"wxFriendsChannel", "wxFriendsCircleChannel", "qqFriendsChannel", "qqZoneChannel",
                "weiboChannel", "invitationCodeChannel", "linkChannel", "qrCodeChannel"}) {
            shareChannels.put(channel, true);
        }
        Orders.reset();
        Chat.reset();
        Ads.reset();
        Gifts.reset();
        Mall.reset();
        pages.clear();
        files.clear();
        pages.put("/v1/webview/mobaoProtocol", new String[]{"用户协议", "使用本应用即表示同意本协议。"});
        pages.put("/v1/webview/mobaoAboutUs", new String[]{"关于我们", "购物返利，边买边赚。"});
        pages.put("/v1/webview/mallCommonProblems", new String[]{"常见问题", "下单后一般48小时内发货。"});
        pages.put("/getscore", new String[]{"我的积分", "完成任务即可获得积分。"});
        pages.put("/pages/home.html", new String[]{"活动", "每日签到领金币。"});
        pages.put("/active/cashCardWithdrawV3ForBalanceDue", new String[]{"兑换到银行卡", "礼物收益提现到银行卡，1-3个工作日到账。"});
        pages.put("/billing/earnMoney.html", new String[]{"赚钱", "邀请好友、完成任务即可赚取金币。"});
        pages.put("/spokesman/reward.html", new String[]{"代言奖励", "每邀请一位好友注册，奖励" + String.format("%.2f", Coins.CASH_BACK_PER_INVITEE)
                + "元现金和" + Coins.SCORE_PER_INVITEE + "积分。"});
        pages.put("/spokesman/rewardRules.html", new String[]{"奖励规则", "好友填写你的邀请码注册后，你即成为代言人，奖励计入账单。"});
        pages.put("/contention/pages/treasureRecord.html", new String[]{"夺宝记录", "暂无夺宝记录。"});
        // An app to download: bytes from a fixed seed, so a download can be checked against them.
        byte[] apk = new byte[256 * 1024];
        new Random(7).nextBytes(apk);
        files.put("/download/app7001.apk", apk);
        apps.clear();
        appRecords.clear();
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("appid", "7001");
        app.put("appname", "记账本");
        app.put("packagename", "com.example.notebook");
        app.put("description", "简单好用的记账工具");
        app.put("packagesize", String.valueOf(apk.length));
        app.put("version", "1.0");
        app.put("url", "http://test-a.example:8080/download/app7001.apk");
        app.put("categoryid", 3);
        apps.put("7001", app);
        pages.put("/active/downloadInfoPage", new String[]{"应用下载", "下载安装即可领取奖励。"});
        release = new LinkedHashMap<>();
        release.put("versionCode", 305);
        release.put("versionName", "3.0.5");
        release.put("url", "");
        release.put("policy", 0);
        release.put("releaseNotes", "");
    }

    private static void tab(int id, String name, String type) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tabid", id);
        tab.put("tabname", name);
        tab.put("tabtype", type);
        tab.put("eventid", "tab_" + type);
        tabs.add(tab);
    }

    private static void commodity(String tabType, String id, String name, String description, double price, double originalPrice) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("tabType", tabType);
        c.put("commodityId", id);
        c.put("commodityName", name);
        c.put("thumbnail", image("goods_" + id));
        c.put("commodityDescription", description);
        // Prices are in millionths of a yuan, as the app divides them.
        c.put("price", Math.round(price * 1000000));
        c.put("vipPrice", Math.round(price * 1000000));
        c.put("originalPrice", String.valueOf(originalPrice));
        c.put("commodityType", 1);
        // On sale (type 1) from a day before the data was set up until three days after.
        SimpleDateFormat saleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        c.put("startTime", saleTime.format(new Date(System.currentTimeMillis() - 86400000L)));
        c.put("endTime", saleTime.format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
        c.put("commodityStatus", 1);
        c.put("sequence", commodities.size() + 1);
        c.put("onSale", true);
        c.put("freePost", 1);
        commodities.add(c);
    }

    private static void registerRoutes() {
        String user = "/api/user/userMgr/user/";

        // Accounts.
        routes.put(user + "getLoginSmsCode", r -> sendSms(r.require("mobileNo")));
        routes.put(user + "sendSmsCode2", r -> {
            sendSms(r.require("mobileNo"));
            return fields("smsCode", new LinkedHashMap<>());
        });
        // A registered number's status text says so; the app shows that text.
        routes.put(user + "existByMobileNo", r -> accounts.containsKey(r.require("mobileNo"))
                ? ok("该手机号已注册", fields("existed", true)) : fields("existed", false));
        routes.put(user + "registerByMobileNo4", r -> {
            String mobileNo = r.require("mobileNo");
            checkChecksum(r);
            checkSms(mobileNo, r.require("identifyingCode"), false);
            if (accounts.containsKey(mobileNo)) {
                throw new Refused(40006, "该手机号已注册");
            }
            Account account = new Account();
            account.userId = String.valueOf(100000 + accounts.size() + 1);
            account.mobileNo = mobileNo;
            account.passwordMd5 = r.require("password");
            account.nickname = "用户" + mobileNo.substring(Math.max(0, mobileNo.length() - 4));
            account.invitationCode = r.param("invitationCode");
            accounts.put(mobileNo, account);
            smsCodes.remove(mobileNo);
            Coins.invited(account);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", account.userId);
            info.put("lastRegisterTheSameDevice", false);
            return fields("registerInfo", info);
        });
        routes.put("/api/zchat/loginFriend", r -> {
            Account account = registered(r.require("mobileNo"));
            checkChecksum(r);
            if (!account.passwordMd5.equalsIgnoreCase(r.require("password"))) {
                throw new Refused(40003, "密码错误");
            }
            Map<String, Object> token = login(account);
            // The account's first login on this device.
            token.put("firstblood", account.devices.add(String.valueOf(r.param("deviceId"))));
            Map<String, Object> out = fields("loginInfo", token);
            out.put("friendInfo", fields("rytokens", imTokens(account)));
            return out;
        });
        routes.put(user + "loginSmsCode", r -> {
            String mobileNo = r.require("mobileNo");
            Account account = registered(mobileNo);
            checkSms(mobileNo, r.require("codeMD5"), true);
            smsCodes.remove(mobileNo);
            return fields("token", login(account).get("token"));
        });
        routes.put(user + "refreshToken", r -> fields("refreshTokenInfo", login(r.user())));
        routes.put(user + "getUser", r -> {
            Account a = r.user();
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("mobileNo", a.mobileNo);
            u.put("nickname", a.nickname);
            u.put("headUrl", a.headUrl);
            u.put("birthday", a.birthday);
            u.put("sex", a.sex);
            u.put("area", a.area);
            u.put("invitatecode", a.userId);
            u.put("rytokenlist", new ArrayList<>());
            return fields("user", u);
        });
        routes.put(user + "updateUser", r -> {
            Account a = r.user();
            // An empty field is one the app leaves as it is.
            a.birthday = or(r.param("birthday"), a.birthday);
            a.sex = or(r.param("sex"), a.sex);
            a.nickname = or(r.param("nickname"), a.nickname);
            a.area = or(r.param("area"), a.area);
            return null;
        });
        // Multipart: the cropped picture under "headIcon", kept and served back as the account's head.
        routes.put(user + "uploadHeadIcon", r -> {
            Account a = r.user();
            byte[] picture = Circle.multipart(r).get("headIcon");
            if (picture == null || picture.length == 0) {
                throw new Refused(40003, "缺少参数headIcon");
            }
            String path = "/headIcons/" + a.userId + "-" + files.size() + ".jpg";
            files.put(path, picture);
            a.headUrl = "http://test-a.example:8080" + path;
            return fields("url", a.headUrl);
        });
        // The grade line: the score balance (the sum of the account's score records' "amount") within its level,
        // a level each 100 points.
        routes.put("/api/score/scoreMgr/score/getScore", r -> {
            int balance = 0;
            for (Map<String, Object> record : r.user().scores) {
                Object amount = record.get("amount");
                balance += amount instanceof Number ? ((Number) amount).intValue() : 0;
            }
            Map<String, Object> score = new LinkedHashMap<>();
            score.put("balance", balance);
            score.put("level", balance / 100 + 1);
            score.put("minBalanceInCurrentLevel", balance / 100 * 100);
            score.put("maxBalanceInCurrentLevel", balance / 100 * 100 + 100);
            score.put("ownedPrivilegeIcons", new ArrayList<>());
            score.put("willOwnPrivilegeIcons", new ArrayList<>());
            return fields("score", score);
        });
        // My group-buys: the group orders the account holds.
        routes.put("/api/mall/getgrouporders", r -> fields("ordersInfo", r.user().groupOrders));
        routes.put(user + "checkPassword", r -> {
            if (!r.user().passwordMd5.equalsIgnoreCase(r.require("password"))) {
                throw new Refused(40003, "密码错误");
            }
            return fields("correct", true);
        });
        routes.put(user + "changePassword", r -> {
            r.user().passwordMd5 = r.require("newPassword");
            return fields("succeed", true);
        });
        routes.put(user + "changePasswordSmsCode", r -> {
            r.user().passwordMd5 = r.require("newPasswordMD5");
            return fields("succeed", true);
        });
        routes.put(user + "bindMobileNo3", r -> {
            Account a = r.user();
            String mobileNo = r.require("mobileNo");
            checkSms(mobileNo, r.require("identifyingCode"), false);
            if (accounts.containsKey(mobileNo) && accounts.get(mobileNo) != a) {
                throw new Refused(40006, "该手机号已绑定其他账号");
            }
            accounts.remove(a.mobileNo);
            a.mobileNo = mobileNo;
            accounts.put(mobileNo, a);
            smsCodes.remove(mobileNo);
            return fields("succeed", true);
        });

        // Start: update check, notice, home tabs and their goods, banners, red dots, ads, logs.
        routes.put("/upgrade/mobao", r -> fields("result", release));
        routes.put("/announcement", r -> {
            // The newest notice for everybody or for the account the token names.
            Account a = tokens.get(r.headers.get("token"));
            Map<String, Object> latest = null;
            for (Map<String, Object> n : notices) {
                if (n.get("userId") == null || (a != null && a.userId.equals(n.get("userId")))) {
                    latest = new LinkedHashMap<>(n);
                    latest.remove("userId");
                }
            }
            return fields("result", latest);
        });
        routes.put(user + "getAppTab", r -> fields("tabList", tabs));
        routes.put(user + "getHomePageContent", r -> {
            // A three-slot column of the first goods, then a row of the second tab's goods whose
            // first item (shown as "more" and as the title) leads to that tab.
            List<Map<String, Object>> firstGoods = new ArrayList<>();
            List<Map<String, Object>> tabGoods = new ArrayList<>();
            tabGoods.add(columnItem((String) tabs.get(1).get("tabname"), image("tab_" + tabs.get(1).get("tabtype")), "native", "1", 0));
            for (Map<String, Object> c : commodities) {
                Map<String, Object> item = columnItem((String) c.get("commodityName"), (String) c.get("thumbnail"), "web",
                        "http://test-c.example:8310/v1/webview/getcommoditydetail?commodityId=" + c.get("commodityId"),
                        ((Number) c.get("price")).doubleValue() / 1000000);
                if (firstGoods.size() < 3) {
                    firstGoods.add(item);
                }
                if (c.get("tabType").equals(tabs.get(1).get("tabtype"))) {
                    tabGoods.add(item);
                }
            }
            List<Map<String, Object>> columns = new ArrayList<>();
            columns.add(column(13, firstGoods));
            columns.add(column(20, tabGoods));
            Map<String, Object> out = fields("mallcontent", columns);
            out.put("commodity", new ArrayList<>());
            out.put("chessboardinfo", new ArrayList<>());
            out.put("activity", new ArrayList<>());
            return out;
        });
        routes.put("/api/mall/getsubtag", r -> {
            // tabType picks the tab's goods (tagId a brand's), pageIndex (from 1) the page of 10.
            int page = r.param("pageIndex") == null ? 1 : Integer.parseInt(r.param("pageIndex"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : commodities) {
                if (Mall.inSubTag(r, c)) {
                    all.add(c);
                }
            }
            int from = Math.min(all.size(), (page - 1) * 10);
            Map<String, Object> subTag = fields("pagesize", 10);
            subTag.put("commodityArray", all.subList(from, Math.min(all.size(), from + 10)));
            subTag.put("bannerArray", new ArrayList<>());
            return fields("subTagInfo", subTag);
        });
        routes.put(user + "activities", r -> {
            List<Map<String, Object>> ofTab = new ArrayList<>();
            for (Map<String, Object> banner : banners) {
                if (banner.get("tabid").equals(r.param("tabid"))) {
                    ofTab.add(banner);
                }
            }
            return fields("results", ofTab);
        });
        // App wall: an app's details by appid, and the download status the app reports.
        routes.put("/api/appstore/appinfo", r -> {
            r.user();
            Map<String, Object> app = apps.get(r.require("appid"));
            if (app == null) {
                throw new Refused(40004, "应用不存在");
            }
            return fields("appinfo", app);
        });
        // App store: its one category, and a category's apps a page at a time. A subject
        // (issubject 1, the recommended apps) holds every app, under a banner of its first three.
        routes.put("/api/appstore/appcategorylist", r -> {
            Map<String, Object> tools = fields("categoryid", 3);
            tools.put("categoryname", "工具");
            return fields("appcategorylist", Collections.singletonList(tools));
        });
        routes.put("/api/appstore/applistbycategory", r -> {
            boolean subject = "1".equals(r.param("issubject"));
            List<Map<String, Object>> of = new ArrayList<>();
            for (Map<String, Object> a : apps.values()) {
                if (subject || r.require("categoryid").equals(String.valueOf(a.get("categoryid")))) {
                    of.add(a);
                }
            }
            int size = Integer.parseInt(r.require("pagesize"));
            int from = Math.min(of.size(), (Integer.parseInt(r.require("pageindex")) - 1) * size);
            Map<String, Object> lists = fields("applist", new ArrayList<>(of.subList(from, Math.min(of.size(), from + size))));
            List<Map<String, Object>> carousel = new ArrayList<>();
            for (Map<String, Object> a : subject ? of.subList(0, Math.min(3, of.size())) : of.subList(0, 0)) {
                Map<String, Object> banner = fields("appid", a.get("appid"));
                banner.put("packageName", a.get("packagename"));
                banner.put("carouselpageurl", image("carousel_" + a.get("appid")));
                carousel.add(banner);
            }
            lists.put("carousellist", carousel);
            return fields("listsInfo", lists);
        });
        routes.put("/api/appstore/appdownloadrecord", r -> {
            if (!apps.containsKey(r.require("appid"))) {
                throw new Refused(40004, "应用不存在");
            }
            appRecords.add(r.user().userId + ":" + r.param("appid") + ":" + r.require("status"));
            return null;
        });
        routes.put(user + "sharingChannelSwitcher", r -> fields("channelsSwitcher", shareChannels));
        routes.put(user + "1contentionNotification", r -> fields("notification", false));
        routes.put("/api/adshow/adshowMgr/adshow/getAdShowInfo", r -> fields("adShowInfo", adShow(r.require("spaceId"))));
        routes.put("/api/adshow/adshowMgr/adshow/uploadAdShowInfo", r -> {
            // One upload is one show of the space: count it, and add each channel's seconds.
            Map<String, Object> info = adShow(r.require("spaceId"));
            info.put("todayShowCount", (Integer) info.get("todayShowCount") + 1);
            info.put("lastShowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (r.param("adShowResult") != null) {
                for (JsonElement item : JsonParser.parseString(r.param("adShowResult")).getAsJsonArray()) {
                    JsonObject o = item.getAsJsonObject();
                    String key = (o.has("adChannel") ? o.get("adChannel").getAsString().toLowerCase() : "") + "ShowTime";
                    if (info.containsKey(key) && o.has("showSecond")) {
                        info.put(key, (Integer) info.get(key) + o.get("showSecond").getAsInt());
                    }
                }
            }
            return null;
        });
        for (String kind : new String[]{"uploadEvent", "uploadPageView", "uploadException", "uploadInfoCollection", "uploadFeedback"}) {
            routes.put("/api/log/logMgr/logFile/" + kind, r -> {
                // One zip part beside fileCheck, the MD5 of that zip.
                Map<String, byte[]> parts = Circle.multipart(r);
                byte[] check = parts.remove("fileCheck");
                if (parts.size() != 1 || check == null
                        || !md5(parts.values().iterator().next()).equalsIgnoreCase(new String(check, StandardCharsets.UTF_8))) {
                    throw new Refused(40003, "文件校验失败");
                }
                logUploads.computeIfAbsent(kind, k -> new ArrayList<>()).add(parts.values().iterator().next());
                return null;
            });
        }
        // One public account's articles, oldest first, an hour apart.
        routes.put("/api/zchat/publicnumber/getArticles", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : Coins.PUBLIC_ACCOUNTS) {
                for (int i = 4; p[0].equals(r.require("publicnumberid")) && i < p.length; i++) {
                    Map<String, Object> a = fieldsOf("articletitle", p[i]);
                    a.put("articleid", p[0] + "-" + i);
                    a.put("articlecontenturl", "http://test-c.example:8310/v1/webview/article?id=" + p[0] + "-" + i);
                    a.put("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date(System.currentTimeMillis() - (p.length - i) * 3600000L)));
                    list.add(a);
                }
            }
            return fieldsOf("details", list);
        });
        Coins.registerRoutes();
        Orders.registerRoutes();
        Chat.registerRoutes();
        Ads.registerRoutes();
        Gifts.registerRoutes();
        Mall.registerRoutes();
    }

    static void route(String path, Route route) {
        routes.put(path, route);
    }

    static Map<String, Object> fieldsOf(String name, Object value) {
        return fields(name, value);
    }

    private static Map<String, Object> column(int type, List<Map<String, Object>> items) {
        Map<String, Object> column = fields("type", type);
        column.put("subBanners", items);
        return column;
    }

    private static Map<String, Object> columnItem(String name, String imgurl, String redirecttype, String redirecturl, double price) {
        Map<String, Object> item = fields("name", name);
        item.put("imgurl", imgurl);
        item.put("redirecttype", redirecttype);
        item.put("redirecturl", redirecturl);
        item.put("price", price);
        return item;
    }

    /** The address of a placeholder picture the server draws for the name (see picture()). */
    static String image(String name) {
        return "http://test-a.example:8080/img/" + name + ".png";
    }

    /** A plain one-colour PNG, its colour taken from the name, so different pictures tell apart. */
    private static byte[] picture(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> adShow(String spaceId) {
        Map<String, Object> info = adShowInfo.get(spaceId);
        if (info == null) {
            info = new LinkedHashMap<>();
            info.put("baiduShowTime", 0);
            info.put("gdtShowTime", 0);
            info.put("inmobiShowTime", 0);
            info.put("todayShowCount", 0);
            adShowInfo.put(spaceId, info);
        }
        return info;
    }

    private static Map<String, Object> sendSms(String mobileNo) {
        // Nothing reaches a phone here: the six-digit, zero-padded code only replaces the number's
        // last one, which checkSms and smsCode() read.
        smsCodes.put(mobileNo, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    /** The code as typed, or (md5) its MD5 hex, must match the last code sent to the number. */
    private static void checkSms(String mobileNo, String given, boolean md5) throws Refused {
        String code = smsCodes.get(mobileNo);
        if (code == null || !(md5 ? md5(code) : code).equalsIgnoreCase(given)) {
            throw new Refused(40003, "验证码错误");
        }
    }

    /** The app's checksum: the MD5 hex of mobileNo + osInfo + deviceId, as the native library makes it. */
    private static void checkChecksum(Request r) throws Refused {
        String text = r.require("mobileNo") + r.param("osInfo") + r.param("deviceId");
        if (!md5(text).equalsIgnoreCase(r.param("checksum"))) {
            throw new Refused(40005, "校验失败");
        }
    }

    private static Account registered(String mobileNo) throws Refused {
        Account account = accounts.get(mobileNo);
        if (account == null) {
            throw new Refused(40004, "该手机号未注册");
        }
        return account;
    }

    /** A new token for the account, in the app's Token shape. */
    private static Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("token", token);
        t.put("userId", account.userId);
        t.put("expireIn", 7 * 24 * 3600 * 1000L);
        t.put("timeTag", System.currentTimeMillis());
        t.put("firstblood", false);
        t.put("lastLoginTheSameDevice", true);
        return t;
    }

    private static String or(String given, String kept) {
        return given == null || given.isEmpty() ? kept : given;
    }

    /** The account's IM token for this app, issued by the IM stand-in's server. */
    static List<Map<String, Object>> imTokens(Account account) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("appid", "com.jalvorix.mobao.android305");
        // Each call issues a fresh IM token from LocalImServer, and the tokens issued earlier stay
        // valid there.
        token.put("rytoken", io.rong.imlib.LocalImServer.issueToken(account.userId));
        token.put("sendMsg", true);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(token);
        return list;
    }

    /** The app's status: its code, the text it shows and the time. */
    static Map<String, Object> status(int code, String desc) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("desc", desc);
        status.put("dateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
        return status;
    }

    /** A success answer whose status says desc (the app shows it). */
    static Map<String, Object> ok(String desc, Map<String, Object> fields) {
        fields.put("status", status(20000, desc));
        return fields;
    }

    private static Map<String, Object> fields(String name, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(name, value);
        return out;
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        if (request.path.startsWith("/img/")) {
            // Any /img/ path gets a picture drawn from its name; no stored image is looked up, so
            // an unknown name still gets a PNG.
            byte[] png = picture(request.path.substring(5));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
            return;
        }
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        request.body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        String text = new String(request.body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(text, request.params);
        } else if (type.startsWith("application/json") && text.trim().startsWith("{")) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                request.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        if (servePage(exchange, request)) {
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        int httpStatus = 200;
        Route route = routes.get(request.path);
        Map<String, Object> out = null;
        int code = 20000;
        String desc = "success";
        if (route == null) {
            httpStatus = 404;
            code = 40404;
            desc = "no such API: " + request.path;
        } else {
            try {
                synchronized (BackendServer.class) {
                    out = route.handle(request);
                }
            } catch (Refused e) {
                code = e.code;
                desc = e.getMessage();
            } catch (RuntimeException e) {
                httpStatus = 500;
                code = 50000;
                desc = String.valueOf(e);
            }
        }
        answer.put("status", status(code, desc));
        if (out != null) {
            answer.putAll(out);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Answers a page (HTML) or a download file the path names; false when the path is an API. */
    private static boolean servePage(HttpExchange exchange, Request request) throws IOException {
        String html = null;
        byte[] bytes;
        synchronized (BackendServer.class) {
            bytes = files.get(request.path);
            String[] page = pages.get(request.path);
            if (request.path.equals("/v1/webview/getcommoditydetail")) {
                for (Map<String, Object> c : commodities) {
                    if (c.get("commodityId").equals(request.param("commodityId"))) {
                        page = new String[]{(String) c.get("commodityName"), c.get("commodityDescription") + "，售价"
                                + String.format("%.2f", ((Number) c.get("price")).doubleValue() / 1000000) + "元"};
                    }
                }
            }
            if (page != null) {
                html = "<html><head><title>" + page[0] + "</title><meta id=\"description\" content=\"" + page[1]
                        + "\"></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p><p>userId=" + request.param("userId")
                        + "</p></body></html>";
            }
            if (bytes == null && html == null) {
                return false;
            }
        }
        if (html != null) {
            bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
        return true;
    }

    /** For tests: registers the number (as registration does) and logs it in; returns {userId, token}. */
    public static synchronized String[] signedIn(String mobileNo) {
        Account account = accounts.get(mobileNo);
        if (account == null) {
            account = new Account();
            account.userId = String.valueOf(100000 + accounts.size() + 1);
            account.mobileNo = mobileNo;
            account.passwordMd5 = md5("secret1");
            account.nickname = "用户" + mobileNo.substring(Math.max(0, mobileNo.length() - 4));
            accounts.put(mobileNo, account);
        }
        return new String[]{account.userId, (String) login(account).get("token")};
    }

    /** For tests: the user is one of the group's members, as a paid order for the group makes one. */
    @SuppressWarnings("unchecked")
    public static synchronized void joinGroup(String groupId, String userId) {
        for (Map<String, Object> g : Mall.groups) {
            if (g.get("groupId").equals(groupId)) {
                ((List<String>) g.get("members")).add(userId);
                g.put("joinPeopleNum", (Integer) g.get("joinPeopleNum") + 1);
            }
        }
    }

    /** For tests: the app download statuses reported, as "userId:appid:status". */
    public static synchronized List<String> appRecords() {
        return new ArrayList<>(appRecords);
    }

    /** For tests: one more app in the store's category, downloading the first app's file. */
    public static synchronized void app(String appid, String appname) {
        Map<String, Object> app = new LinkedHashMap<>(apps.get("7001"));
        app.put("appid", appid);
        app.put("appname", appname);
        app.put("packagename", "com.example.app" + appid);
        apps.put(appid, app);
    }

    /** For tests: the release the update check answers (a newer one offers an update). */
    public static synchronized void release(int versionCode, String versionName, String url, int policy, String notes) {
        release.put("versionCode", versionCode);
        release.put("versionName", versionName);
        release.put("url", url);
        release.put("policy", policy);
        release.put("releaseNotes", notes);
    }

    /** For tests: the bytes of a download file the stand-in serves. */
    public static synchronized byte[] file(String path) {
        return files.get(path);
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** For tests: the orders of the account with this mobile number, as the app reads them (copies). */
    public static synchronized List<Map<String, Object>> orders(String mobileNo) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Orders.ordersOf(registeredOrNull(mobileNo))) {
            out.add(new LinkedHashMap<>(o));
        }
        return out;
    }

    /** For tests: the cart rows the account with this mobile number holds, {commodityId, commodityInfoId, count, createTime}. */
    public static synchronized List<Map<String, Object>> cart(String mobileNo) {
        return new ArrayList<>(Orders.cartOf(registeredOrNull(mobileNo)));
    }

    private static Account registeredOrNull(String mobileNo) {
        return accounts.get(mobileNo);
    }

    /** For tests: the zips the log upload endpoint of this kind (uploadEvent, ...) received, oldest first. */
    public static synchronized List<byte[]> logUploads(String kind) {
        return new ArrayList<>(logUploads.getOrDefault(kind, Collections.emptyList()));
    }
}
