/*
 * Empty class with no fields or methods.
 */
package com.jalvorix.mobao.android305.entity;

public class RedDotInfo {

}
