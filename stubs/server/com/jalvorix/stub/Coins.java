// Stand-in for the app's backend, coins part: bills, income, the exchange list, withdrawals, coin tasks, lucky wheel and spokesman, per account in memory.
package com.jalvorix.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Every amount is computed from the account's records: a bill record is {orderNo, desc, amount,
 * created, type} (type 1 ad income, 2 activity income, 3 spending), the balance is their sum. An
 * invited friend's registration credits the inviter; a lucky wheel play costs 2 (the app's start
 * button says so) and may win a prize; a withdrawal takes from the balance.
 */
final class Coins {
    /** What one invited friend brings the inviter: cash back (yuan) and score. */
    static final double CASH_BACK_PER_INVITEE = 2.00;
    static final int SCORE_PER_INVITEE = 10;
    /** A normal lucky wheel play costs this; a once-more play is free. */
    static final double LUCKY_WHEEL_COST = 2.00;
    /** Lucky wheel outcomes: 100 nothing, 101 one more play, else a prize of this many yuan. */
    static final int[] REWARD_IDS = {100, 101, 1, 2};
    static final double[] PRIZES = {0, 0, 1.00, 5.00};
    static final int WHEEL_POSITIONS = 10;
    static final int BILL_PAGE = 20;

    /** Welfare activities: name, description. */
    static final String[][] WELFARE = {{"签到领金币", "每天签到领取金币"}, {"邀请有礼", "邀请好友注册，双方得奖励"}};
    /** Public accounts: id, name id, name, description, then their article titles, oldest first. */
    static final String[][] PUBLIC_ACCOUNTS = {
            {"p1", "mobao_news", "魔宝资讯", "每天的新鲜事", "新品上架", "周末特惠"},
            {"p2", "mobao_coins", "金币攻略", "怎样赚更多金币", "邀请好友赚金币"},
    };
    /**
     * What the exchange pages offer (status is their list: 500 withdrawals, 600 goods with the mall
     * after them, 700 coins to diamonds): id, status, type, type name, name, description, price in
     * yuan, worth, cost type (0 coins, 3 diamonds).
     */
    static final Object[][] EXCHANGE = {
            {"501", 500, 1, "提现", "提现到支付宝", "提现2元到支付宝账户", 2.0, 2, 0},
            {"502", 500, 1, "提现", "提现到银行卡", "提现50元到银行卡", 50.0, 50, 0},
            {"601", 600, 2, "兑换商品", "话费充值", "10元手机话费", 10.0, 10, 0},
            {"701", 700, 3, "兑换钻石", "10钻石", "1.00元金币兑换10钻石", 1.0, 10, 0},
            {"702", 700, 3, "兑换钻石", "60钻石", "5.00元金币兑换60钻石", 5.0, 60, 0},
    };
    private static final Random random = new Random();
    static final List<Map<String, Object>> luckyList = new ArrayList<>();

    private Coins() {
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** Adds a bill record to the account. */
    static Map<String, Object> record(BackendServer.Account a, int type, double amount, String desc) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", "B" + System.nanoTime());
        r.put("desc", desc);
        r.put("amount", amount);
        r.put("created", time(System.currentTimeMillis()));
        r.put("type", type);
        r.put("millis", System.currentTimeMillis());
        a.records.add(r);
        return r;
    }

