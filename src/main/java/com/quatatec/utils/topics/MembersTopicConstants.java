/*
 * Message-queue topic and tag names for member-side events, each a plain string constant read by
 * code that sends or receives these messages.
 */
package com.quatatec.utils.topics;

public class MembersTopicConstants {

    //订单下单
    public static final String TOPIC_ORDER_ADD="order_add";
    //航班数据拉取
    public static final String TOPIC_FLIGHT_PULL="flight_pull";

    /**
     * Tag names kept apart from the TOPIC_ names; TAG_SECU_INFO_PULL holds the same text as
     * TOPIC_SECU_INFO.
     */
    public static final String TAG_FLIGHT_RECORD_PULL="flight_record";
    public static final String TAG_BASIC_FLIGHT_PULL="basic_flight";
    public static final String TAG_SECU_INFO_PULL="secu_info";
    //第三方安全交易信息拉取
    public static final String TOPIC_SECU_INFO = "secu_info";
    //订单支付或取消后发送给会员这边
    public static final String TOPIC_ORDER_FINISH="order_finish";
    //用户等级发生变化推动信息
    public static final String TOPIC_MBR_LEVEL_CHANGE = "mbr_level_change";
    //会员开卡
    public static final String TOPIC_MBR_OPEN_CARD = "mbr_open_card";
    //会员信息更新
    public static final String TOPIC_MBR_UPDATE = "mbr_update";
    //优惠券发放通知
    public static final String TOPIC_COUPON_SEND = "coupon_send";
}
