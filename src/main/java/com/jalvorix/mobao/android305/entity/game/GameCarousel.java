/*
 * Empty class with no fields, methods or declared constructors.
 */
package com.jalvorix.mobao.android305.entity.game;

public class GameCarousel {
}
