/*
 * A Column that also carries the MallCatagoryTwo marker type.
 */
package com.jalvorix.mobao.android305.entity;

import com.jalvorix.mobao.android305.entity.home.Column;

public class MallCatagoryTwoSelection extends Column implements
        MallCatagoryTwo {
    
}
