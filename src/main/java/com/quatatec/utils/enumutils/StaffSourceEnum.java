/*
 * Identifies where staff records come from, mapping Integer codes 1 to 3 to platform labels, with
 * a lookup from code to constant.
 */
package com.quatatec.utils.enumutils;

import java.util.Objects;

public enum StaffSourceEnum {

    MEMBERS_ADMIN(1, "会员运营平台"),

    MEMBERS_HR(2, "总线HR系统"),

    MEMBERS_OPENAPI(3, "开放平台");

    private final Integer code;
    private final String value;

    StaffSourceEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Objects.equals keeps a null argument from throwing; since every code is non-null, null or an
     * unmatched code such as 4 returns null.
     */
    public static StaffSourceEnum getValueByCode(Integer code) {
        for (StaffSourceEnum value : StaffSourceEnum.values()) {
            if (Objects.equals(value.getCode(), code)) {
                return value;
            }
        }

        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
