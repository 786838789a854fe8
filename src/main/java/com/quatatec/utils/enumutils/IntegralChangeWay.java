/*
 * Enum pairing each IntegralChangeWay kind with a numeric code and a display label; getDes turns a
 * code back into its label.
 */
package com.quatatec.utils.enumutils;

public enum IntegralChangeWay {
    /**
     * 支出
     */
    EXPENSE(1, "支出"),
    /**
     * 收入
     */
    INCOME(2, "收入"),
    /**
     * 过期
     */
    EXPIRED(3, "过期");

    private Integer type;
    private String typeDes;

    private IntegralChangeWay(Integer type, String typeDes) {
        this.type = type;
        this.typeDes = typeDes;
    }

    public static String getDes(Integer type){
        for(IntegralChangeWay integralChangeWay : values()){
            // Equality is called on the constant's code, so a null argument matches nothing:
            // getDes(3) returns EXPIRED's label, while getDes(4) or getDes(null) returns "未知".
            if(integralChangeWay.getType().equals(type)){
                return integralChangeWay.getTypeDes();
            }
        }
        return "未知";
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }

}
