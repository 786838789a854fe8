/*
 * Coupon service categories keyed by a numeric-looking String code, with static lookups from a
 * code to its constant or to its Chinese label.
 */
package com.quatatec.utils.enumutils;

/**
 * 优惠券类型
 */
public enum CouponTypeEnum {
    /**
     * Codes are strings, so lookups need exact text: "0" finds NORMAL but "00" or " 0" finds
     * nothing.
     */
    NORMAL("0","通用券"),
    SECURITY_CHECK("10","安检服务券"),
    LUGGAGE_PACKING("20","行李打包券"),
    LUGGAGE_STORAGE("30","行李寄存券"),
    VEHICLE_CHARGING("40","车辆充电券"),
    VIP_SERVICE("50","贵宾服务券"),
    ELECTRIC_CART("60","电瓶车服务券"),
    MEAL_ORDERING("70","订餐服务券"),
    RETAIL_SERVICE("80","零售服务券"),
    CATERING_SERVICE("90","餐饮服务券"),
    FLIGHT_DELAY("100","航延服务券"),
    PARKING_SERVICE("110","停车服务券"),
    CAR_RENTAL("120","租车服务券"),
    DOOR_TO_DOOR("130","门到门服务券"),
    EXPRESS_SERVICE("140","快递服务券"),
    BUS_SERVICE("150","巴士服务券");


    private String type;
    private String typeDes;
    CouponTypeEnum(String type, String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static CouponTypeEnum getType(String type){
        CouponTypeEnum[] values = CouponTypeEnum.values();
        for (CouponTypeEnum value : values) {
            // Calling equals on the stored code makes a null argument a plain miss, so
            // getType(null) returns null.
            if(value.getType().equals(type)){
                return value;
            }
        }
        return null;
    }

    public static String getDes(String type){
        CouponTypeEnum[] values = CouponTypeEnum.values();
        for (CouponTypeEnum value : values) {
            if(value.getType().equals(type)){
                return value.getTypeDes();
            }
        }
        // Unknown codes get the label "未知" rather than null.
        return "未知";
    }

    public String getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
