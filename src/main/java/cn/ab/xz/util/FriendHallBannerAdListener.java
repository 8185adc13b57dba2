/*
 * Banner ad callback tied to a FriendHallFragment; it overrides nothing itself.
 */
package cn.ab.xz.util;

class FriendHallBannerAdListener implements AdViewCallback {

    final FriendHallFragment fragment;

    FriendHallBannerAdListener(FriendHallFragment fragment) {
        this.fragment = fragment;
    }
}
