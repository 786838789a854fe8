/*
 * Lists the two systems a user works in, each code held both as an Integer and as its String form,
 * with a label.
 */
package com.quatatec.utils.enumutils;

public enum UserUseSystemEnum {
    WEB(1,"1","会员运营平台"),
    APPLET(2,"2","小程序工作台");

    private Integer type;
    private String typeStr;
    private String typeDes;

    UserUseSystemEnum(Integer type,String typeStr,String typeDes){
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
