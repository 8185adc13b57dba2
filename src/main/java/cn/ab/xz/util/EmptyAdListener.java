/*
 * Memberless ApiSessionMarker that AdWallLoader hands to InterstitialAd as its listener.
 */
package cn.ab.xz.util;

final class EmptyAdListener implements ApiSessionMarker{

}
