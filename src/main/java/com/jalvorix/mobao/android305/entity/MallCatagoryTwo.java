package com.jalvorix.mobao.android305.entity;

/**
 * Marker type shared by MallCatagoryTwoItem and MallCatagoryTwoSelection; it declares no methods.
 */
public interface MallCatagoryTwo {
	// marked interface
}
