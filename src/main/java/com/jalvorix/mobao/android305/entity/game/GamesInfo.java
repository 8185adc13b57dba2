/*
 * Status response carrying one GameExtra under games, unlike GameDetaiInfo, which holds a single
 * Game.
 */
package com.jalvorix.mobao.android305.entity.game;

import com.jalvorix.network.bean.StatusInfo;

public class GamesInfo extends StatusInfo {

    private GameExtra games;


    public GameExtra getGames() {
        return games;
    }

    public void setGames(GameExtra games) {
        this.games = games;
    }
}
