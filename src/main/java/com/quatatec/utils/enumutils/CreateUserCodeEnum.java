/*
 * Operator accounts by platform, each pairing a fixed user code with a display name; only getters
 * are offered, with no reverse lookup from code to constant.
 */
package com.quatatec.utils.enumutils;

/**
 * 
 * 操作人枚举
 *
 */
public enum CreateUserCodeEnum {
    SYSTEM_OPENAPI("systemOpenapi","开放平台账号"),
    SYSTEM_WEB("systemWeb","WEB平台账号"),
    SYSTEM_APPLET("systemAppelt","小程序平台账号");


    private String createUserCode;

    private String createUserName;

    CreateUserCodeEnum(String createUserCode,String createUserName){
        this.createUserCode = createUserCode;
        this.createUserName=createUserName;
    }

    public String getCreateUserCode() {
        return createUserCode;
    }

    public String getCreateUserName() {
        return createUserName;
    }
}
