// Stand-in for the WiNa ad SDK's set of ads per place, as parsed from JSON.
package com.wina.sdk.bean;

public class Ad {

    private AdItem popup;

    public AdItem getPopup() {
        return popup;
    }
}
