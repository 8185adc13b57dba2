package cn.ab.xz.zc;

/**
 * One picture of a lucky wheel: its index in the wheel and its drawable resource.
 */
public class WheelItem {

    private int position;
    private int resourcesId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }
}
