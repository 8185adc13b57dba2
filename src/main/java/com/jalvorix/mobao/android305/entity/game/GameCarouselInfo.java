/*
 * Status response carrying one GameCarouselExtra, so reaching the carousel list takes two getters:
 * getGamecarousel, then getCarousels.
 */
package com.jalvorix.mobao.android305.entity.game;

import com.jalvorix.network.bean.StatusInfo;

public class GameCarouselInfo extends StatusInfo {

    private GameCarouselExtra gamecarousel;

    public GameCarouselExtra getGamecarousel() {
        return gamecarousel;
    }

    public void setGamecarousel(
        GameCarouselExtra gamecarousel) {
        this.gamecarousel = gamecarousel;
    }
}
