// Stand-in for the app's backend, cart and order part: the cart rows each account sent, its orders, their payment and the pay providers' notices, in memory.
package com.jalvorix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A commodity's specs (commodityInfos) carry its price (millionths of a yuan) and inventory. The
 * cart activity's rows live on the device: commodityInfoList answers the current details of the
 * rows the app sends and keeps them as the account's cart, which the cart fragment reads (with the
 * full-reduction rule), recounts and deletes from here. An order is made from the goods the order page
 * sends, at the stand-in's prices, taking them from the inventory; it waits for payment (status
 * 1) until a pay provider's notice or a balance payment moves it to 2 (waiting for delivery).
 */
final class Orders {
    static final int WAIT_PAY = 1;
    static final int WAIT_DELIVERY = 2;
    static final int REFUND = 5;
    static final String[] STATUS_DESC = {"", "待付款", "待发货", "已发货", "已签收", "退款"};
    static final int SPEC_INVENTORY = 20;
    static final int RECOMMEND_MAX = 6;
    /** The full-reduction activity: the tab whose goods take part, and its tiers {least, reduce} in yuan. */
    static final String REDUCE_TAB = "digital";
    static final double[][] REDUCE_TIERS = {{100, 10}, {200, 30}};

    private static final Map<BackendServer.Account, List<Map<String, Object>>> carts = new HashMap<>();
    private static final Map<BackendServer.Account, List<Map<String, Object>>> orders = new HashMap<>();
    /** Pay trade numbers handed to a provider, to the order they pay. */
    private static final Map<String, Map<String, Object>> trades = new HashMap<>();
    private static int serial;

    private Orders() {
    }

    static void reset() {
        carts.clear();
        orders.clear();
        trades.clear();
        for (Map<String, Object> c : BackendServer.commodities) {
            List<Map<String, Object>> specs = new ArrayList<>();
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("commodityInfoId", c.get("commodityId") + "01");
            s.put("commodityId", c.get("commodityId"));
            s.put("description", "标准装");
            s.put("price", c.get("price"));
            s.put("vipPrice", c.get("vipPrice"));
            s.put("originalPrice", c.get("originalPrice"));
            s.put("inventory", SPEC_INVENTORY);
            s.put("displayInventory", SPEC_INVENTORY);
            specs.add(s);
            c.putIfAbsent("commodityInfos", specs);
        }
    }

