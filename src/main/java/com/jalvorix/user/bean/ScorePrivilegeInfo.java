/*
 * Status response wrapping one ScorePrivilege payload, which the getter returns as stored, or null
 * if never set.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class ScorePrivilegeInfo extends StatusInfo {
    private ScorePrivilege scorePrivilege;

    public ScorePrivilege getScorePrivilege() {
        return scorePrivilege;
    }

    public void setScorePrivilege(ScorePrivilege scorePrivilege) {
        this.scorePrivilege = scorePrivilege;
    }
}
