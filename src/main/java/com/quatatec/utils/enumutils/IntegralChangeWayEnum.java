/*
 * Direction of a points change, namely expense, income or expiry, keyed by codes 1 to 3 with
 * Chinese labels and a code-to-label lookup.
 */
package com.quatatec.utils.enumutils;

/**
 * 
 * 积分方式
 * 
 */
public enum IntegralChangeWayEnum {
    EXPENSE(1,"支出"),
    INCOME(2,"收入"),
    EXPIRED(3,"过期");

    private Integer type;
    private String typeDes;

    IntegralChangeWayEnum(Integer type, String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static String getDes(Integer type){
        IntegralChangeWayEnum[] values = IntegralChangeWayEnum.values();
        for (IntegralChangeWayEnum value : values) {
            if(value.getType().equals(type)){
                return value.getTypeDes();
            }
        }
        // Any other code, including null or 0, yields "未知".
        return "未知";
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
