// Stand-in for the backend's chat (zchat) part: IM tokens, profiles, follows, friend lists, visitors and message fees, in memory.
package com.jalvorix.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Routes under /api/zchat (and the IM token refresh); the accounts are BackendServer's. */
public final class Chat {
    /** Coins a message costs the sender, or else diamonds, when the receiver does not follow the sender. */
    static final double COINS_PER_MSG = 10;
    static final double DIAMONDS_PER_MSG = 1;

    static final Set<String> follows = new LinkedHashSet<>();                 // "fan>star" user ids
    static final Map<String, Map<String, String>> profiles = new HashMap<>(); // chat fields by user id
    static final Map<String, Double> diamonds = new HashMap<>();              // diamond balance by user id
    static final Map<String, Double> coinsSpent = new HashMap<>();            // coins paid for messages by user id
    static final List<String[]> visits = new ArrayList<>();                   // {visitor, guest, time}, oldest first
    static final Set<String> giftsFrom = new LinkedHashSet<>();               // "giver>receiver" user ids, for the gift routes to add to

    private Chat() {
    }

    static void reset() {
        follows.clear();
        profiles.clear();
        diamonds.clear();
        coinsSpent.clear();
        visits.clear();
        giftsFrom.clear();
        Circle.reset();
    }

    static BackendServer.Account byId(String userId) throws BackendServer.Refused {
        for (BackendServer.Account a : BackendServer.accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        throw new BackendServer.Refused(40004, "用户不存在");
    }

    private static Map<String, String> profile(String userId) {
        return profiles.computeIfAbsent(userId, k -> new HashMap<>());
    }

    private static int count(String userId, boolean fans) {
        int n = 0;
        for (String f : follows) {
            if (f.split(">")[fans ? 1 : 0].equals(userId)) {
                n++;
            }
        }
        return n;
    }

    /** The account in the app's ZChatFriend shape. */
    static Map<String, Object> friend(BackendServer.Account a) {
        Map<String, String> p = profile(a.userId);
        Map<String, Object> f = new HashMap<>();
        f.put("userid", a.userId);
        f.put("username", p.getOrDefault("userName", a.mobileNo));
        f.put("nickname", a.nickname);
        f.put("headimageurl", a.headUrl != null ? a.headUrl : BackendServer.image("head_" + a.userId));
        f.put("sex", a.sex);
        f.put("area", a.area);
        f.put("birthday", a.birthday);
        f.put("Introduction", p.get("introduction"));
        f.put("profession", p.get("profession"));
        f.put("hobby", p.get("hobby"));
        f.put("fanscount", count(a.userId, true));
        f.put("focuscount", count(a.userId, false));
        return f;
    }

    private static List<Map<String, Object>> others(BackendServer.Account me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (BackendServer.Account a : BackendServer.accounts.values()) {
            if (a != me) {
                out.add(friend(a));
            }
        }
        return out;
    }

    private static Map<String, Object> balance(BackendServer.Account a) {
        Map<String, Object> b = new HashMap<>();
        b.put("coinsBalance", Coins.balance(a) - coinsSpent.getOrDefault(a.userId, 0.0));
        b.put("diamondsBalance", diamonds.getOrDefault(a.userId, 0.0));
        return b;
    }

    static void registerRoutes() {
        Circle.registerRoutes();
        String z = "/api/zchat/";
        BackendServer.route("/api/user/userMgr/user/getRongyunToken", r -> {
            BackendServer.Account a = r.user();
            Map<String, Object> t = new HashMap<>();
            t.put("token", r.headers.get("token"));
            t.put("expireIn", 7 * 24 * 3600L);
            t.put("rytokenlist", BackendServer.imTokens(a));
            return BackendServer.fieldsOf("refreshTokenInfo", t);
        });
        BackendServer.route(z + "friendInfo", r -> {
            r.user();
            return BackendServer.fieldsOf("friendInfo", friend(byId(r.require("userId"))));
        });
        // Whether visitorUserId (else the caller) follows guestUserId.
        BackendServer.route(z + "isFollowed", r -> {
            String fan = r.param("visitorUserId") != null ? r.param("visitorUserId") : r.user().userId;
            r.user();
            return BackendServer.fieldsOf("followStatus", follows.contains(fan + ">" + byId(r.require("guestUserId")).userId));
        });
        BackendServer.route(z + "followOperations", r -> {
            BackendServer.Account me = r.user();
            String star = byId(r.require("starUserid")).userId;
            int op = Integer.parseInt(r.require("opType"));
            if (star.equals(me.userId)) {
                throw new BackendServer.Refused(40003, "不能关注自己");
            }
            boolean changed = op == 1 ? !follows.contains(me.userId + ">" + star) : follows.remove(me.userId + ">" + star);
            if (op == 1 && changed) {
                // A follow costs a coin, or else a diamond, as the app's follow hint says.
                if ((Double) balance(me).get("coinsBalance") >= 1) {
                    coinsSpent.merge(me.userId, 1.0, Double::sum);
                } else if (diamonds.getOrDefault(me.userId, 0.0) >= 1) {
                    diamonds.merge(me.userId, -1.0, Double::sum);
                } else {
                    throw new BackendServer.Refused(40105, "余额不足，不能关注");
                }
                follows.add(me.userId + ">" + star);
            }
            Map<String, Object> out = BackendServer.fieldsOf("opType", op);
            out.put("operSuccess", changed);
            return out;
        });
        BackendServer.route(z + "recommendedFriends", r -> BackendServer.fieldsOf("friendsInfo", others(r.user())));
        BackendServer.route(z + "shakeshake", r -> BackendServer.fieldsOf("friendsInfo", others(r.user())));
        // Ranking: the others by their fans, most first.
        BackendServer.route(z + "getFriendRankingList", r -> {
            List<Map<String, Object>> list = others(r.user());
            list.sort((x, y) -> (Integer) y.get("fanscount") - (Integer) x.get("fanscount"));
            return BackendServer.fieldsOf("friendsInfo", list);
        });
        // Contacts by condition: 1 everybody, 2 who sent me gifts, 3 whom I follow, 4 my fans.
        BackendServer.route(z + "filterMsgFriends", r -> {
            BackendServer.Account me = r.user();
            String condition = r.require("condition");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : others(me)) {
                String other = (String) f.get("userid");
                if ("1".equals(condition) || ("3".equals(condition) && follows.contains(me.userId + ">" + other))
                        || ("4".equals(condition) && follows.contains(other + ">" + me.userId))
                        || ("2".equals(condition) && giftsFrom.contains(other + ">" + me.userId))) {
                    list.add(f);
                }
            }
            return BackendServer.fieldsOf("friendsInfo", list);
        });
        BackendServer.route(z + "searchFriends", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : others(r.user())) {
                if (matches(f.get("username"), r.param("userName")) && matches(f.get("nickname"), r.param("nickName"))
                        && matches(f.get("sex"), r.param("sex")) && matches(f.get("area"), r.param("area"))
                        && ageWithin((String) f.get("birthday"), r.param("minAge"), r.param("maxAge"))) {
                    list.add(f);
                }
            }
            return BackendServer.fieldsOf("friends", list);
        });
        BackendServer.route(z + "updateInfo", r -> {
            BackendServer.Account a = r.user();
            a.nickname = or(r.param("nickName"), a.nickname);
            a.sex = or(r.param("sex"), a.sex);
            a.area = or(r.param("area"), a.area);
            a.birthday = or(r.param("birthday"), a.birthday);
            for (String key : new String[]{"userName", "introduction", "profession", "hobby"}) {
                if (r.param(key) != null && !r.param(key).isEmpty()) {
                    profile(a.userId).put(key, r.param(key));
                }
            }
            return null;
        });
        BackendServer.route(z + "visitPrint", r -> {
            BackendServer.Account me = r.user();
            String guest = byId(r.require("guestUserid")).userId;
            if (!guest.equals(me.userId)) {
                visits.add(new String[]{me.userId, guest, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())});
            }
            return null;
        });
        // The caller's visitors, newest first.
        BackendServer.route(z + "getVisitorsHistory", r -> {
            BackendServer.Account me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = visits.size() - 1; i >= 0; i--) {
                if (visits.get(i)[1].equals(me.userId)) {
                    Map<String, Object> v = friend(byId(visits.get(i)[0]));
                    v.put("visitTime", visits.get(i)[2]);
                    list.add(v);
                }
            }
            return BackendServer.fieldsOf("visitors", list);
        });
        BackendServer.route(z + "chatSalary", r -> {
            r.user();
            Map<String, Object> fee = new HashMap<>();
            fee.put("coinsCostPerMsg", COINS_PER_MSG);
            fee.put("diamondsCostPerMsg", DIAMONDS_PER_MSG);
            return BackendServer.fieldsOf("chatSalary", fee);
        });
        BackendServer.route(z + "commonBalance", r -> BackendServer.fieldsOf("balance", balance(r.user())));
        // Pays for messageCount messages to toUserId: coins if they cover all, else diamonds, else refused ("fail").
        BackendServer.route(z + "messagePayment", r -> {
            BackendServer.Account me = r.user();
            byId(r.require("toUserId"));
            int n = Integer.parseInt(r.require("messageCount"));
            Map<String, Object> b = balance(me);
            Map<String, Object> info = new HashMap<>();
            if ((Double) b.get("coinsBalance") >= n * COINS_PER_MSG) {
                coinsSpent.merge(me.userId, n * COINS_PER_MSG, Double::sum);
                info.put("status", "ok");
            } else if ((Double) b.get("diamondsBalance") >= n * DIAMONDS_PER_MSG) {
                diamonds.merge(me.userId, -n * DIAMONDS_PER_MSG, Double::sum);
                info.put("status", "ok");
            } else {
                info.put("status", "fail");
                info.put("message", "余额不足");
            }
            info.put("userBalance", balance(me).get("diamondsBalance"));
            return BackendServer.fieldsOf("messagePaymentInfo", info);
        });
    }

    /** With an age bound given, only a known birthday (yyyy-MM-dd) whose age is within [min, max] matches. */
    private static boolean ageWithin(String birthday, String min, String max) {
        if ((min == null || min.isEmpty()) && (max == null || max.isEmpty())) {
            return true;
        }
        if (birthday == null || birthday.length() < 10) {
            return false;
        }
        java.time.LocalDate born = java.time.LocalDate.parse(birthday.substring(0, 10));
        int age = java.time.Period.between(born, java.time.LocalDate.now()).getYears();
        return (min == null || min.isEmpty() || age >= Integer.parseInt(min)) && (max == null || max.isEmpty() || age <= Integer.parseInt(max));
    }

    private static boolean matches(Object value, String wanted) {
        return wanted == null || wanted.isEmpty() || (value != null && String.valueOf(value).contains(wanted));
    }

    private static String or(String given, String kept) {
        return given == null || given.isEmpty() ? kept : given;
    }

    /** For tests: fanUserId follows starUserId, as that user would in the app. */
    public static void follow(String fanUserId, String starUserId) {
        synchronized (BackendServer.class) {
            follows.add(fanUserId + ">" + starUserId);
        }
    }

    /** For tests: adds diamonds to the user's balance (as a recharge would) and returns the balance. */
    public static double diamonds(String userId, double add) {
        synchronized (BackendServer.class) {
            return diamonds.merge(userId, add, Double::sum);
        }
    }

    /** For tests: whether fanUserId follows starUserId. */
    public static boolean follows(String fanUserId, String starUserId) {
        synchronized (BackendServer.class) {
            return follows.contains(fanUserId + ">" + starUserId);
        }
    }

    /** For tests: the user's profile as the stand-in holds it, in the app's ZChatFriend shape. */
    public static Map<String, Object> profileOf(String userId) throws Exception {
        synchronized (BackendServer.class) {
            return friend(byId(userId));
        }
    }
}
