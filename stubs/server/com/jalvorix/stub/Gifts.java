// Stand-in for the backend's chat gifts and diamonds part: gift catalog and orders, diamond balances, bills, recharge orders and pay notices, gift income exchange, in memory.
package com.jalvorix.stub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Prices are in millionths, as the app divides them. A coin gift takes from the giver's coins (a
 * spending bill record), a diamond gift from the diamonds (Chat's balance); what a gift is worth goes
 * to the receiver's gift income, which can be exchanged into coins (an exchange order) or cash (the
 * exchange web page). A recharge order is unpaid until its pay provider's notice says it was paid;
 * then its diamonds are credited.
 */
public final class Gifts {
    /** The catalog: id, name, price (millionths), cost type (0 coins, 1 diamonds). */
    static final Object[][] CATALOG = {
            {"g1", "玫瑰", 1000000L, 0}, {"g2", "棒棒糖", 500000L, 0},
            {"g3", "钻戒", 5000000L, 1}, {"g4", "跑车", 30000000L, 1}};
    /** Recharge packages: commodity id, diamonds, price (millionths). */
    static final Object[][] PACKAGES = {{"d6", 6, 6000000L}, {"d30", 30, 30000000L}, {"d98", 98, 98000000L}};
    static final String TO_COINS = "exchange-coins";
    static final String TO_CASH = "exchange-cash";
    static final int UNPAID = 1;
    static final int PAID = 2;

    static final List<Map<String, Object>> given = new ArrayList<>();              // gift records, oldest first
    static final List<Map<String, Object>> recharges = new ArrayList<>();          // recharge orders, oldest first
    static final Map<String, List<Map<String, Object>>> bills = new LinkedHashMap<>(); // diamond bills by user id
    static final Map<String, Double> exchanged = new LinkedHashMap<>();            // gift income exchanged, by user id
    static final Map<String, List<Map<String, Object>>> exchanges = new LinkedHashMap<>(); // exchange orders by user id

    private Gifts() {
    }

    static void reset() {
        given.clear();
        recharges.clear();
        bills.clear();
        exchanged.clear();
        exchanges.clear();
    }

    private static Map<String, Object> gift(Object[] g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftid", g[0]);
        m.put("giftname", g[1]);
        m.put("giftprice", g[2]);
        m.put("costtype", g[3]);
        m.put("titleimageurl", BackendServer.image("gift_" + g[0]));
        return m;
    }

    private static Object[] catalogGift(String id) throws BackendServer.Refused {
        for (Object[] g : CATALOG) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        throw new BackendServer.Refused(40003, "礼物不存在");
    }

