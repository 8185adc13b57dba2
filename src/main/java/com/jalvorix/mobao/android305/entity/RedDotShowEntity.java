/*
 * Holds one private show flag and defines no accessors.
 */
package com.jalvorix.mobao.android305.entity;

public class RedDotShowEntity {
    private boolean show;
}
