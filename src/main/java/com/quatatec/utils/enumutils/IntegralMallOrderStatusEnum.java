package com.quatatec.utils.enumutils;

/**
 * There is no lookup method, so mapping a stored status number back to a constant means comparing
 * getType by hand; the values 0 to 6 are persisted.
 */
public enum IntegralMallOrderStatusEnum {
    //订单状态( 0:待付款; 1:已付款/待发货/待自提; 2:已发货（实物）; 3:已签收/已自提（实物）; 4:已完成; 5:已退货; 6:已取消)
    //0 待付款
    //1 已付款 | 待发货 | 待自提
    //2 已发货（实物）
    //3 已签收 | 已自提（实物）
    //4 已完成
    //5 已退货
    //6 已取消
    WAIT_PAY(0,"待付款"),
    /**
     * Status 1 covers paid, awaiting shipment and awaiting pickup together, so it alone does not
     * tell the delivery method.
     */
    WAIT_DELIVERY(1,"已付款/待发货/待自提"),
    DELIVERY(2,"已发货（实物）"),
    SIGN(3,"已签收/已自提（实物）"),
    SUCCESS(4,"已完成"),
    REFUNDING(5,"已退货"),
    CLOSE(6,"已取消"),
    ;

    private final Integer type;
    
    private final String typeDes;

    IntegralMallOrderStatusEnum(final Integer type, final String typeDes){
        this.type = type;
        this.typeDes = typeDes;
    }
    

    public Integer getType() {
        return type;
    }

    public String getTypeDes() {
        return typeDes;
    }
}
