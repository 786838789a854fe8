/*
 * Maps the two integral mall product kinds, coupon and physical goods, to Integer codes and
 * Chinese labels, with a code-to-label lookup.
 */
package com.quatatec.utils.enumutils;

public enum IntegralMallProductTypeEnum {
    INTEGRAL_COUPON(1,"优惠券商品"),
    INTEGRAL_PRODUCT(2,"实物商品");

    private final Integer type;
    private final String typeDes;

    IntegralMallProductTypeEnum(Integer type,String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }
    /**
     * Linear scan over both constants; null or any code other than 1 or 2 falls through to the
     * fallback text rather than null.
     */
    public static String getDescriptionByType(Integer type) {
        // 获取该枚举类的所有枚举项
        for(IntegralMallProductTypeEnum productTypeEnum:IntegralMallProductTypeEnum.values()){
            if(productTypeEnum.getType().equals(type)){// 获取枚举项中定义的描述
                return productTypeEnum.getTypeDes();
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
