/*
 * Holds the single system operator used for batch tasks, pairing its String code with a label.
 */
package com.quatatec.utils.enumutils;

public enum  SysOperatorEnum {
    SYS_BATCH_TASK("A0001","系统批量任务");
    ;
    private String type;
    private String typeDes;

    SysOperatorEnum(String type,String typeDes){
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