    /** The catalog with, for each gift, how many userId received (0 for none). */
    private static List<Map<String, Object>> received(String userId, boolean onlyReceived) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] g : CATALOG) {
            int n = 0;
            for (Map<String, Object> r : given) {
                if (r.get("touserid").equals(userId) && r.get("giftid").equals(g[0])) {
                    n += (Integer) r.get("giftcount");
                }
            }
            Map<String, Object> m = gift(g);
            m.put("giftcount", n);
            if (n > 0 || !onlyReceived) {
                out.add(m);
            }
        }
        return out;
    }

    private static double diamonds(BackendServer.Account a) {
        return Chat.diamonds.getOrDefault(a.userId, 0.0);
    }

    private static double spendableCoins(BackendServer.Account a) {
        return Coins.balance(a) - Chat.coinsSpent.getOrDefault(a.userId, 0.0);
    }

    private static void bill(String userId, int opertype, double diamonds, String desc, String orderNo) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("amount", Math.round(diamonds * 1000000));
        b.put("billType", desc);
        b.put("createtime", System.currentTimeMillis());
        b.put("opertype", opertype);
        b.put("orderno", orderNo);
        bills.computeIfAbsent(userId, k -> new ArrayList<>()).add(b);
    }

    /** What the user's received gifts are worth, less what was exchanged. */
    private static double income(String userId) {
        double sum = 0;
        for (Map<String, Object> r : given) {
            if (r.get("touserid").equals(userId)) {
                sum += ((Long) r.get("giftprice")) * (Integer) r.get("giftcount") / 1000000.0;
            }
        }
        return Math.round((sum - exchanged.getOrDefault(userId, 0.0)) * 100) / 100.0;
    }

    private static Map<String, Object> recharge(BackendServer.Account a, String commodityId, String count, String trade) throws BackendServer.Refused {
        for (Object[] p : PACKAGES) {
            if (p[0].equals(commodityId)) {
                Map<String, Object> o = new LinkedHashMap<>();
                int n = count == null || count.isEmpty() ? 1 : Integer.parseInt(count);
                o.put("userId", a.userId);
                o.put("trade", trade);
                o.put("coinCount", (Integer) p[1] * n);
                o.put("price", (Long) p[2] * n);
                o.put("createtime", System.currentTimeMillis());
                o.put("status", UNPAID);
                recharges.add(o);
                return o;
            }
        }
        throw new BackendServer.Refused(40003, "充值项目不存在");
    }

    private static String money(long millionths) {
        return String.format("%.2f", millionths / 1000000.0);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list, String key, long from) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if ((Long) list.get(i).get(key) >= from) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    /** Records a paid gift order: the receiver's gift, the giver's diamond bill for a diamond gift. */
    private static void given(BackendServer.Account me, BackendServer.Account to, Object[] g, int count) {
        Map<String, Object> rec = gift(g);
        rec.put("giftcount", count);
        rec.put("fromuserid", me.userId);
        rec.put("fromnickname", me.nickname);
        rec.put("touserid", to.userId);
        rec.put("tonickname", to.nickname);
        rec.put("evttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date()));
        rec.put("type", 1);
        given.add(rec);
        Chat.giftsFrom.add(me.userId + ">" + to.userId);
        if ((Integer) g[3] == 1) {
            bill(me.userId, 1, (Long) g[2] * count / 1000000.0, "赠送" + g[1], "G" + System.nanoTime());
        }
    }

    /** The coin exchange order (market addorder with a gift income commodity): income into coins. */
    static Map<String, Object> exchange(BackendServer.Request r) throws BackendServer.Refused {
        BackendServer.Account a = r.user();
        if (!TO_COINS.equals(r.require("commodityId"))) {
            throw new BackendServer.Refused(40009, "商品已失效");
        }
        double amount = Math.round(Double.parseDouble(r.require("amount")) * 100) / 100.0;
        if (amount <= 0 || amount > income(a.userId)) {
            throw new BackendServer.Refused(40012, "可兑换余额不足");
        }
        exchanged.merge(a.userId, amount, Double::sum);
        Coins.record(a, 2, amount, "礼物兑换金币");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.put("commodityname", "礼物兑换金币");
        o.put("count", 1);
        o.put("commodityprice", (int) Math.round(amount));
        o.put("commodityaloneprice", String.format("%.2f", amount));
        o.put("orderNo", "E" + System.nanoTime());
        o.put("orderStatus", 2);
        o.put("orderStatusMsg", "已到账");
        o.put("millis", System.currentTimeMillis());
        exchanges.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(o);
        return BackendServer.ok("兑换成功", new LinkedHashMap<>());
    }

    static void registerRoutes() {
        String z = "/api/zchat/";
        String pay = "/api/diamond/diamondMgr/pay/";
        BackendServer.route(z + "gifts", r -> BackendServer.fieldsOf("gifts", received(r.user().userId, false)));
        BackendServer.route(z + "getusergiftsSummary", r -> {
            r.user();
            return BackendServer.fieldsOf("gifts", received(r.require("userId"), true));
        });
        // Gift records of userId, newest first: received (details) or given (giving list).
        for (String[] list : new String[][]{{"getusergiftsDetails", "touserid"}, {"getusergiftsgivinglist", "fromuserid"}}) {
            BackendServer.route(z + list[0], r -> {
                r.user();
                String userId = r.require("userId");
                int limit = r.param("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(r.param("limit"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (int i = given.size() - 1; i >= 0 && out.size() < limit; i--) {
                    if (given.get(i).get(list[1]).equals(userId)) {
                        out.add(given.get(i));
                    }
                }
                return BackendServer.fieldsOf("gifts", out);
            });
        }
        // A gift order, paid at once from the giver's coins or diamonds; 40105 when diamonds fall short.
        BackendServer.route(z + "buyGift", r -> {
            BackendServer.Account me = r.user();
            Object[] g = catalogGift(r.require("giftid"));
            BackendServer.Account to = Chat.byId(r.require("toUserid"));
            if (to == me) {
                throw new BackendServer.Refused(40004, "接收礼物的用户不存在");
            }
            int count = Integer.parseInt(r.require("count"));
            double cost = (Long) g[2] * count / 1000000.0;
            if (count < 1) {
                throw new BackendServer.Refused(40003, "礼物数量不对");
            }
            if ((Integer) g[3] == 1) {
                if (diamonds(me) < cost) {
                    throw new BackendServer.Refused(40105, "钻石余额不足");
                }
                Chat.diamonds.merge(me.userId, -cost, Double::sum);
            } else if (spendableCoins(me) < cost) {
                return BackendServer.ok("金币余额不足", BackendServer.fieldsOf("buyRes", false));
            } else {
                Coins.record(me, 3, -cost, "赠送礼物" + g[1]);
            }
            given(me, to, g, count);
            return BackendServer.ok("赠送成功", BackendServer.fieldsOf("buyRes", true));
        });
        BackendServer.route(z + "getDiamondBalance", r -> BackendServer.fieldsOf("balance", diamonds(r.user())));
        // Gift income the caller can exchange: into coins, or (at least 20) into cash through the web page.
        BackendServer.route(z + "getBalance", r -> {
            double income = income(r.user().userId);
            Map<String, Object> coins = BackendServer.fieldsOf("balance", income);
            coins.put("commodityId", TO_COINS);
            Map<String, Object> cash = BackendServer.fieldsOf("balance", income);
            cash.put("commodityId", TO_CASH);
            Map<String, Object> out = BackendServer.fieldsOf("coins", coins);
            out.put("diamond", cash);
            return out;
        });
        BackendServer.route("/api/market/marketMgr/market/getuserordersInZchat", r -> {
            List<Map<String, Object>> list = exchanges.getOrDefault(r.user().userId, new ArrayList<>());
            return BackendServer.fieldsOf("orders", newestFirst(list, "millis", 0));
        });

        BackendServer.route(pay + "getCoinCommodityList", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] p : PACKAGES) {
                Map<String, Object> m = BackendServer.fieldsOf("commodityid", p[0]);
                m.put("coinCount", p[1]);
                m.put("price", p[2]);
                list.add(m);
            }
            return BackendServer.fieldsOf("coinCommodityList", list);
        });
        // Channels: 0 WeChat, 1 LianLian, 2 Alipay.
        BackendServer.route(pay + "getPayChannels", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id = 0; id < 3; id++) {
                Map<String, Object> c = BackendServer.fieldsOf("id", id);
                c.put("enabled", true);
                list.add(c);
            }
            return BackendServer.fieldsOf("channelList", list);
        });
        // A recharge order for the pay SDK: WeChat's prepay info, LianLian's or Alipay's order text.
        BackendServer.route(pay + "getPrepayNo", r -> {
            BackendServer.Account a = r.user();
            String trade = "W" + System.nanoTime();
            recharge(a, r.require("commotidyId"), r.param("count"), trade);
            Map<String, Object> info = BackendServer.fieldsOf("appid", "wx-stand-in");
            info.put("partnerid", "stand-in");
            info.put("prepayid", trade);
            info.put("noncestr", Long.toHexString(System.nanoTime()));
            info.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.put("sign", BackendServer.md5(trade + info.get("noncestr") + info.get("timestamp")));
            return BackendServer.fieldsOf("prepayinfo", info);
        });
        BackendServer.route(pay + "lianlianAddOrder", r -> {
            String trade = "L" + System.nanoTime();
            Map<String, Object> o = recharge(r.user(), r.require("commotidyid"), r.param("count"), trade);
            JsonObject info = new JsonObject();
            info.addProperty("no_order", trade);
            info.addProperty("money_order", money((Long) o.get("price")));
            info.addProperty("name_goods", o.get("coinCount") + "钻石");
            info.addProperty("notify_url", "http://" + r.headers.get("host") + pay + "payNotify");
            return BackendServer.fieldsOf("req_data", info.toString());
        });
        BackendServer.route(pay + "alipayAddWapOrder", r -> {
            String trade = "A" + System.nanoTime();
            Map<String, Object> o = recharge(r.user(), r.require("commotidyid"), r.param("count"), trade);
            return BackendServer.fieldsOf("req_data", "partner=\"stand-in\"&out_trade_no=\"" + trade + "\"&subject=\"" + o.get("coinCount")
                    + "钻石\"&total_fee=\"" + money((Long) o.get("price")) + "\"&notify_url=\"http://" + r.headers.get("host") + pay + "payNotify\"");
        });
        // A pay provider's notice that a trade was paid: the order is paid and its diamonds credited, once.
        BackendServer.route(pay + "payNotify", r -> {
            String trade = r.param("out_trade_no") != null ? r.param("out_trade_no")
                    : r.param("no_order") != null ? r.param("no_order") : r.require("prepayid");
            for (Map<String, Object> o : recharges) {
                if (o.get("trade").equals(trade)) {
                    if ((Integer) o.get("status") == UNPAID) {
                        o.put("status", PAID);
                        Chat.diamonds.merge((String) o.get("userId"), ((Integer) o.get("coinCount")).doubleValue(), Double::sum);
                        bill((String) o.get("userId"), 0, (Integer) o.get("coinCount"), "购买钻石", trade);
                    }
                    return null;
                }
            }
            throw new BackendServer.Refused(40008, "交易不存在");
        });
        BackendServer.route(pay + "getDiamondPayOrders", r -> {
            String userId = r.user().userId;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(recharges, "createtime", 0)) {
                if (o.get("userId").equals(userId)) {
                    out.add(o);
                }
            }
            return BackendServer.fieldsOf("orders", out);
        });
        // The 30-day diamond bill, newest first.
        BackendServer.route(pay + "getBilling", r -> {
            List<Map<String, Object>> list = bills.getOrDefault(r.user().userId, new ArrayList<>());
            return BackendServer.fieldsOf("billingItems", newestFirst(list, "createtime", System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        });
    }

    /** For tests: the giver (a user id) gives the receiver one gift of the catalog, as that user would in the app, paid from its diamonds. */
    public static void give(String fromUserId, String toUserId, String giftId) throws Exception {
        synchronized (BackendServer.class) {
            Object[] g = catalogGift(giftId);
            Chat.diamonds.merge(fromUserId, -(Long) g[2] / 1000000.0, Double::sum);
            given(Chat.byId(fromUserId), Chat.byId(toUserId), g, 1);
        }
    }

    /** For tests: the user's coin balance, as its bill records sum it. */
    public static double coins(String userId) throws Exception {
        synchronized (BackendServer.class) {
            return Coins.balance(Chat.byId(userId));
        }
    }

    /** For tests: the gift records, as "giver>receiver:giftid". */
    public static List<String> given() {
        synchronized (BackendServer.class) {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> r : given) {
                out.add(r.get("fromuserid") + ">" + r.get("touserid") + ":" + r.get("giftid"));
            }
            return out;
        }
    }

    /** For tests: the statuses of the user's recharge orders, oldest first (1 unpaid, 2 paid). */
    public static List<Integer> recharges(String userId) {
        synchronized (BackendServer.class) {
            List<Integer> out = new ArrayList<>();
            for (Map<String, Object> o : recharges) {
                if (o.get("userId").equals(userId)) {
                    out.add((Integer) o.get("status"));
                }
            }
            return out;
        }
    }
}
