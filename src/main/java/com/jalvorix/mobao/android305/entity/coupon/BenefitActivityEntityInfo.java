/*
 * Status response type that adds no fields of its own to StatusInfo.
 */
package com.jalvorix.mobao.android305.entity.coupon;

import com.jalvorix.network.bean.StatusInfo;

public class BenefitActivityEntityInfo extends StatusInfo {

}
