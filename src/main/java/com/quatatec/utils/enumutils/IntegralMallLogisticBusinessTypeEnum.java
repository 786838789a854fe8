/*
 * Kinds of logistics records in the points mall, code 1 for orders and 2 for returned orders, with
 * a lookup to the Chinese label.
 */
package com.quatatec.utils.enumutils;

public enum IntegralMallLogisticBusinessTypeEnum {
    /**
     *  1.积分商城订单
     *  2.积分商城退单
     */
    MALL_LOGISTIC_ORDER(1,"贡献值商城订单"),
    MALL_LOGISTIC_RETURN_ORDER(2,"贡献值商城退单"),
    /**
     * The lone semicolon closes the constant list, so new constants can be added above it without
     * editing the last constant's line.
     */
    ;

    private final Integer type;

    private final String typeDes;

    IntegralMallLogisticBusinessTypeEnum(final Integer type, final String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static String getDescriptionByType(final Integer type){
        IntegralMallLogisticBusinessTypeEnum[] values = IntegralMallLogisticBusinessTypeEnum.values();
        for (IntegralMallLogisticBusinessTypeEnum value : values) {
            if(value.getType().equals(type)){
                return value.getTypeDes();
            }
        }
        return "无法匹配的类型";
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
