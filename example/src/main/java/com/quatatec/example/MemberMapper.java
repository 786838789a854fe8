/*
 * Declares MyBatis annotated queries that each return rows as maps keyed by column name. The three
 * differ in which table they read and in whether the company condition is meant to apply.
 */
package com.quatatec.example;

import com.quatatec.utils.tenant.QuarantineAnnotation;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * In listMembersWithOrders the left join yields one row per order, and a member with no orders
 * still appears once with a null order_no.
 */
@Mapper
public interface MemberMapper {

    /**
     * 会员及其订单，插件给主表别名 m 加上公司条件
     */
    @Select("select m.id, m.name, m.sys_company_id, o.order_no from t_member m"
            + " left join t_member_order o on o.member_id = m.id order by m.id, o.order_no")
    List<Map<String, Object>> listMembersWithOrders();

    /**
     * 标注了 QuarantineAnnotation，不拼公司条件
     */
    @QuarantineAnnotation
    @Select("select id, name, sys_company_id from t_member order by id")
    List<Map<String, Object>> listAllMembers();

    /**
     * t_level_dict 在 ignoreTable 中，不拼公司条件
     */
    @Select("select code, label, sys_company_id from t_level_dict order by code")
    List<Map<String, Object>> listLevels();
}
