// Stand-in for the app's backend, mall part: categories, commodity details with their specs, search and hot words, brands, coupons and group-buys, in memory.
package com.jalvorix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Categories: the home tabs are the parent categories (catId = tabid, tabId = tabid), each with
 * child categories whose names the category screen searches for. Each commodity gets one spec
 * property (its specs from Orders, a second one for some) and a brand tag; a group-buy commodity
 * (type 2) has one open group. Search answers a page of SEARCH_PAGE from the name and description,
 * filtered by type, price (yuan) and tag, and counts the words searched for the hot words.
 */
final class Mall {
    static final int SEARCH_PAGE = 4;

    static final List<Map<String, Object>> children = new ArrayList<>();
    static final List<Map<String, Object>> brands = new ArrayList<>();
    static final List<Map<String, Object>> groups = new ArrayList<>();
    static final Map<String, Integer> searched = new LinkedHashMap<>();

    private Mall() {
    }

    static void reset() {
        children.clear();
        brands.clear();
        groups.clear();
        searched.clear();
        child(2, 201, "耳机");
        child(2, 202, "充电宝");
        child(3, 301, "台灯");
        child(4, 401, "坚果");
        child(1, 101, "保温杯");
        brand("b1", "声悦", "1001", "2003");
        brand("b2", "能量派", "2001", "2002");
        brand("b3", "好家", "3001", "3002", "1002");
        brand("b4", "鲜果园", "4001", "4002");
        for (Map<String, Object> c : BackendServer.commodities) {
            List<Map<String, Object>> specs = specs(c);
            Map<String, Object> first = specs.get(0);
            first.put("propertyRelationIdList", c.get("commodityId") + "p1");
            if ("2003".equals(c.get("commodityId"))) {
                Map<String, Object> white = new LinkedHashMap<>(first);
                white.put("commodityInfoId", c.get("commodityId") + "02");
                white.put("description", "白色");
                white.put("price", (Long) first.get("price") + 10000000L);
                white.put("propertyRelationIdList", c.get("commodityId") + "p2");
                first.put("description", "黑色");
                specs.add(white);
            }
        }
        // The thermos cup is sold as a group-buy: 3 people at its price, the one who opens a group
        // pays 5 yuan less, alone it costs 10 yuan more.
        Map<String, Object> cup = Orders.commodity("1002");
        cup.put("commodityType", 2);
        cup.put("groupneedpeople", 3);
        for (Map<String, Object> s : specs(cup)) {
            s.put("groupForegift", (Long) s.get("price") - 5000000L);
            s.put("groupAlonePrice", (Long) s.get("price") + 10000000L);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("groupId", "g1");
        g.put("commodityId", "1002");
        g.put("owner", "900001");
        g.put("ownerName", "小王");
        g.put("status", 300);
        g.put("needPeopleNum", 3);
        g.put("joinPeopleNum", 1);
        g.put("endTime", "2099-12-31 23:59:59");
        List<String> members = new ArrayList<>();
        members.add("900001");
        g.put("members", members);
        groups.add(g);
    }

    private static void child(int parent, int catId, String name) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("parent", parent);
        c.put("catId", catId);
        c.put("tabId", String.valueOf(parent));
        c.put("name", name);
        c.put("imgUrl", BackendServer.image("cat_" + catId));
        children.add(c);
    }

