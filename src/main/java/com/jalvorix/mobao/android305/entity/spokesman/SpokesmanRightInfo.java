package com.jalvorix.mobao.android305.entity.spokesman;

import com.jalvorix.network.bean.StatusInfo;

/**
 * Adds a correct flag to the fields StatusInfo carries, readable through its getter only.
 */
public class SpokesmanRightInfo extends StatusInfo {

    private boolean correct;

    public boolean isCorrect() {
        return correct;
    }
}