    static Map<String, Object> commodity(String commodityId) {
        for (Map<String, Object> c : BackendServer.commodities) {
            if (c.get("commodityId").equals(commodityId)) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> spec(Map<String, Object> c, String commodityInfoId) {
        if (c != null && c.get("commodityInfos") != null) {
            for (Map<String, Object> s : (List<Map<String, Object>>) c.get("commodityInfos")) {
                if (s.get("commodityInfoId").equals(commodityInfoId)) {
                    return s;
                }
            }
        }
        return null;
    }

    static double yuan(Object millionths) {
        return ((Number) millionths).longValue() / 1000000.0;
    }

    static List<Map<String, Object>> ordersOf(BackendServer.Account a) {
        return orders.computeIfAbsent(a, k -> new ArrayList<>());
    }

    static Map<String, Object> order(BackendServer.Account a, String orderId) throws BackendServer.Refused {
        for (Map<String, Object> o : ordersOf(a)) {
            if (o.get("orderId").equals(orderId)) {
                return o;
            }
        }
        throw new BackendServer.Refused(40008, "订单不存在");
    }

    static void setStatus(Map<String, Object> order, int status) {
        order.put("orderStatus", status);
        order.put("orderStatusDesc", STATUS_DESC[status]);
    }

    /** Marks the order paid by the trade. */
    static void paid(Map<String, Object> order, String payOrderId) {
        setStatus(order, WAIT_DELIVERY);
        order.put("payOrderId", payOrderId);
    }

    private static String account(BackendServer.Request r) {
        BackendServer.Account a = BackendServer.tokens.get(r.headers.get("token"));
        return a == null ? null : a.userId;
    }

    private static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    static void registerRoutes() {
        // The app's cart rows, [{commodityId, commodityInfoId}] as a JSON body: their details now.
        // The rows become the account's cart; a row it held keeps its count and time added.
        BackendServer.route("/api/mall/commodityInfoList", r -> {
            BackendServer.Account a = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> infos = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                String commodityId = row.has("commodityId") ? row.get("commodityId").getAsString() : null;
                String commodityInfoId = row.has("commodityInfoId") && !row.get("commodityInfoId").isJsonNull()
                        ? row.get("commodityInfoId").getAsString() : null;
                Map<String, Object> kept = held(a, commodityId, commodityInfoId);
                if (kept == null) {
                    kept = new LinkedHashMap<>();
                    kept.put("commodityId", commodityId);
                    kept.put("commodityInfoId", commodityInfoId);
                    kept.put("count", 1);
                    kept.put("createTime", System.currentTimeMillis() + ++serial);
                }
                rows.add(kept);
                infos.add(details(kept));
            }
            carts.put(a, rows);
            return BackendServer.fieldsOf("infos", infos);
        });
        // The account's cart as held here, its goods in the full-reduction activity marked with the
        // most the activity takes off (quotaDeduction), and the activity's rule.
        BackendServer.route("/api/mall/shoppingCart", r -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : cartOf(r.user())) {
                Map<String, Object> info = details(row);
                info.put("count", row.get("count"));
                info.put("createTime", row.get("createTime"));
                Map<String, Object> c = commodity((String) row.get("commodityId"));
                if (c != null && REDUCE_TAB.equals(c.get("tabType"))) {
                    info.put("quotaDeduction", REDUCE_TIERS[REDUCE_TIERS.length - 1][1]);
                }
                result.add(info);
            }
            Map<String, Object> out = BackendServer.fieldsOf("result", result);
            out.put("reduceRuleBean", reduceRule());
            return out;
        });
        // Rows of the account's cart, [{commodityId, commodityInfoId, count}] as a JSON body: type 1
        // sets their counts (within the spec's inventory), 2 removes them.
        BackendServer.route("/api/mall/updateShoppingCart", r -> {
            BackendServer.Account a = r.user();
            String type = r.require("type");
            for (JsonElement e : JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                Map<String, Object> row = held(a, item.get("commodityId").getAsString(),
                        item.has("commodityInfoId") ? item.get("commodityInfoId").getAsString() : null);
                if (row == null) {
                    continue;
                }
                if ("2".equals(type)) {
                    cartOf(a).remove(row);
                } else if ("1".equals(type)) {
                    Map<String, Object> s = spec(commodity((String) row.get("commodityId")), (String) row.get("commodityInfoId"));
                    int count = item.get("count").getAsInt();
                    if (count < 1 || s == null || count > (Integer) s.get("inventory")) {
                        throw new BackendServer.Refused(40010, "库存不足");
                    }
                    row.put("count", count);
                } else {
                    throw new BackendServer.Refused(40003, "不支持的操作");
                }
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("status", true);
            status.put("msg", "2".equals(type) ? "删除成功" : null);
            status.put("allCount", cartOf(a).size());
            return BackendServer.fieldsOf("result", status);
        });
        // Goods on sale that the account's cart does not hold.
        BackendServer.route("/api/mall/recommendGoods", r -> {
            BackendServer.Account a = BackendServer.tokens.get(r.headers.get("token"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : BackendServer.commodities) {
                boolean inCart = false;
                for (Map<String, Object> row : carts.getOrDefault(a, new ArrayList<>())) {
                    inCart |= c.get("commodityId").equals(row.get("commodityId"));
                }
                if (!inCart && Boolean.TRUE.equals(c.get("onSale")) && out.size() < RECOMMEND_MAX) {
                    out.add(c);
                }
            }
            return BackendServer.fieldsOf("commodityArray", out);
        });
        // The account's orders, as the app's Order reads them.
        BackendServer.route("/api/mall/getorder", r -> BackendServer.fieldsOf("ordersInfo", new ArrayList<>(ordersOf(r.user()))));
        // How many orders wait for the account, by kind: to pay, to deliver, to take, after sale.
        BackendServer.route("/api/mall/hasOrders", r -> {
            int[] count = new int[6];
            for (Map<String, Object> o : ordersOf(r.user())) {
                count[(Integer) o.get("orderStatus")]++;
            }
            List<Map<String, Object>> kinds = new ArrayList<>();
            int[][] kindStatus = {{1, WAIT_PAY}, {2, WAIT_DELIVERY}, {3, 3}, {4, REFUND}};
            int total = 0;
            for (int[] k : kindStatus) {
                Map<String, Object> kind = new LinkedHashMap<>();
                kind.put("orderstatus", k[0]);
                kind.put("length", count[k[1]]);
                kinds.add(kind);
                total += count[k[1]];
            }
            Map<String, Object> out = BackendServer.fieldsOf("ordersNum", total);
            out.put("categoriesLen", kinds);
            return out;
        });
        // The order page's submit: commodityList is the cart data the app hands the page
        // ([{commodityId, commodityInfoId, num, ...}]); the prices are the stand-in's own.
        BackendServer.route("/api/market/marketMgr/market/addorder", r -> {
            if (r.param("commodityList") == null && r.param("commodityId") != null) {
                return Gifts.exchange(r); // the chat's gift income into coins
            }
            BackendServer.Account a = r.user();
            JsonElement list = JsonParser.parseString(r.require("commodityList"));
            List<Map<String, Object>> lines = new ArrayList<>();
            List<Object[]> taken = new ArrayList<>();
            double total = 0;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                Map<String, Object> c = commodity(item.get("commodityId").getAsString());
                Map<String, Object> s = spec(c, item.has("commodityInfoId") ? item.get("commodityInfoId").getAsString() : null);
                int num = item.has("num") ? item.get("num").getAsInt() : 0;
                if (s == null || !Boolean.TRUE.equals(c.get("onSale"))) {
                    throw new BackendServer.Refused(40009, "商品已失效");
                }
                if (num <= 0 || num > (Integer) s.get("inventory")) {
                    throw new BackendServer.Refused(40010, c.get("commodityName") + "库存不足");
                }
                double unit = yuan(s.get("price"));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("commodityName", c.get("commodityName"));
                line.put("thumbnail", c.get("thumbnail"));
                line.put("description", s.get("description"));
                line.put("count", String.valueOf(num));
                line.put("unitPrice", unit);
                line.put("realWorth", Math.round(unit * num * 100) / 100.0);
                lines.add(line);
                taken.add(new Object[]{s, num});
                total += unit * num;
            }
            if (lines.isEmpty()) {
                throw new BackendServer.Refused(40003, "请先选择要结算的商品");
            }
            for (Object[] t : taken) {
                Map<String, Object> s = (Map<String, Object>) t[0];
                s.put("inventory", (Integer) s.get("inventory") - (Integer) t[1]);
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("orderId", "M" + (1000 + ++serial));
            o.put("transId", "T" + System.nanoTime());
            // Each order a millisecond apart, so their times order them.
            o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date(System.currentTimeMillis() + serial)));
            setStatus(o, WAIT_PAY);
            o.put("realWorth", Math.round(total * 100) / 100.0);
            o.put("commoditysWorth", Math.round(total * 100) / 100.0);
            o.put("orderCommodityArray", lines);
            ordersOf(a).add(o);
            Map<String, Object> out = BackendServer.fieldsOf("orderId", o.get("orderId"));
            out.put("totalAmount", o.get("realWorth"));
            return out;
        });
        // The pay page's choice for a waiting order: what the pay SDK needs (payType alipay,
        // lianlian, weixin), or (balance) the payment itself from the account's balance, once the
        // app has checked the login password.
        BackendServer.route("/api/mall/payOrder", r -> {
            BackendServer.Account a = r.user();
            Map<String, Object> o = order(a, r.require("orderId"));
            if ((Integer) o.get("orderStatus") != WAIT_PAY) {
                throw new BackendServer.Refused(40011, "订单已支付或已关闭");
            }
            double amount = (Double) o.get("realWorth");
            String payType = r.require("payType");
            String notify = "http://" + r.headers.get("host") + "/api/mall/payNotify";
            String trade = payType.substring(0, 1).toUpperCase() + o.get("orderId") + "-" + System.nanoTime() % 100000;
            Map<String, Object> out = BackendServer.fieldsOf("transaction", o.get("orderId"));
            switch (payType) {
                case "alipay":
                    out.put("payInfo", "partner=\"stand-in\"&out_trade_no=\"" + trade + "\"&subject=\"订单" + o.get("orderId")
                            + "\"&total_fee=\"" + money(amount) + "\"&notify_url=\"" + notify + "\"");
                    break;
                case "lianlian": {
                    JsonObject info = new JsonObject();
                    info.addProperty("no_order", trade);
                    info.addProperty("money_order", money(amount));
                    info.addProperty("name_goods", "订单" + o.get("orderId"));
                    info.addProperty("notify_url", notify);
                    out.put("payInfo", info.toString());
                    break;
                }
                case "weixin":
                    out.put("appid", "wx-stand-in");
                    out.put("partnerid", "stand-in");
                    out.put("prepayid", trade);
                    out.put("noncestr", Long.toHexString(System.nanoTime()));
                    out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    out.put("sign", BackendServer.md5(trade + out.get("noncestr") + out.get("timestamp")));
                    break;
                case "balance":
                    if (Coins.balance(a) < amount) {
                        throw new BackendServer.Refused(40012, "余额不足");
                    }
                    Coins.record(a, 3, -amount, "订单" + o.get("orderId"));
                    paid(o, "balance");
                    return out;
                default:
                    throw new BackendServer.Refused(40003, "不支持的支付方式");
            }
            trades.put(trade, o);
            return out;
        });
        // A pay provider's notice that a trade was paid (Alipay's out_trade_no, LianLian's
        // no_order, WeChat's prepay id).
        BackendServer.route("/api/mall/payNotify", r -> {
            String trade = r.param("out_trade_no") != null ? r.param("out_trade_no")
                    : r.param("no_order") != null ? r.param("no_order") : r.require("prepayid");
            Map<String, Object> o = trades.get(trade);
            if (o == null) {
                throw new BackendServer.Refused(40008, "交易不存在");
            }
            if ((Integer) o.get("orderStatus") == WAIT_PAY) {
                paid(o, trade);
            }
            return null;
        });
    }

    static List<Map<String, Object>> cartOf(BackendServer.Account a) {
        return carts.getOrDefault(a, new ArrayList<>());
    }

    /** The account's cart row of this spec, or null. */
    private static Map<String, Object> held(BackendServer.Account a, String commodityId, String commodityInfoId) {
        for (Map<String, Object> row : cartOf(a)) {
            if (row.get("commodityId").equals(commodityId) && java.util.Objects.equals(row.get("commodityInfoId"), commodityInfoId)) {
                return row;
            }
        }
        return null;
    }

    /** A cart row's commodity as it is now: name, picture, spec, price, type, inventory, valid. */
    private static Map<String, Object> details(Map<String, Object> row) {
        Map<String, Object> c = commodity((String) row.get("commodityId"));
        Map<String, Object> s = spec(c, (String) row.get("commodityInfoId"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("commodityId", row.get("commodityId"));
        info.put("commodityInfoId", row.get("commodityInfoId"));
        info.put("commodityName", c == null ? "商品已下架" : c.get("commodityName"));
        info.put("commodityImg", c == null ? null : c.get("thumbnail"));
        info.put("commodityProperty", s == null ? "" : s.get("description"));
        info.put("price", s == null ? 0 : yuan(s.get("price")));
        info.put("commodityType", c == null ? 0 : c.get("commodityType"));
        int inventory = s == null ? 0 : (Integer) s.get("inventory");
        info.put("inventory", inventory);
        info.put("valid", s != null && Boolean.TRUE.equals(c.get("onSale")) && inventory > 0);
        return info;
    }

    /** The full-reduction activity: its tiers, taken off the activity's goods bought together. */
    private static Map<String, Object> reduceRule() {
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (double[] t : REDUCE_TIERS) {
            Map<String, Object> tier = new LinkedHashMap<>();
            tier.put("leastNum", t[0]);
            tier.put("reduceNum", t[1]);
            tiers.add(tier);
        }
        Map<String, Object> rule = BackendServer.fieldsOf("activityRuleTitle", "数码满减");
        rule.put("specialRule", "数码类商品参与满减，与优惠券不同享");
        rule.put("reduceNumList", tiers);
        return rule;
    }
}
