/*
 * Lists the eight order states with Integer codes 1 to 8 and Chinese labels; only getters are
 * offered, so callers convert codes to constants themselves.
 */
package com.quatatec.utils.enumutils;

public enum OrderStatusEnum {
    WAIT_PAY(1,"待付款"),
    WAIT_DELIVERY(2,"待发货"),
    DELIVERY(3,"已发货"),
    SIGN(4,"已签收"),
    SUCCESS(5,"交易成功"),
    REFUNDING(6,"退款中"),
    REFUND_SUCCESS(7,"退款成功"),
    CLOSE(8,"交易关闭");

    private final Integer type;
    private final String typeDes;

    OrderStatusEnum(Integer type,String typeDes){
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
