// Stand-in for the backend's chat friend circle and album: photos uploaded per user, their likes, flowers and comments, the feed and the newest replies, in memory.
package com.jalvorix.stub;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Routes under /api/zchat for posts (album photos), their comments, likes and flowers, and replies; accounts are BackendServer's. */
public final class Circle {
    static final int PAGE = 10;
    /** Coins a flower costs the giver, as the app's flower hint says. */
    static final double COINS_PER_FLOWER = 2;

    static final class Photo {
        String id;
        String owner;
        String url;
        String description;
        long uploaded;
        boolean deleted;
        int flowers;
        final Set<String> flowerGivers = new LinkedHashSet<>();
        final Set<String> likers = new LinkedHashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    static final Map<String, Photo> photos = new LinkedHashMap<>();        // by photo id, oldest first
    static final List<Map<String, Object>> replies = new ArrayList<>();    // newest replies, oldest first, with "to" and "at"
    private static int nextId;
    private static long lastUpload;

    private Circle() {
    }

    static void reset() {
        photos.clear();
        replies.clear();
    }

    /** An upload time at least 1 ms after the one before, so the feed's order is the uploads' order. */
    private static long stamp() {
        lastUpload = Math.max(System.currentTimeMillis(), lastUpload + 1);
        return lastUpload;
    }

    private static String millis(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(t));
    }

