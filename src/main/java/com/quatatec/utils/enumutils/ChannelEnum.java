/*
 * Pairs each of two channel constants with a fixed code and a text description.
 */
package com.quatatec.utils.enumutils;

public enum ChannelEnum {



    WECHAT("10","微信渠道"), OFFLINE("20","线下渠道");

    /**
     * Kept as a string code, "10" or "20".
     */
    private final String type;
    private final String typeDes;

    ChannelEnum(String type, String typeDes) {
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
