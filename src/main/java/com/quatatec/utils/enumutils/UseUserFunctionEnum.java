/*
 * Lists user functions, each carrying the same code twice, as an Integer and as a String such as 1
 * and "1", plus a label, so callers can compare either form.
 */
package com.quatatec.utils.enumutils;

public enum UseUserFunctionEnum {
    HANGYAN(1,"1","航延发放"),
    GUANJIASERVICE(2,"2","管家服务"),
    GOODSSELF(3,"3","商品自提");

    private Integer type;
    private String typeStr;
    private String typeDes;

    UseUserFunctionEnum(Integer type,String typeStr,String typeDes){
        this.type = type;
        this.typeStr = typeStr;
        this.typeDes = typeDes;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
