/*
 * Maps each integral mall payment method to an Integer code and a Chinese label, and turns a
 * stored code back into its label.
 */
package com.quatatec.utils.enumutils;

public enum IntegralMallPayTypeEnum {
    INTEGRAL_PAY(1,"贡献值支付"),
    WECHAT_PAY(2,"现金支付"),
    INTEGRAL_WECHAT_PAY(3,"贡献值+现金支付");

    private final Integer type;
    private final String typeDes;

    IntegralMallPayTypeEnum(Integer type,String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }
    /**
     * Scans the constants in declaration order; a null or unknown code such as 4 matches nothing,
     * so the fixed fallback text is returned, never null.
     */
    public static String getDescriptionByType(Integer type) {
        // 获取该枚举类的所有枚举项
        for(IntegralMallPayTypeEnum payTypeEnum:IntegralMallPayTypeEnum.values()){
            if(payTypeEnum.getType().equals(type)){// 获取枚举项中定义的描述
                return payTypeEnum.getTypeDes();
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
