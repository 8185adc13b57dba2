package com.jalvorix.mobao.android305.entity;

/**
 * Marker interface.
 */
public interface Configurable {

}
