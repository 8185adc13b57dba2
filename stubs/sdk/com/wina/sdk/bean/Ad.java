// Stand-in for the WiNa ad SDK's set of ads per place (popup, splash), as parsed from JSON.
package com.wina.sdk.bean;

public class Ad {

    private AdItem popup;
    private AdItem splash;

    public AdItem getPopup() {
        return popup;
    }

    public AdItem getSplash() {
        return splash;
    }
}
