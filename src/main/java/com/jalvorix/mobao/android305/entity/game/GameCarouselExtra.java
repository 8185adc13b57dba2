/*
 * Wrapper holding the list of game carousels; the list is null until set, and the setter keeps the
 * given reference.
 */
package com.jalvorix.mobao.android305.entity.game;

import java.util.List;

public class GameCarouselExtra {

    private List<GameCarousel> carousels;

    public List<GameCarousel> getCarousels() {
        return carousels;
    }

    public void setCarousels(
        List<GameCarousel> carousels) {
        this.carousels = carousels;
    }

}
