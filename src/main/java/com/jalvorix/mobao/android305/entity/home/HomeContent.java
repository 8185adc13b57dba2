/*
 * Empty abstract base shared by Gambling, Recommendation and Selection, letting one collection
 * hold all three.
 */
package com.jalvorix.mobao.android305.entity.home;

public abstract class HomeContent {

}
