/*
 * StatusInfo response wrapping one Score, null until set and returned as stored.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

public class ScoreInfo extends StatusInfo {

    private Score score;

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

}
