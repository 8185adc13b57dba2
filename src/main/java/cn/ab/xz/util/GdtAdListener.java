/*
 * Holds the AppWallFragment that passed it to the interstitial ad it listens for.
 */
package cn.ab.xz.util;

class GdtAdListener implements ApiSessionMarker {

    final AppWallFragment fragment;
    GdtAdListener(AppWallFragment appWallFragment) {
        fragment = appWallFragment;
    }
}
