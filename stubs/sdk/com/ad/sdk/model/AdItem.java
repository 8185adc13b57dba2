// Stand-in for the lock-screen ad SDK's ad: its id, name and material (the click-through link).
package com.ad.sdk.model;

public class AdItem {

    private String adid;
    private String name;
    private Material material;

    public String getAdid() {
        return adid;
    }

    public String getName() {
        return name;
    }

    public Material getMaterial() {
        return material;
    }

    public static class Material {
        private String clickThroughUrl;

        public String getClickThroughUrl() {
            return clickThroughUrl;
        }
    }
}
