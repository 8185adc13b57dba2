// Stand-in for the backend's ad part: the third-party ad config the app fetches (ThirdAdConfigInfo's fields) and the ad server's ads (per place, with their impressions) and the ad wall's app list, in memory.
package com.jalvorix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The config holds only what the operators set: a field it lacks keeps the app's own default. The ad
 * server answers the ads it holds by place ("splash", "popup"); an ad's impression URL counts its
 * shows.
 */
public final class Ads {
    static final Map<String, Object> config = new LinkedHashMap<>();
    static final Map<String, Map<String, Object>> ads = new LinkedHashMap<>();   // by place
    static final List<String> impressions = new ArrayList<>();                   // ad ids, in order shown

    private Ads() {
    }

    /** Back to the start: no config set, one splash and one popup ad. Tests call it to undo theirs. */
    public static void reset() {
        synchronized (BackendServer.class) {
            config.clear();
            ads.clear();
            impressions.clear();
            ad("splash", "s1");
            ad("popup", "p1");
        }
    }

    private static void ad(String place, String id) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("imgSrc", BackendServer.image("ad_" + id));
        ad.put("clcUrl", "http://test-a.example:8080/ad/click?id=" + id);
        ad.put("noticeUrl", "http://test-a.example:8080/ad/notice?id=" + id);
        ads.put(place, ad);
    }

    static void registerRoutes() {
        BackendServer.route("/api/adshow/adshowMgr/adshow/getThirdAdConfig", r -> new LinkedHashMap<>(config));
        BackendServer.route("/api/adshow/adshowMgr/adshow/ads", r -> BackendServer.fieldsOf("ads", new LinkedHashMap<>(ads)));
        // The ad wall's app list: the apps the app store holds, in a new order each time.
        BackendServer.route("/api/appstore/nonGameApp", r -> {
            List<Map<String, Object>> apps = new ArrayList<>(BackendServer.apps.values());
            java.util.Collections.shuffle(apps);
            return BackendServer.fieldsOf("randomApps", apps);
        });
        BackendServer.route("/ad/notice", r -> {
            impressions.add(r.require("id"));
            return null;
        });
    }

    /** For tests: sets a field of the third-party ad config, by ThirdAdConfigInfo's name. */
    public static void config(String name, Object value) {
        synchronized (BackendServer.class) {
            config.put(name, value);
        }
    }

    /** For tests: takes the ad of a place off the ad server (null: all), so none is answered. */
    public static void noAd(String place) {
        synchronized (BackendServer.class) {
            if (place == null) {
                ads.clear();
            } else {
                ads.remove(place);
            }
        }
    }

    /** For tests: the ids of the ads whose impressions were reported. */
    public static List<String> impressions() {
        synchronized (BackendServer.class) {
            return new ArrayList<>(impressions);
        }
    }
}