    static double balance(BackendServer.Account a) {
        double sum = 0;
        for (Map<String, Object> r : a.records) {
            sum += (Double) r.get("amount");
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** The accounts that registered with this account's invitation code (its user id). */
    static List<BackendServer.Account> invitees(BackendServer.Account a) {
        List<BackendServer.Account> out = new ArrayList<>();
        for (BackendServer.Account other : BackendServer.accounts.values()) {
            if (a.userId.equals(other.invitationCode)) {
                out.add(other);
            }
        }
        return out;
    }

    /** A new account that gave an invitation code credits its inviter. */
    static void invited(BackendServer.Account invitee) {
        for (BackendServer.Account a : BackendServer.accounts.values()) {
            if (a != invitee && a.userId.equals(invitee.invitationCode)) {
                record(a, 2, CASH_BACK_PER_INVITEE, "邀请好友" + invitee.nickname);
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("amount", String.valueOf(SCORE_PER_INVITEE));
                s.put("dateline", time(System.currentTimeMillis()));
                s.put("desc", "邀请好友");
                s.put("nickname", invitee.nickname);
                s.put("millis", System.currentTimeMillis());
                a.scores.add(s);
            }
        }
    }

    private static long parse(String text, long otherwise) {
        if (text == null) {
            return otherwise;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return otherwise;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list, long from, long to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            long t = (Long) list.get(i).get("millis");
            if (t >= from && t <= to) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    static void registerRoutes() {
        String bills = "/api/billing/billMgr/bills/";
        // The 30-day bill, 20 records a page from pageNumber 1, newest first.
        BackendServer.route(bills + "getMonthlyBalance", r -> {
            BackendServer.Account a = r.user();
            int page = r.param("pageNumber") == null ? 1 : Integer.parseInt(r.param("pageNumber"));
            long now = System.currentTimeMillis();
            List<Map<String, Object>> all = newestFirst(a.records, now - 30L * 24 * 3600 * 1000, now);
            int from = Math.min(all.size(), Math.max(0, page - 1) * BILL_PAGE);
            return BackendServer.fieldsOf("monthlyBalance", new ArrayList<>(all.subList(from, Math.min(all.size(), from + BILL_PAGE))));
        });
        // Income (types 1 and 2) between start and end, oldest first.
        BackendServer.route(bills + "getIncomeHistory", r -> {
            BackendServer.Account a = r.user();
            long from = parse(r.param("start"), 0);
            long to = parse(r.param("end"), Long.MAX_VALUE);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rec : a.records) {
                long t = (Long) rec.get("millis");
                int type = (Integer) rec.get("type");
                if ((type == 1 || type == 2) && t >= from && t <= to) {
                    out.add(rec);
                }
            }
            return BackendServer.fieldsOf("bills", out);
        });
        // A withdrawal to the account the exchange page was given: it takes the amount from the balance.
        BackendServer.route(bills + "transferOut", r -> {
            BackendServer.Account a = r.user();
            double amount;
            try {
                amount = Double.parseDouble(r.require("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                throw new BackendServer.Refused(40003, "提现金额不正确");
            }
            if (amount > balance(a)) {
                throw new BackendServer.Refused(40012, "余额不足");
            }
            Map<String, Object> account = BackendServer.fieldsOf("accountNumber", r.require("accountId"));
            account.put("acountName", r.param("fullName"));
            Map<String, Object> rec = record(a, 3, -amount, "提现");
            Map<String, Object> w = BackendServer.fieldsOf("transactionId", rec.get("orderNo"));
            w.put("type", "bank".equals(r.param("accountType")) ? 2 : 1);
            w.put("amount", String.format("%.2f", amount));
            w.put("created", rec.get("created"));
            w.put("millis", rec.get("millis"));
            w.put("account", account);
            List<Map<String, Object>> statusList = new ArrayList<>();
            statusList.add(BackendServer.fieldsOf("statusCode", 1));
            w.put("statusList", statusList);
            a.withdrawals.add(w);
            Map<String, Object> out = BackendServer.fieldsOf("transactionId", rec.get("orderNo"));
            out.put("billingStatus", statusList.get(0));
            return out;
        });
        BackendServer.route("/api/billing/billMgr/amount/getIncomeBalanceBucket", r -> {
            BackendServer.Account a = r.user();
            double total = 0;
            double yesterday = 0;
            String yesterdayDay = day(System.currentTimeMillis() - 24L * 3600 * 1000);
            for (Map<String, Object> rec : a.records) {
                int type = (Integer) rec.get("type");
                if (type == 1 || type == 2) {
                    total += (Double) rec.get("amount");
                    if (yesterdayDay.equals(day((Long) rec.get("millis")))) {
                        yesterday += (Double) rec.get("amount");
                    }
                }
            }
            Map<String, Object> out = BackendServer.fieldsOf("balance", balance(a));
            out.put("totalIncome", total);
            out.put("yesterdayIncome", yesterday);
            out.put("settling", false);
            return out;
        });
        String market = "/api/market/marketMgr/market/";
        BackendServer.route(market + "getuserorder", r -> {
            BackendServer.Account a = r.user();
            return BackendServer.fieldsOf("orderArray", newestFirst(a.withdrawals, parse(r.param("start"), 0), parse(r.param("end"), Long.MAX_VALUE)));
        });
        BackendServer.route(market + "getTotalCashOut", r -> {
            double sum = 0;
            for (Map<String, Object> w : r.user().withdrawals) {
                sum += Double.parseDouble((String) w.get("amount"));
            }
            return BackendServer.fieldsOf("amount", Math.round(sum * 100) / 100.0);
        });

        // The exchange list, all or one status's (a list of one type's run after another); each opens its page.
        BackendServer.route(market + "getcommoditylistwithoutbank", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] e : EXCHANGE) {
                if (r.param("status") == null || r.param("status").equals(String.valueOf(e[1]))) {
                    Map<String, Object> c = BackendServer.fieldsOf("commodityid", e[0]);
                    c.put("commoditytype", e[2]);
                    c.put("commoditytypename", e[3]);
                    c.put("commodityname", e[4]);
                    c.put("discription", e[5]);
                    c.put("price", e[6]);
                    c.put("worth", e[7]);
                    c.put("costtype", e[8]);
                    c.put("url", "http://test-c.example:8310/v1/webview/exchange?commodityId=" + e[0]);
                    list.add(c);
                }
            }
            return BackendServer.fieldsOf("commodityArray", list);
        });

        // Coin tasks: the score the account obtained (from invited friends), by day, and its records.
        String score = "/api/score/scoreMgr/score/";
        BackendServer.route(score + "getObtainedList", r -> {
            BackendServer.Account a = r.user();
            int total = 0;
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            for (Map<String, Object> s : newestFirst(a.scores, 0, Long.MAX_VALUE)) {
                total += Integer.parseInt((String) s.get("amount"));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("obtainNum", s.get("amount"));
                d.put("obtainType", s.get("desc"));
                d.put("userNickName", s.get("nickname"));
                byDay.computeIfAbsent(day((Long) s.get("millis")), k -> new ArrayList<>()).add(d);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
                Map<String, Object> g = BackendServer.fieldsOf("obtainDateBean", BackendServer.fieldsOf("obtainTime", e.getKey()));
                g.put("obtainDetailBean", e.getValue());
                groups.add(g);
            }
            Map<String, Object> result = BackendServer.fieldsOf("total", String.valueOf(total));
            result.put("classResult", groups);
            return BackendServer.fieldsOf("result", result);
        });
        BackendServer.route(score + "getMonthlyScore", r -> {
            long now = System.currentTimeMillis();
            return BackendServer.fieldsOf("monthlyScore", newestFirst(r.user().scores, now - 30L * 24 * 3600 * 1000, now));
        });

        // Lucky wheel.
        String wheel = "/api/market/luckywheel/";
        BackendServer.route(wheel + "getConfig", r -> {
            BackendServer.Account a = r.user();
            Map<String, Object> config = BackendServer.fieldsOf("oncemore", a.onceMoreOrder == null ? 0 : 1);
            config.put("oncemoreorder", a.onceMoreOrder);
            List<Map<String, Object>> wheels = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                Map<String, Object> w = BackendServer.fieldsOf("speed", 10.0);
                w.put("acceleration", 10.0);
                wheels.add(w);
            }
            config.put("wheelconfigArray", wheels);
            return BackendServer.fieldsOf("luckywheelconfig", config);
        });
        // type 0 a paid play; type 1 the once-more play luckywheelorderid. Orderstatus 1: no play (not enough coins).
        BackendServer.route(wheel + "addOrder", r -> {
            BackendServer.Account a = r.user();
            Map<String, Object> resp = new LinkedHashMap<>();
            boolean onceMore = "1".equals(r.param("type")) && a.onceMoreOrder != null
                    && a.onceMoreOrder.equals(r.param("luckywheelorderid"));
            if (!onceMore && balance(a) < LUCKY_WHEEL_COST) {
                resp.put("orderstatus", 1);
                resp.put("message", "金币不足");
                return BackendServer.fieldsOf("luckywheelorderResp", resp);
            }
            if (onceMore) {
                a.onceMoreOrder = null;
            } else {
                record(a, 3, -LUCKY_WHEEL_COST, "幸运转盘");
            }
            BackendServer.LuckyOrder order = new BackendServer.LuckyOrder();
            order.id = UUID.randomUUID().toString().replace("-", "");
            order.rewardId = REWARD_IDS[random.nextInt(REWARD_IDS.length)];
            a.luckyOrders.put(order.id, order);
            resp.put("luckywheelorderid", order.id);
            resp.put("orderstatus", 0);
            return BackendServer.fieldsOf("luckywheelorderResp", resp);
        });
        // Each of the four wheels stops once; the fourth stop settles the order's outcome.
        BackendServer.route(wheel + "getStopPosition", r -> {
            BackendServer.Account a = r.user();
            BackendServer.LuckyOrder order = a.luckyOrders.get(r.require("luckywheelorderid"));
            if (order == null || order.stops >= 4) {
                throw new BackendServer.Refused(40003, "订单不存在");
            }
            order.stops++;
            int index = 0;
            while (REWARD_IDS[index] != order.rewardId) {
                index++;
            }
            Map<String, Object> stop = new LinkedHashMap<>();
            stop.put("alonewheelvalue", order.rewardId == 100 ? random.nextInt(WHEEL_POSITIONS) : index);
            stop.put("rewardid", order.rewardId);
            stop.put("luckywheelorderid", order.id);
            if (PRIZES[index] > 0) {
                stop.put("title", "恭喜获得" + String.format("%.2f", PRIZES[index]) + "元");
                stop.put("desc", "奖金已存入余额");
            }
            if (order.stops == 4) {
                if (order.rewardId == 101) {
                    a.onceMoreOrder = order.id;
                } else if (PRIZES[index] > 0) {
                    record(a, 2, PRIZES[index], "幸运转盘奖励");
                    Map<String, Object> lucky = new LinkedHashMap<>();
                    lucky.put("nickname", a.nickname);
                    lucky.put("rewardid", order.rewardId);
                    lucky.put("rewardvalue", String.format("%.2f", PRIZES[index]));
                    lucky.put("rewardtime", time(System.currentTimeMillis()));
                    lucky.put("rewardDisplayMessage", a.nickname + "获得" + String.format("%.2f", PRIZES[index]) + "元");
                    luckyList.add(0, lucky);
                }
            }
            return BackendServer.fieldsOf("stopluckywheelResp", stop);
        });
        BackendServer.route(wheel + "getLuckyList", r -> {
            r.user();
            return BackendServer.fieldsOf("luckyarray", new ArrayList<>(luckyList.subList(0, Math.min(20, luckyList.size()))));
        });

        // Welfare: the activities on offer, each with its page; none joined yet.
        BackendServer.route("/api/user/userMgr/user/getUserActivitiesV3", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < WELFARE.length; i++) {
                Map<String, Object> a = BackendServer.fieldsOf("activityId", i + 1);
                a.put("actionType", 1);
                a.put("userJoin", 0);
                a.put("isEnter", 1);
                a.put("activityName", WELFARE[i][0]);
                a.put("activityDescription", WELFARE[i][1]);
                a.put("startTime", day(System.currentTimeMillis()));
                a.put("endTime", day(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
                a.put("activityUrl", "http://test-c.example:8310/v1/webview/activity?id=" + (i + 1));
                list.add(a);
            }
            return BackendServer.fieldsOf("resultArray", list);
        });

        // Public accounts, newest update first; articlecount lets the app tell what is unread.
        BackendServer.route("/api/zchat/publicnumber/getRecentlyUpdated", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : PUBLIC_ACCOUNTS) {
                Map<String, Object> a = BackendServer.fieldsOf("publicnumberid", p[0]);
                a.put("pnid", p[1]);
                a.put("publicnumbername", p[2]);
                a.put("publicnumberdescription", p[3]);
                a.put("articlecount", p.length - 4);
                a.put("articletitle", p[p.length - 1]);
                a.put("publicnumbertype", 1);
                // The app reads this as "yyyy-MM-dd HH:mm:ss.S"; the later an account in the list, the older its update.
                a.put("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date(System.currentTimeMillis() - list.size() * 3600000L)));
                list.add(a);
            }
            return BackendServer.fieldsOf("summaryList", list);
        });

        // Spokesman: an account is one once a friend registered with its invitation code.
        String spokesman = "/api/user/spokesman/";
        BackendServer.route(spokesman + "checkRight", r -> BackendServer.fieldsOf("correct", !invitees(r.user()).isEmpty()));
        BackendServer.route(spokesman + "getInvited", r -> {
            BackendServer.Account a = r.user();
            String today = day(System.currentTimeMillis());
            int daily = 0;
            for (BackendServer.Account i : invitees(a)) {
                if (today.equals(day(i.created))) {
                    daily++;
                }
            }
            List<Map<String, Object>> rank = new ArrayList<>();
            for (BackendServer.Account other : BackendServer.accounts.values()) {
                int n = invitees(other).size();
                if (n > 0) {
                    Map<String, Object> item = BackendServer.fieldsOf("userName", other.nickname);
                    item.put("totalInvited", n);
                    item.put("cashBackAmount", String.format("%.2f", n * CASH_BACK_PER_INVITEE));
                    rank.add(item);
                }
            }
            rank.sort((x, y) -> (Integer) y.get("totalInvited") - (Integer) x.get("totalInvited"));
            Map<String, Object> result = BackendServer.fieldsOf("rankList", rank);
            result.put("dailyRegisteredInvited", daily);
            result.put("totalInvited", invitees(a).size());
            result.put("monthlyCashBackPerInvitee", String.format("%.2f", CASH_BACK_PER_INVITEE));
            return BackendServer.fieldsOf("result", result);
        });
        BackendServer.route(spokesman + "getExceptedReturn", r -> {
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            double total = 0;
            for (BackendServer.Account i : invitees(r.user())) {
                Map<String, Object> d = BackendServer.fieldsOf("userName", i.nickname);
                d.put("amount", String.format("%.2f", CASH_BACK_PER_INVITEE));
                d.put("time", time(i.created));
                byDay.computeIfAbsent(day(i.created), k -> new ArrayList<>()).add(d);
                total += CASH_BACK_PER_INVITEE;
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
                Map<String, Object> g = BackendServer.fieldsOf("groupTime", e.getKey());
                g.put("details", e.getValue());
                groups.add(g);
            }
            Map<String, Object> result = BackendServer.fieldsOf("total", String.format("%.2f", total));
            result.put("detailGroups", groups);
            return BackendServer.fieldsOf("result", result);
        });
    }
}
