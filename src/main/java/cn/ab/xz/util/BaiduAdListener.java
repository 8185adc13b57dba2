/*
 * Holds the AppWallFragment that passed it to the banner ad it listens for.
 */
package cn.ab.xz.util;

class BaiduAdListener implements UserApiMarker {

    final AppWallFragment fragment;
    BaiduAdListener(AppWallFragment appWallFragment) {
        fragment = appWallFragment;
    }
}
