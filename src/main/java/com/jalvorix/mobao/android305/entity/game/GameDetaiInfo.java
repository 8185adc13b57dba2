/*
 * Status response carrying a single Game under the field name games, null until set.
 */
package com.jalvorix.mobao.android305.entity.game;

import com.jalvorix.network.bean.StatusInfo;

public class GameDetaiInfo extends StatusInfo {

    private Game games;

    public Game getGames() {
        return games;
    }

    public void setGames(Game games) {
        this.games = games;
    }

}
