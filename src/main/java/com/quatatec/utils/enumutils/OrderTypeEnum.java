/*
 * Lists five order kinds with Integer codes 1 to 5 and Chinese labels, exposed only through
 * getters with no reverse lookup.
 */
package com.quatatec.utils.enumutils;

public enum OrderTypeEnum {
    MERCHANT_ORDER(1,"商户订单"),
    PARKING_ORDER(2,"停车订单"),
    HOTEL_ORDER(3,"酒店订单"),
    GUEST_SERVICE(4,"贵宾服务"),
    AIRPORT_GUARD(5,"机场管家");

    private final Integer type;
    private final String typeDes;

    OrderTypeEnum(Integer type,String typeDes){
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
