/*
 * Exercises the static lookup and description methods of many enums, with known codes and with
 * unknown or null codes.
 */
package com.quatatec.utils.enumutils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class EnumLookupTest {

    /**
     * Some lookups take integers and others take strings such as "110" or "couponUsed";
     * description lookups return the matched constant's text.
     */
    @Test
    void lookupsFindTheirConstant() {
        assertSame(CouponValidTypeEnum.RECEIVE_DAYS, CouponSendTypeEnum.getType(2));
        assertSame(IntegralBusinessWayEnum.FLY_ADD, IntegralBusinessWayEnum.getType(200));
        assertEquals("航延发放", CouponSendTypeEnum.getDes(180));
        assertEquals("贡献值过期扣减", IntegralBusinessWayEnum.getDes(270));
        assertSame(CouponTypeEnum.PARKING_SERVICE, CouponTypeEnum.getType("110"));
        assertSame(ApproveBusinessEnum.MEMBER_TASK, ApproveBusinessEnum.getValueByCode("MEMBER_TASK"));
        assertSame(StaffSourceEnum.MEMBERS_HR, StaffSourceEnum.getValueByCode(2));
        assertSame(PaymentFlowOperationTypeEnum.REFUND_QUERY, PaymentFlowOperationTypeEnum.getByCode("REFUND_QUERY"));
        assertSame(SysThirdBusinessEnum.COUPON_USED, SysThirdBusinessEnum.getSysThirdBusinessEnumByCode("couponUsed"));
        assertEquals("过期", IntegralChangeWay.getDes(3));
        assertEquals("收入", IntegralChangeWayEnum.getDes(2));
        assertEquals("包邮", IntegralMallDeliveryPriceEnum.getDescriptionByType(2));
        assertEquals("到店自提", IntegralMallDeliveryEnum.getDescriptionByType(2));
    }

    /**
     * Misses fall back differently per enum: null for most lookups, the 未知 text for description
     * lookups, OTHER_BUSINESS for a null third-party code, and a no-match text for the mall pay
     * type.
     */
    @Test
    void unknownCodesFallBack() {
        assertNull(CouponSendTypeEnum.getType(10));
        assertEquals("未知", CouponSendTypeEnum.getDes(null));
        assertEquals("未知", CouponTypeEnum.getDes("010"));
        assertNull(CouponTypeEnum.getType("010"));
        assertNull(ApproveBusinessEnum.getValueByCode(null));
        assertNull(StaffSourceEnum.getValueByCode(9));
        assertNull(PaymentFlowOperationTypeEnum.getByCode("pay_create"));
        assertSame(SysThirdBusinessEnum.OTHER_BUSINESS, SysThirdBusinessEnum.getSysThirdBusinessEnumByCode(null));
        assertEquals("无法匹配的类型", IntegralMallPayTypeEnum.getDescriptionByType(4));
        assertEquals("未知", IntegralBusinessWayEnum.getDes(0));
    }
}
