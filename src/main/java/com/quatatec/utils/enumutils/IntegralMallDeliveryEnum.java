/*
 * Delivery options for points-mall goods, codes 0 to 3, with a lookup from code to Chinese label.
 */
package com.quatatec.utils.enumutils;

public enum IntegralMallDeliveryEnum {
    /**
     * 配送设置 0:无需配置 1:物流配送 2:到店自提 3:客户自选
     */
    DELIVERY_NOT_CONFIG(0,"无需配置"),
    DELIVERY_LOGISTICS(1,"物流配送"),
    DELIVERY_PICK_STORE(2,"到店自提"),
    DELIVERY_CUSTOMER_CHOICE(3,"客户自选");



    private final Integer type;
    
    private final String typeDes;

    IntegralMallDeliveryEnum(final Integer type,final String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static String getDescriptionByType(final Integer type){
        IntegralMallDeliveryEnum[] values = IntegralMallDeliveryEnum.values();
        for (IntegralMallDeliveryEnum value : values) {
            // Integer.equals on the stored code means a null argument never throws and never
            // matches.
            if(value.getType().equals(type)){
                return value.getTypeDes();
            }
        }
        // Unmatched codes return "无法匹配的类型", a different fallback text from the "未知" used by the
        // coupon and points enums.
        return "无法匹配的类型";
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
