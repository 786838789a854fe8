/*
 * Identifies two request sources by String codes "10" and "90", each with a display label; there
 * is no reverse lookup.
 */
package com.quatatec.utils.enumutils;

public enum SourceEnum {
    LOVE("10","示例小程序"),
    CEB_DELAY("90","示例云平台航延系统");
    private final String type;
    private final String typeDes;

    SourceEnum(String type,String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public String getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
