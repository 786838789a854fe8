/*
 * Pairs each coupon validity mode with a numeric code and a display text: FIXED_DATE is 1 and
 * RECEIVE_DAYS is 2. No lookup by code is offered here.
 */
package com.quatatec.utils.enumutils;

/**
 * 
 * 优惠券有效期类型
 * 
 */
public enum CouponValidTypeEnum {
    FIXED_DATE(1,"固定日期"),
    RECEIVE_DAYS(2,"领取后生效天数");

    private Integer type;
    private String typeDes;
    CouponValidTypeEnum(Integer type,String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
