/*
 * Response holding a list of coupon entities on top of the StatusInfo fields, exposed both as a
 * public field and through a getter and setter.
 */
package com.jalvorix.mobao.android305.entity.coupon;

import com.jalvorix.network.bean.StatusInfo;

import java.util.List;

public class CouponEntityInfo extends StatusInfo {

    // resultArray 批次优惠券激活码数组
    public List<CouponEntity> resultArray;

    public List<CouponEntity> getResultArray() {
        return resultArray;
    }

    /**
     * Stores the given reference as is, so a null or shared list is kept without copying.
     */
    public void setResultArray(
        List<CouponEntity> resultArray) {
        this.resultArray = resultArray;
    }

}
