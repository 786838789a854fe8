/*
 * Coupon issuing channels keyed by an Integer code, with a static lookup turning a code into its
 * Chinese description.
 */
package com.quatatec.utils.enumutils;

/**
 * 
 * 优惠券发放类型
 * 
 *
 */
public enum CouponSendTypeEnum {
    /**
     * Codes mostly step by ten, with 15 and 55 slotted between; lookups compare by value, so a gap
     * such as 25 is simply unknown.
     */
    NORMAL(10,"会员权益领取"),
    TRANSFER_BENEFITS(15,"中转权益领取"),
    REGISTER(20,"会员注册活动"),
    UPGRADE(30,"会员升级活动"),
    SIGN(40,"会员签到活动"),
    BIRTHDAY(50,"会员生日活动"),
    REVIEW(55,"评价有礼"),
    CONSUME(60,"会员消费活动"),
    COUPON(70,"会员领券活动"),
    LUCKY(80,"幸运大转盘"),
    INVITE(90,"邀请入会任务"),
    PERFECT(100,"完善资料任务"),
    FLY(120,"会员乘机任务"),
    QUESTIONNAIRE(130,"调查问卷任务"),
    BATCH(140,"批量发券任务"),
    TRANSFER(150,"优惠券转赠获取"),
    SHOP(160,"贡献值商城兑换"),
    EXTERNAL(170,"外部系统发放"),
    DELAY(180,"航延发放");

    private Integer type;
    private String typeDes;
    CouponSendTypeEnum(Integer type,String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }

    public static CouponValidTypeEnum getType(Integer type){
        CouponValidTypeEnum[] values = CouponValidTypeEnum.values();
        for (CouponValidTypeEnum value : values) {
            if(value.getType().equals(type)){
                return value;
            }
        }
        return null;
    }

    public static String getDes(Integer type){
        CouponSendTypeEnum[] values = CouponSendTypeEnum.values();
        for (CouponSendTypeEnum value : values) {
            // Integer.equals compares values, so codes above the small-integer cache such as 180
            // still match; a null code matches nothing and falls through to "未知".
            if(value.getType().equals(type)){
                return value.getTypeDes();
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
