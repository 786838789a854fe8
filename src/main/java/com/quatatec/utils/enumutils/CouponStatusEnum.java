/*
 * Coupon states keyed by an Integer code with a Chinese label; the enum offers only getters, so
 * callers compare getType() themselves.
 */
package com.quatatec.utils.enumutils;

/**
 * 
 * 优惠券状态
 * 
 *
 */
public enum CouponStatusEnum {
    FAIL(11,"失败"),
    UNUSED(20,"未使用"),
    OVERDUE(25,"已过期"),
    USED(30,"已使用"),
    INVALID(35,"已作废");

    private Integer type;
    private String typeDes;
    CouponStatusEnum(Integer type,String typeDes){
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