    private static String seconds(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static Photo photo(String id) throws BackendServer.Refused {
        Photo p = id == null ? null : photos.get(id);
        if (p == null || p.deleted) {
            throw new BackendServer.Refused(40004, "照片已删除");
        }
        return p;
    }

    private static BackendServer.Account account(String userId) {
        for (BackendServer.Account a : BackendServer.accounts.values()) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** 1 when the viewer follows the owner, 2 when they follow each other, 0 otherwise. */
    private static int both(String viewer, String owner) {
        boolean fan = Chat.follows.contains(viewer + ">" + owner);
        return fan && Chat.follows.contains(owner + ">" + viewer) ? 2 : fan ? 1 : 0;
    }

    /** A post in the feed's shape (the app's ZChatFriendCircle fields, its base's id and time included). */
    private static Map<String, Object> post(Photo p, String viewer) {
        BackendServer.Account a = account(p.owner);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("photoid", p.id);
        m.put("newsId", p.id);
        m.put("uploadtime", millis(p.uploaded));
        m.put("baseUpdateTime", millis(p.uploaded));
        m.put("url", p.url);
        List<String> urls = new ArrayList<>();
        urls.add(p.url);
        m.put("photoUrls", urls);
        m.put("photodescription", p.description);
        m.put("userid", p.owner);
        m.put("nickname", a == null ? null : a.nickname);
        m.put("headimageurl", a == null ? null : Chat.friend(a).get("headimageurl"));
        m.put("zancount", p.likers.size());
        m.put("flowercount", p.flowers);
        m.put("iszan", p.likers.contains(viewer));
        m.put("isflower", p.flowerGivers.contains(viewer));
        m.put("isboth", both(viewer, p.owner));
        m.put("comments", new ArrayList<>(p.comments));
        return m;
    }

    /** A reply for the user `to` about photo p, shaped as the app's ZChatNewestReply. */
    private static void reply(String to, Photo p, BackendServer.Account from, int zan, int flower, String comment) {
        if (to == null || to.equals(from.userId)) {
            return;
        }
        long now = System.currentTimeMillis();
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", replies.size() + 1);
        r.put("photoid", p.id);
        r.put("owneruserid", p.owner);
        r.put("url", p.url);
        r.put("uploadtime", millis(p.uploaded));
        r.put("fromuserid", from.userId);
        r.put("fromnickname", from.nickname);
        r.put("headimageurl", Chat.friend(from).get("headimageurl"));
        r.put("touserid", to);
        r.put("iszan", zan);
        r.put("isflower", flower);
        r.put("iscomment", comment != null ? 1 : 0);
        r.put("comment", comment);
        r.put("flowercount", p.flowers);
        r.put("isdelete", 0);
        r.put("createtime", seconds(now));
        r.put("updatetime", seconds(now));
        r.put("at", now);
        replies.add(r);
    }

    /** The page (1-based, PAGE a page) of a list. */
    private static <T> List<T> page(List<T> all, String index) {
        int i = index == null || index.isEmpty() ? 1 : Math.max(1, Integer.parseInt(index));
        return new ArrayList<>(all.subList(Math.min(all.size(), (i - 1) * PAGE), Math.min(all.size(), i * PAGE)));
    }

    static void registerRoutes() {
        String z = "/api/zchat/";
        // The feed: the caller's own posts and those of whom the caller follows, newest first.
        BackendServer.route(z + "getFriendCircle", r -> {
            BackendServer.Account me = r.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Photo p : photos.values()) {
                if (!p.deleted && (p.owner.equals(me.userId) || Chat.follows.contains(me.userId + ">" + p.owner))) {
                    all.add(0, post(p, me.userId));
                }
            }
            Map<String, Object> out = BackendServer.fieldsOf("friendCircle", page(all, r.param("index")));
            out.put("officialAc", new ArrayList<>());
            out.put("nickname", me.nickname);
            return out;
        });
        // operType 1 likes, -1 takes the like back.
        BackendServer.route(z + "likeOper", r -> {
            BackendServer.Account me = r.user();
            Photo p = photo(r.param("newsid"));
            if ("-1".equals(r.require("operType"))) {
                p.likers.remove(me.userId);
            } else if (p.likers.add(me.userId)) {
                reply(p.owner, p, me, 1, 0, null);
            }
            return BackendServer.fieldsOf("likeCount", p.likers.size());
        });
        BackendServer.route(z + "sendFlower", r -> {
            BackendServer.Account me = r.user();
            Photo p = photo(r.param("newsid"));
            if (Coins.balance(me) - Chat.coinsSpent.getOrDefault(me.userId, 0.0) < COINS_PER_FLOWER) {
                throw new BackendServer.Refused(40006, "金币不足，不能送花");
            }
            Coins.record(me, 3, -COINS_PER_FLOWER, "送花");
            p.flowers++;
            p.flowerGivers.add(me.userId);
            reply(p.owner, p, me, 0, 1, null);
            return BackendServer.fieldsOf("flowerCount", p.flowers);
        });
        // A comment on the photo, to its owner or (guestUserid) to the commenter it answers.
        BackendServer.route(z + "submitComment", r -> {
            BackendServer.Account me = r.user();
            Photo p = photo(r.param("photoid"));
            String content = r.require("content");
            String to = r.param("guestUserid") == null || r.param("guestUserid").isEmpty() ? p.owner : r.param("guestUserid");
            comment(p, me, to, content);
            return null;
        });
        // The caller's replies since lastfetchtime, newest first.
        BackendServer.route(z + "fetchNewMsg", r -> {
            BackendServer.Account me = r.user();
            long since;
            try {
                since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").parse(r.require("lastfetchtime")).getTime();
            } catch (ParseException e) {
                throw new BackendServer.Refused(40003, "时间格式不对");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> reply : replies) {
                if (me.userId.equals(reply.get("touserid")) && (Long) reply.get("at") > since) {
                    Map<String, Object> copy = new LinkedHashMap<>(reply);
                    copy.remove("at");
                    copy.put("isdelete", photos.get(reply.get("photoid")).deleted ? 1 : 0);
                    list.add(0, copy);
                }
            }
            return BackendServer.fieldsOf("newMsg", list);
        });
        // One post with its comments; a deleted one answers isdelete 1.
        BackendServer.route(z + "getSpecificPhoto", r -> {
            BackendServer.Account me = r.user();
            Photo p = photos.get(r.require("photoid"));
            if (p == null) {
                throw new BackendServer.Refused(40004, "照片不存在");
            }
            Map<String, Object> post = post(p, me.userId);
            post.put("isdelete", p.deleted ? 1 : 0);
            return BackendServer.fieldsOf("postReply", post);
        });
        // A user's album (ZChatPhoto shape), newest first.
        BackendServer.route(z + "getAlbum", r -> {
            BackendServer.Account me = r.user();
            BackendServer.Account owner = account(r.require("userId"));
            if (owner == null) {
                throw new BackendServer.Refused(40004, "用户不存在");
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Photo p : photos.values()) {
                if (!p.deleted && p.owner.equals(owner.userId)) {
                    Map<String, Object> m = post(p, me.userId);
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("userId", owner.userId);
                    user.put("nickName", owner.nickname);
                    user.put("headerIconUrl", m.get("headimageurl"));
                    user.put("isboth", m.get("isboth"));
                    m.put("user", user);
                    all.add(0, m);
                }
            }
            return BackendServer.fieldsOf("album", page(all, r.param("pageIndex")));
        });
        // Only the owner deletes a photo; its post leaves the feed.
        BackendServer.route(z + "delPhoto", r -> {
            BackendServer.Account me = r.user();
            Photo p = photo(r.require("photoid"));
            if (!p.owner.equals(me.userId)) {
                throw new BackendServer.Refused(40003, "只能删除自己的照片");
            }
            p.deleted = true;
            return null;
        });
        // Multipart: the picture under "photo", its caption under "desc". The picture is kept and served back.
        BackendServer.route(z + "uploadToAlbum", r -> {
            BackendServer.Account me = r.user();
            Map<String, byte[]> parts = multipart(r);
            byte[] picture = parts.get("photo");
            if (picture == null || picture.length == 0) {
                throw new BackendServer.Refused(40003, "缺少参数photo");
            }
            Photo p = new Photo();
            p.id = "p" + (++nextId);
            p.owner = me.userId;
            p.description = parts.containsKey("desc") ? new String(parts.get("desc"), StandardCharsets.UTF_8) : "";
            p.uploaded = stamp();
            String path = "/photos/" + p.id + ".webp";
            BackendServer.files.put(path, picture);
            p.url = "http://test-a.example:8080" + path;
            photos.put(p.id, p);
            Map<String, Object> out = BackendServer.fieldsOf("photoid", p.id);
            out.put("photoUrl", p.url);
            return out;
        });
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(BackendServer.Request r) throws BackendServer.Refused {
        String type = r.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new BackendServer.Refused(40003, "不是multipart请求");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** For tests: the user posts a photo (a placeholder picture) with the caption, as an upload would; returns its id. */
    public static String post(String userId, String description) {
        synchronized (BackendServer.class) {
            Photo p = new Photo();
            p.id = "p" + (++nextId);
            p.owner = userId;
            p.description = description;
            p.uploaded = stamp();
            p.url = BackendServer.image("photo_" + p.id);
            photos.put(p.id, p);
            return p.id;
        }
    }

    /** Adds from's comment to the photo, addressed to the user `to`, with replies for `to` and the owner. */
    private static void comment(Photo p, BackendServer.Account from, String to, String content) {
        BackendServer.Account toAccount = account(to);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("photoid", p.id);
        c.put("content", content);
        c.put("commenttime", seconds(System.currentTimeMillis()));
        c.put("fromuserid", from.userId);
        c.put("fromnickname", from.nickname);
        c.put("touserid", to);
        c.put("tonickname", to.equals(p.owner) || toAccount == null ? "" : toAccount.nickname);
        p.comments.add(c);
        reply(to, p, from, 0, 0, content);
        if (!to.equals(p.owner)) {
            reply(p.owner, p, from, 0, 0, content);
        }
    }

    /** For tests: fromUserId comments on the photo, to its owner, as that user would in the app. */
    public static void comment(String fromUserId, String photoId, String content) {
        synchronized (BackendServer.class) {
            comment(photos.get(photoId), account(fromUserId), photos.get(photoId).owner, content);
        }
    }

    /** For tests: credits coins to the user, as a reward would. */
    public static void coins(String userId, double amount) {
        synchronized (BackendServer.class) {
            Coins.record(account(userId), 2, amount, "奖励");
        }
    }

    /** For tests: the photo ids the user has (not deleted), oldest first. */
    public static List<String> photosOf(String userId) {
        synchronized (BackendServer.class) {
            List<String> out = new ArrayList<>();
            for (Photo p : photos.values()) {
                if (!p.deleted && p.owner.equals(userId)) {
                    out.add(p.id);
                }
            }
            return out;
        }
    }

    /** For tests: {likes, flowers, comments} of a photo. */
    public static int[] counts(String photoId) {
        synchronized (BackendServer.class) {
            Photo p = photos.get(photoId);
            return new int[]{p.likers.size(), p.flowers, p.comments.size()};
        }
    }
}
