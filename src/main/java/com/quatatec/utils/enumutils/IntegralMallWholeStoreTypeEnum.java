/*
 * Maps the three whole-store setting modes to Integer codes and labels, starting at 0 for the mode
 * that needs no configuration, with a code-to-label lookup.
 */
package com.quatatec.utils.enumutils;

public enum IntegralMallWholeStoreTypeEnum {
    WHOLE_STORE_TYPE_NOT_CONFIG(0,"无需配置"),
    WHOLE_STORE_TYPE_FIXED(1,"统一设置"),
    WHOLE_STORE_TYPE_SELF_SETTING(2,"独立设置");

    private final Integer type;
    private final String typeDes;

    IntegralMallWholeStoreTypeEnum(Integer type,String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }
    /**
     * Compares with Integer.equals, so code 0 matches the first constant, while null or 3 matches
     * none and returns the fallback text.
     */
    public static String getDescriptionByType(Integer type) {
        // 获取该枚举类的所有枚举项
        for(IntegralMallWholeStoreTypeEnum wholeStoreTypeEnum:IntegralMallWholeStoreTypeEnum.values()){
            if(wholeStoreTypeEnum.getType().equals(type)){// 获取枚举项中定义的描述
                return wholeStoreTypeEnum.getTypeDes();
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
