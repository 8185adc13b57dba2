// Stand-in for the lock-screen SDK's bubble: position, size, picture, transparency, start delay, angle and direction of one floating bubble.
package cn.app.lock.common;

import com.ad.sdk.model.BubbleDirection;

public class BubbleItem {
    public int x;
    public int y;
    public int width;
    public int height;
    public int drawableId;
    public float alpha;
    public int delay;
    public double angle;
    public BubbleDirection direction;
}
