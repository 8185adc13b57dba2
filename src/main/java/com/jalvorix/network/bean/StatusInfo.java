package com.jalvorix.network.bean;

/**
 * Base of every answer entity: the JSON object {"status": {...}, ...the entity's own fields}.
 */
public class StatusInfo {
    private Status status;

    public StatusInfo() {
    }

    public StatusInfo(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
