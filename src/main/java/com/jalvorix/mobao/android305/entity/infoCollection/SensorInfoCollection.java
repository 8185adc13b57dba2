/*
 * Holds one reading each of acceleration and orientation on three axes, all kept as strings and
 * tied to a user through the BaseInfoCollection constructor. A caller builds it with a user ID,
 * then fills each axis through its setter. The getters hand back the same strings, with no parsing
 * or unit conversion in this class.
 */
package com.jalvorix.mobao.android305.entity.infoCollection;

public class SensorInfoCollection extends BaseInfoCollection {

    //加速度传感器
    private String accelerationSensorX;
    private String accelerationSensorY;
    private String accelerationSensorZ;
    //方向传感器
    private String orientationSensorX;
    private String orientationSensorY;
    private String orientationSensorZ;

    /**
     * Only the user ID reaches the base class here; the six readings are not constructor
     * arguments, so any axis never set reads back null.
     */
    public SensorInfoCollection(String userID) {
        super(userID);
    }

    public String getAccelerationSensorX() {
        return accelerationSensorX;
    }

    public String getAccelerationSensorY() {
        return accelerationSensorY;
    }

    public String getAccelerationSensorZ() {
        return accelerationSensorZ;
    }

    public String getOrientationSensorX() {
        return orientationSensorX;
    }

    public String getOrientationSensorY() {
        return orientationSensorY;
    }

    public String getOrientationSensorZ() {
        return orientationSensorZ;
    }

    public void setAccelerationSensorX(String accelerationSensorX) {
        this.accelerationSensorX = accelerationSensorX;
    }

    public void setAccelerationSensorY(String accelerationSensorY) {
        this.accelerationSensorY = accelerationSensorY;
    }

    public void setAccelerationSensorZ(String accelerationSensorZ) {
        this.accelerationSensorZ = accelerationSensorZ;
    }

    public void setOrientationSensorX(String orientationSensorX) {
        this.orientationSensorX = orientationSensorX;
    }

    public void setOrientationSensorY(String orientationSensorY) {
        this.orientationSensorY = orientationSensorY;
    }

    public void setOrientationSensorZ(String orientationSensorZ) {
        this.orientationSensorZ = orientationSensorZ;
    }
}
