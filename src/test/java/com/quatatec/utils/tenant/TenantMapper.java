/*
 * MyBatis annotation mapper over the H2 tables that TenantSqlFilterTest creates. Each select is a
 * different query shape for the tenant interceptor to handle: a plain select, joins, subqueries,
 * unions, nested subqueries, a join to the ignored table, a QuarantineAnnotation method, a _COUNT
 * method, and an insert. The expected rows for each shape are asserted in TenantSqlFilterTest.
 */
package com.quatatec.utils.tenant;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface TenantMapper {

    /**
     * Only t_member rows joined to an order match. The tests expect only Ann for company 1,
     * because Bob's order and Bob belong to company 2.
     */
    @Select("select m.name from t_member m join t_order o on o.member_id = m.id order by m.name")
    List<String> namesWithOrders();

    @Select("select name from t_member order by name")
    List<String> names();

    /**
     * Same SQL as names, but with QuarantineAnnotation. The tests expect all three rows even when
     * a company token is bound.
     */
    @QuarantineAnnotation
    @Select("select name from t_member order by name")
    List<String> allNames();

    /**
     * The name ends in _COUNT, and the tests expect the unfiltered count of 3.
     */
    @Select("select count(0) from t_member")
    long allNames_COUNT();

    /**
     * t_dict is the table configured in ignoreTable, so the tests expect both codes, X and Y.
     */
    @Select("select code from t_dict order by code")
    List<String> dictCodes();

    @Select("select t.name from (select name, sys_company_id from t_member) t order by t.name")
    List<String> namesFromSubquery();

    /**
     * Joins t_member to the ignored t_dict. Each member meets the single 'X' row once, and only
     * t_member is expected to be filtered.
     */
    @Select("select m.name from t_member m join t_dict d on d.code = 'X' order by m.name")
    List<String> namesJoiningIgnoredTable();

    @Select("select m.name from t_member m join (select member_id from t_order) o on o.member_id = m.id order by m.name")
    List<String> namesJoiningSubquery();

    @Select("select t_member.name from t_member join t_order on t_order.member_id = t_member.id order by t_member.name")
    List<String> namesJoiningWithoutAlias();

    /**
     * Both union branches are expected to be filtered, so company 1 gives Ann and Cid.
     */
    @Select("select name from t_member where id < 3 union select name from t_member where id > 2 order by name")
    List<String> namesFromUnion();

    @Select("select u.name from (select name from t_member where id = 1 union select name from t_member where id = 2) u order by u.name")
    List<String> namesFromUnionSubquery();

    @Select("select t.name from (select s.name from (select name, sys_company_id from t_member) s) t order by t.name")
    List<String> namesFromNestedSubquery();

    /**
     * companyId is passed explicitly, and the tests expect inserts to keep it rather than take the
     * token's company.
     */
    @Insert("insert into t_member(id, name, sys_company_id) values(#{id}, #{name}, #{companyId})")
    int insert(@Param("id") long id, @Param("name") String name, @Param("companyId") long companyId);
}
