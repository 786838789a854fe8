/*
 * Shipping-fee settings for points-mall goods, codes 0 to 2, with a lookup from code to Chinese
 * label.
 */
package com.quatatec.utils.enumutils;

public enum IntegralMallDeliveryPriceEnum {
    /**
     * 运费设置
     * 0 无需配置
     * 1 固定运费
     * 2 包邮
     */
    DELIVERY_PRICE_NOT_CONFIG(0,"无需配置"),
    /**
     * Go by the codes: 1 carries the label 固定运费 and 2 carries 包邮, as the comment above numbers
     * them.
     */
    DELIVERY_PRICE_FREE(1,"固定运费"),
    DELIVERY_PRICE_FIXED(2,"包邮");

    private final Integer type;

    private final String typeDes;

    IntegralMallDeliveryPriceEnum(final Integer type, final String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static String getDescriptionByType(final Integer type){
        IntegralMallDeliveryPriceEnum[] values = IntegralMallDeliveryPriceEnum.values();
        for (IntegralMallDeliveryPriceEnum value : values) {
            if(value.getType().equals(type)){
                return value.getTypeDes();
            }
        }
        // Codes outside 0 to 2, and null, return "无法匹配的类型".
        return "无法匹配的类型";
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