    private static void brand(String tagId, String name, String... commodityIds) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("tagId", tagId);
        b.put("tagName", name);
        b.put("tagImg", BackendServer.image("brand_" + tagId));
        brands.add(b);
        for (String id : commodityIds) {
            Orders.commodity(id).put("tagId", tagId);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> specs(Map<String, Object> c) {
        return (List<Map<String, Object>>) c.get("commodityInfos");
    }

    /** The commodity as the list entities read it (no specs, no stand-in fields). */
    private static Map<String, Object> listed(Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.remove("commodityInfos");
        out.remove("tabType");
        out.remove("tagId");
        return out;
    }

    private static Map<String, Object> commodity(String commodityId) throws BackendServer.Refused {
        Map<String, Object> c = Orders.commodity(commodityId);
        if (c == null) {
            throw new BackendServer.Refused(40004, "商品不存在");
        }
        return c;
    }

    /** The detail page's CommodityDetailItem: prices over the specs, one property, the pictures. */
    private static Map<String, Object> detail(Map<String, Object> c) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("commodity", listed(c));
        List<Map<String, Object>> specs = specs(c);
        d.put("commodityInfo", specs);
        long min = Long.MAX_VALUE;
        long max = 0;
        int sales = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> s : specs) {
            min = Math.min(min, (Long) s.get("price"));
            max = Math.max(max, (Long) s.get("price"));
            sales += s.get("salesVolume") == null ? 0 : (Integer) s.get("salesVolume");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("propertyId", s.get("propertyRelationIdList"));
            item.put("propertyRelationId", s.get("propertyRelationIdList"));
            item.put("propertyValue", s.get("description"));
            item.put("displayType", "text");
            items.add(item);
        }
        d.put("minPrice", min);
        d.put("maxPrice", max);
        d.put("currenPrice", min);
        d.put("minDiscountedPrice", min);
        d.put("maxDiscountedPrice", max);
        d.put("sumSales", sales);
        Map<String, Object> property = new LinkedHashMap<>();
        property.put("propertyName", "规格");
        property.put("commodityPropertyArray", items);
        List<Map<String, Object>> properties = new ArrayList<>();
        properties.add(property);
        d.put("propertyList", properties);
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("commodityImageId", c.get("commodityId") + "i1");
        image.put("commodityImageSequence", 1);
        image.put("commodityImageType", "banner");
        image.put("commodityImageUrl", c.get("thumbnail"));
        List<Map<String, Object>> images = new ArrayList<>();
        images.add(image);
        Map<String, Object> imageList = new LinkedHashMap<>();
        imageList.put("bannerImage", images);
        imageList.put("listImage", images);
        d.put("commodityImageList", imageList);
        d.put("commodityTypeTagName", (Integer) c.get("commodityType") == 2 ? "拼团" : "");
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> g : groups) {
            if (g.get("commodityId").equals(c.get("commodityId")) && (Integer) g.get("status") == 300) {
                open.add(groupItem(g));
            }
        }
        d.put("groupArray", open);
        if ((Integer) c.get("commodityType") == 2) {
            d.put("minGroupForegift", specs.get(0).get("groupForegift"));
            d.put("maxGroupForegift", specs.get(0).get("groupForegift"));
            d.put("minGroupAlonePrice", specs.get(0).get("groupAlonePrice"));
            d.put("maxGroupAlonePrice", specs.get(0).get("groupAlonePrice"));
        }
        return d;
    }

    private static Map<String, Object> groupItem(Map<String, Object> g) {
        Map<String, Object> out = new LinkedHashMap<>(g);
        out.remove("members");
        out.remove("commodityId");
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int pageIndex, int size) {
        int from = Math.min(all.size(), Math.max(0, pageIndex - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int intParam(BackendServer.Request r, String name, int dflt) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    private static boolean inArray(String json, Object value) {
        if (json == null) {
            return true;
        }
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            if (e.getAsString().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    static void registerRoutes() {
        // Parent categories (with the first one's children) without catId, else catId's children.
        BackendServer.route("/api/mall/getCategory", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            String catId = r.param("catId");
            List<Map<String, Object>> list = new ArrayList<>();
            if (catId == null) {
                for (Map<String, Object> tab : BackendServer.tabs) {
                    Map<String, Object> parent = new LinkedHashMap<>();
                    parent.put("catId", tab.get("tabid"));
                    parent.put("tabId", String.valueOf(tab.get("tabid")));
                    parent.put("name", tab.get("tabname"));
                    list.add(parent);
                }
                catId = list.isEmpty() ? "" : String.valueOf(list.get(0).get("catId"));
            }
            List<Map<String, Object>> kids = new ArrayList<>();
            for (Map<String, Object> c : children) {
                if (String.valueOf(c.get("parent")).equals(catId)) {
                    Map<String, Object> kid = new LinkedHashMap<>(c);
                    kid.remove("parent");
                    kids.add(kid);
                }
            }
            result.put("categoryArray", r.param("catId") == null ? list : kids);
            result.put("firstChildArray", r.param("catId") == null ? kids : null);
            return BackendServer.fieldsOf("result", result);
        });
        // The market screen's category tabs: the home tabs.
        BackendServer.route("/api/market/marketMgr/market/getcommoditylistV2", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> tab : BackendServer.tabs) {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("categoryId", String.valueOf(tab.get("tabid")));
                category.put("categoryName", tab.get("tabname"));
                list.add(category);
            }
            return BackendServer.fieldsOf("categoryList", list);
        });
        BackendServer.route("/api/mall/getCommodityDetail", r -> BackendServer.fieldsOf("result", detail(commodity(r.require("commodityId")))));
        BackendServer.route("/api/mall/getGroupDetail", r -> {
            String groupId = r.require("groupId");
            for (Map<String, Object> g : groups) {
                if (g.get("groupId").equals(groupId)) {
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("url", "http://test-c.example:8310/v1/webview/goodsGroup?groupId=" + groupId);
                    result.put("commodity", detail(commodity((String) g.get("commodityId"))));
                    Map<String, Object> msg = new LinkedHashMap<>();
                    msg.put("group", groupItem(g));
                    List<Map<String, Object>> joined = new ArrayList<>();
                    for (Object userId : (List<?>) g.get("members")) {
                        joined.add(BackendServer.fieldsOf("userId", userId));
                    }
                    msg.put("groupOrderRelationList", joined);
                    result.put("group", msg);
                    return BackendServer.fieldsOf("result", result);
                }
            }
            throw new BackendServer.Refused(40004, "拼团不存在");
        });
        // The user's first order, or none (a null result) when the account has not ordered yet.
        BackendServer.route("/api/mall/getFirstPlaceOrderStatus", r -> {
            BackendServer.Account a = r.user();
            Map<String, Object> first = null;
            for (Map<String, Object> o : Orders.ordersOf(a)) {
                first = first != null ? first : new LinkedHashMap<>();
                first.put("userId", a.userId);
                first.put("firstBuyTime", o.get("createTime"));
                first.put("createTime", o.get("createTime"));
                break;
            }
            return BackendServer.fieldsOf("result", first);
        });
        BackendServer.route("/api/mall/hotWords", r -> {
            List<String> words = new ArrayList<>(searched.keySet());
            words.sort(Comparator.comparing(w -> -searched.get(w)));
            for (Map<String, Object> c : children) {
                if (!words.contains(c.get("name"))) {
                    words.add((String) c.get("name"));
                }
            }
            return BackendServer.fieldsOf("hotWords", words.subList(0, Math.min(8, words.size())));
        });
        BackendServer.route("/api/mall/searchCommondity", r -> {
            String word = r.param("searchContent") == null ? "" : r.param("searchContent").trim();
            if (!word.isEmpty() && intParam(r, "pageIndex", 1) == 1) {
                searched.merge(word, 1, Integer::sum);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> c : BackendServer.commodities) {
                double yuan = (Long) c.get("price") / 1e6;
                if ((String.valueOf(c.get("commodityName")).contains(word) || String.valueOf(c.get("commodityDescription")).contains(word))
                        && inArray(r.param("commodityTypeArray"), c.get("commodityType"))
                        && inArray(r.param("tagIdArray"), c.get("tagId"))
                        && (r.param("minPrice") == null || yuan >= Integer.parseInt(r.param("minPrice")))
                        && (r.param("maxPrice") == null || yuan <= Integer.parseInt(r.param("maxPrice")))) {
                    found.add(listed(c));
                }
            }
            if (r.param("orderField") != null) {
                Comparator<Map<String, Object>> order = Comparator.comparing(c -> String.valueOf(c.get(r.param("orderField"))));
                if ("price".equals(r.param("orderField"))) {
                    order = Comparator.comparing(c -> (Long) c.get("price"));
                }
                found.sort("desc".equalsIgnoreCase(r.param("orderType")) ? order.reversed() : order);
            }
            Map<String, Object> out = BackendServer.fieldsOf("pageSize", SEARCH_PAGE);
            out.put("commodityArray", page(found, intParam(r, "pageIndex", 1), SEARCH_PAGE));
            return out;
        });
        BackendServer.route("/api/mall/getBrandList", r -> {
            String name = r.param("brandName");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : brands) {
                if (name == null || String.valueOf(b.get("tagName")).contains(name)) {
                    out.add(b);
                }
            }
            return BackendServer.fieldsOf("tagArray", out);
        });
        // Each account has the welcome coupons; one whose end has passed can't be used (userdraw 1).
        BackendServer.route("/api/mall/getCoupons", r -> {
            r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            String[][] coupons = {{"新人券", "10", "满99元可用", "2099-12-31"}, {"数码券", "20", "数码满199元可用", "2099-06-30"},
                    {"秋季券", "5", "全场通用", "2020-10-31"}};
            for (String[] c : coupons) {
                Map<String, Object> coupon = new LinkedHashMap<>();
                coupon.put("couponName", c[0]);
                coupon.put("couponValue", Double.parseDouble(c[1]));
                coupon.put("description", c[2]);
                coupon.put("endTime", c[3]);
                coupon.put("userdraw", c[3].compareTo(today) >= 0 ? 0 : 1);
                out.add(coupon);
            }
            return BackendServer.fieldsOf("resultArray", out);
        });
    }

    /** getsubtag's goods: a brand's (tagId) or a tab's (tabType), all without either. */
    static boolean inSubTag(BackendServer.Request r, Map<String, Object> c) {
        if (r.param("tagId") != null) {
            return r.param("tagId").equals(c.get("tagId"));
        }
        return r.param("tabType") == null || r.param("tabType").equals(c.get("tabType"));
    }
}
