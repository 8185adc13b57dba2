// Stand-in for the WiNa ad SDK's ad answer as parsed from JSON: the ads it holds.
package com.wina.sdk.bean;

public class AdInfo {

    private Ad ads;

    public Ad getAds() {
        return ads;
    }
}
