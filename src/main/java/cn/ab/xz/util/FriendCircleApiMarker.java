/*
 * Holds a FriendCircleFragment as a UserApiMarker and adds no behavior of its own.
 */
package cn.ab.xz.util;

class FriendCircleApiMarker implements UserApiMarker {

    final FriendCircleFragment fragment;

    FriendCircleApiMarker(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }
}
