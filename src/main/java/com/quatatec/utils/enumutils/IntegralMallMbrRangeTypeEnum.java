/*
 * Member scope for points-mall items: code 1 covers all members and code 2 limits by member level;
 * a lookup maps the code to its Chinese label.
 */
package com.quatatec.utils.enumutils;

public enum IntegralMallMbrRangeTypeEnum {
    /**
     * 会员范围类型 1:全部会员 2:会员等级
     */
    ALL_MBR(1,"全部会员"),
    MBR_LEVEL(2,"会员等级");

    private final Integer type;

    private final String typeDes;

    IntegralMallMbrRangeTypeEnum(final Integer type, final String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static String getDescriptionByType(final Integer type){
        IntegralMallMbrRangeTypeEnum[] values = IntegralMallMbrRangeTypeEnum.values();
        for (IntegralMallMbrRangeTypeEnum value : values) {
            if(value.getType().equals(type)){
                return value.getTypeDes();
            }
        }
        // Any other code, or null, returns "无法匹配的类型" instead of null.
        return "无法匹配的类型";
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
