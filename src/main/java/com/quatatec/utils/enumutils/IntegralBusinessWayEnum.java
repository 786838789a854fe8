/*
 * Reasons a member's contribution points change, keyed by Integer code; constants named ADD
 * describe gains and SUB deductions, and two static lookups turn a code into the constant or its
 * Chinese label.
 */
package com.quatatec.utils.enumutils;

/**
 * 
 *	积分来源方式
 *
 */
public enum IntegralBusinessWayEnum {
    /**
     * Codes step by ten from 10 to 270, with 115, 125, 205 and 245 slotted between neighbours;
     * codes must stay unique, since both lookups return the first constant that matches.
     */
    MANUAL_ADD(10,"手动调整获取"),
    MANUAL_SUB(20,"手动调整扣减"),
    CONSUME_ADD(30,"消费获取贡献值"),
    REFUND_SUB(40,"退款扣减贡献值"),
    BATCH_UPDATE_ADD(50,"批量更新获取"),
    BATCH_UPDATE_SUB(60,"批量更新扣减"),
    REGISTER_INTEGRAL_ADD(70,"贡献值登记获取"),
    REGISTER_ADD(80,"会员注册活动"),
    UPGRADE_ADD(90,"会员升级活动"),
    SIGN_ADD(100,"会员签到活动"),
    BIRTHDAY_ADD(110,"会员生日活动"),
    REVIEW(115,"评价有礼"),
    ACTIVITY_CONSUME_ADD(120,"会员消费活动"),
    RETURN_ACTIVITY_CONSUME_SUB(125,"退单会员消费活动扣减"),
    COUPON_ADD(130,"会员领券活动"),
    LUCKY_DRAW_SUB(140,"贡献值夺宝活动消耗"),
    LUCKY_DRAW_ADD(150,"贡献值夺宝活动返还"),
    TURNTABLE_SUB(160,"幸运大转盘消耗"),
    TURNTABLE_ADD(170,"幸运大转盘获取"),
    INVITE_ADD(180,"邀请入会任务"),
    PERFECT_ADD(190,"完善资料任务"),
    FLY_ADD(200,"会员乘机任务"),
    FLY_SUB(205,"会员乘机任务扣减"),
    QUESTIONNAIRE_ADD(210,"调查问卷任务"),
    COUPON_SUB(220,"贡献值兑换券扣减"),
    GOODS_SUB(230,"贡献值兑换商品扣减"),
    COUPON_REFUND_ADD(240,"贡献值兑换券退款返还"),
    GOODS_REFUND_ADD(245,"贡献值兑换商品退款返还"),
    EXTERNAL_SUB(250,"外部系统扣减"),
    EXTERNAL_ADD(260,"外部系统获取"),
    EXPIRE_SUB(270,"贡献值过期扣减");

    private Integer type;
    private String typeDes;

    /**
     * Returns the constant for a numeric code, or null when nothing matches.
     */
    public static IntegralBusinessWayEnum getType(Integer type){
        IntegralBusinessWayEnum[] values = IntegralBusinessWayEnum.values();
        for (IntegralBusinessWayEnum value : values) {
            // Comparing with equals on the stored code keeps a null argument from throwing; it
            // just matches nothing.
            if(value.getType().equals(type)){
                return value;
            }
        }
        return null;
    }
    IntegralBusinessWayEnum(Integer type, String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static String getDes(Integer type){
        IntegralBusinessWayEnum[] values = IntegralBusinessWayEnum.values();
        for (IntegralBusinessWayEnum value : values) {
            if(value.getType().equals(type)){
                return value.getTypeDes();
            }
        }
        // getDes falls back to "未知" where getType returns null, so callers that must detect an
        // unknown code should use getType.
        return "未知";
    }

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
