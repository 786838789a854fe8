/*
 * Approval business categories, each pairing a code string with a Chinese display name; every code
 * spells the same text as its constant name.
 */
package com.quatatec.utils.enumutils;

import java.util.Objects;

public enum ApproveBusinessEnum {
    CONFIGURE_POINTS_RULES("CONFIGURE_POINTS_RULES","贡献值规则配置"),
    MEMBER_ACTIVITY("MEMBER_ACTIVITY","会员活动"),
    MEMBER_TASK("MEMBER_TASK","会员任务"),
    POP_UP_NOTICE("POP_UP_NOTICE","弹窗广告"),
    SEND_MESSAGE_GROUP("SEND_MESSAGE_GROUP","消息群发"),
    BATCH_SEND_COUPON("BATCH_SEND_COUPON","批量发券任务"),
    QUESTIONNAIRES("QUESTIONNAIRES","调查问卷"),
    STAFF_BENEFITS("STAFF_BENEFITS","员工福利维护"),
    NOTIFICATION_ANNOUNCEMENT("NOTIFICATION_ANNOUNCEMENT","通知公告");

    private final String code;
    /**
     * value holds the display name, e.g. 会员任务 for MEMBER_TASK.
     */
    private final String value;

    ApproveBusinessEnum(String code,String value){
        this.code = code;
        this.value = value;
    }

    /**
     * Linear scan with Objects.equals, so a null or unknown code returns null instead of throwing
     * like valueOf; matching is case-sensitive, so "member_task" finds nothing.
     */
    public static ApproveBusinessEnum getValueByCode(String code){
        ApproveBusinessEnum[] values = ApproveBusinessEnum.values();
        for (ApproveBusinessEnum value : values)
        {
            if(Objects.equals(value.getCode(), code))
            {
                return value;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
