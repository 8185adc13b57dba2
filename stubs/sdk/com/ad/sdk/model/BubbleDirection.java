// Stand-in for the lock-screen ad SDK's bubble direction: the way a floating bubble moves.
package com.ad.sdk.model;

public enum BubbleDirection {
    LEFT, RIGHT, UP
}
