/*
 * Builds SQL text for selecting members, from two kinds of input. makeupSql takes a nested
 * condition tree: a top-level and/or flag over groups, where each group is an and/or list of field
 * conditions. It validates the tree, derives the joined tables, renders each field condition by
 * its data type, and then runs one injection check on the whole statement. getBirthdaySql builds a
 * fixed query for members whose birthday month-day falls in a range and who have no send record of
 * activity type 6 since the start of the year. Both queries share the same DISTINCT column list,
 * and string literals are spliced in after escapeLiteral doubles their quotes and backslashes.
 */
package com.quatatec.utils.sql;

import com.quatatec.utils.commonutils.DateUtils;
import com.quatatec.utils.commonutils.SqlCheckUtil;
import com.quatatec.utils.jacksonutils.JacksonUtil;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 组合会员查询条件 sql 工具类
 **/
public class TemplateUtil {

    private static final Logger log = LoggerFactory.getLogger(TemplateUtil.class);

    /**
     * Column list shared by both queries, with each column aliased to a camelCase property name.
     * DISTINCT matters because the joins that makeupFrom adds can return one member on several
     * rows.
     */
    private static final String BIRTHDAY_SQL = " DISTINCT m.id AS id, m.mbr_members_code AS mbrMembersCode, m.card_no AS cardNo, m.name AS name, m.gender AS gender, m.phone AS phone, m.phone_encrypt AS phoneEncrypt, m.email AS email, m.id_card AS idCard, m.birthday AS birthday, m.province AS province, m.city AS city, m.county AS county, m.address AS address, m.head_portraits AS headPortraits, m.card_status AS cardStatus, m.status_flag AS statusFlag, m.open_card_time AS openCardTime, m.mbr_level_def_code AS mbrLevelDefCode, m.count_integral AS countIntegral, m.remark AS remark, m.create_user_code AS createUserCode, m.create_user_name AS createUserName, m.create_date AS createDate, m.modified_user_code AS modifiedUserCode, m.modified_user_name AS modifiedUserName, m.modified_date AS modifiedDate ";


    /**
     * Demo entry point. It parses four groups that each hold one open_card_time condition using
     * operator BAN, with before/after and day/hour offsets. It then builds the birthday query for
     * January and the last ten days. The results are only logged by the called methods.
     */
    public static void main(String[] args) {
        String exampleJson="{\"isAnd\":1,\"conditions\":[{\"isAnd\":1,\"subs\":[{\"tableName\":\"t_mbr_members\",\"alias\":\"m\",\"fieldName\":\"open_card_time\",\"fieldDataType\":\"DATETIME\",\"match\":{\"operator\":\"BAN\"},\"enums\":[],\"datetime\":[],\"dateMap\":{\"type\":\"before\",\"value\":10,\"unit\":\"day\"},\"in\":{},\"selectValues\":[],\"value\":\"\",\"enumValue\":\"\",\"enumOption\":\"\",\"isLike\":false}]},{\"isAnd\":1,\"subs\":[{\"tableName\":\"t_mbr_members\",\"alias\":\"m\",\"fieldName\":\"open_card_time\",\"fieldDataType\":\"DATETIME\",\"match\":{\"operator\":\"BAN\"},\"enums\":[],\"datetime\":[],\"dateMap\":{\"type\":\"after\",\"value\":10,\"unit\":\"day\"},\"in\":{},\"selectValues\":[],\"value\":\"\",\"enumValue\":\"\",\"enumOption\":\"\",\"isLike\":false}]},{\"isAnd\":1,\"subs\":[{\"tableName\":\"t_mbr_members\",\"alias\":\"m\",\"fieldName\":\"open_card_time\",\"fieldDataType\":\"DATETIME\",\"match\":{\"operator\":\"BAN\"},\"enums\":[],\"datetime\":[],\"dateMap\":{\"type\":\"before\",\"value\":3,\"unit\":\"hour\"},\"in\":{},\"selectValues\":[],\"value\":\"\",\"enumValue\":\"\",\"enumOption\":\"\",\"isLike\":false}]},{\"isAnd\":1,\"subs\":[{\"tableName\":\"t_mbr_members\",\"alias\":\"m\",\"fieldName\":\"open_card_time\",\"fieldDataType\":\"DATETIME\",\"match\":{\"operator\":\"BAN\"},\"enums\":[],\"datetime\":[],\"dateMap\":{\"type\":\"after\",\"value\":3,\"unit\":\"hour\"},\"in\":{},\"selectValues\":[],\"value\":\"\",\"enumValue\":\"\",\"enumOption\":\"\",\"isLike\":false}]}]}";

        //拼 SQL 组合会员查询列表,传过来的字符串转为对象
        GroupConditionVo groupConditionVo = JacksonUtil.json2Obj(exampleJson, GroupConditionVo.class);
        // requireNonNull fails here if the JSON parses to null, rather than failing later inside
        // deal.
        makeupSql(Objects.requireNonNull(groupConditionVo));

        //开卡时间为过去十天-当前时间
        getBirthdaySql(SqlGetBirthdaySqlParam.builder()
                .birthdayMDStart("01-01")
                .birthdayMDEnd("01-31")
                .openCardTimeStart(DateUtils.formatLocalDateTime(LocalDateTime.now().minusDays(10L)))
                .openCardTimeEnd(DateUtils.formatLocalDateTime(LocalDateTime.now()))
                .build());
    }


    /**
     * 获取生日月 sql
     */
    public static String getBirthdaySql(SqlGetBirthdaySqlParam sqlGetBirthdaySqlParam) {
        String birthdayMDStart = sqlGetBirthdaySqlParam.getBirthdayMDStart();
        String birthdayMDEnd = sqlGetBirthdaySqlParam.getBirthdayMDEnd();
        String openCardTimeStart = sqlGetBirthdaySqlParam.getOpenCardTimeStart();
        String openCardTimeEnd = sqlGetBirthdaySqlParam.getOpenCardTimeEnd();
        List<String> mbrLevelDefCodeList = sqlGetBirthdaySqlParam.getMbrLevelDefCodeList();

        //拼接sql
        StringBuilder sb = new StringBuilder();
        // Where the select is built: fixed joins, then optional filters appended only when their
        // inputs are present.
        sb.append("select ").append(BIRTHDAY_SQL);
        String startOfYear = DateUtils.formatLocalDateTime(DateUtils.getStartOfYear());
        // The LEFT JOIN followed by "r.mbr_members_code IS NULL" keeps only members with no
        // matching type-6 record created on or after the start of the current year.
        sb.append(" FROM t_mbr_members m ")
                .append(" LEFT JOIN t_mkt_activity_send_record r ")
                .append("   ON m.mbr_members_code = r.mbr_members_code ")
                .append("   AND r.activity_type = 6 ")
                .append("   AND r.create_date >= ").append("'").append(startOfYear).append("' ")
                .append(" WHERE r.mbr_members_code IS NULL");
        // Both birthday bounds are appended unconditionally, so callers are expected to set them.
        // The bounds are compared as strings, so "01-01" to "01-31" matches month-day values of
        // January in MM-dd form.
        sb.append(" and m.birthday_md >= ").append("'").append(escapeLiteral(birthdayMDStart)).append("'");
        sb.append(" and m.birthday_md <= ").append("'").append(escapeLiteral(birthdayMDEnd)).append("'");
        if (StringUtils.isNotBlank(openCardTimeStart)) {
            sb.append(" and m.open_card_time >= ").append("'").append(escapeLiteral(openCardTimeStart)).append("'");
        }
        if (StringUtils.isNotBlank(openCardTimeEnd)) {
            sb.append(" and m.open_card_time <= ").append("'").append(escapeLiteral(openCardTimeEnd)).append("'");
        }
        // Each level code is escaped and then joined with "','", so ["A","B"] becomes in
        // ('A','B').
        if (CollectionUtils.isNotEmpty(mbrLevelDefCodeList)) {
            List<String> levelCodes = mbrLevelDefCodeList.stream().map(TemplateUtil::escapeLiteral).collect(Collectors.toList());
            sb.append(" and m.mbr_level_def_code in (").append("'").append(StringUtils.join(levelCodes, "','")).append("'").append(")");
        }
        log.info("group sql:{}", sb);
        return sb.toString();
    }

    /**
     * 拼SQL
     * <p>
     * 输入示例见 json
     *
     * @param conditon 条件
     * @return sql
     */
    public static String makeupSql(GroupConditionVo conditon) {
        // Validation must run before deal, because makeupFrom later rewrites every fieldName to
        // "alias.field", and that form would fail the \w+ identifier check.
        validConditions(conditon);
        String sql = deal(conditon);
        // A second check on the finished SQL text. A false result from SqlCheckUtil.sqlInjection
        // aborts with a RuntimeException instead of returning the statement.
        if (!SqlCheckUtil.sqlInjection(sql)) {
            throw new RuntimeException("\u5b58\u5728SQL\u6ce8\u5165");
        }

        log.info("group sql:{}", sql);
        return sql;
    }


    /**
     * Assembles "select <columns> from <tables> where m.valid = 1 and ( <conditions> ) Order by
     * m.id asc".
     */
    private static String deal(GroupConditionVo conditon) {
        StringBuilder sb = new StringBuilder();
        sb.append("select ")
                .append(BIRTHDAY_SQL); //字段
        //  from
        sb.append(" from ");
        sb.append(makeupFrom(conditon));
        //where条件
        sb.append(" where ");
        sb.append("m.valid = 1");
        sb.append(" and ( ");
        //是否需要查 mbrMembersCode 对应的会员?
        if (StringUtils.isNotBlank(conditon.getMbrMembersCode())) {
            // With a member code, the shape becomes "m.valid = 1 and ( m.mbr_members_code = 'X'
            // and ( <conditions> ) )". The extra ") " appended below closes the paren opened here.
            sb.append(" m.mbr_members_code = ")
                    .append("'")
                    .append(escapeLiteral(conditon.getMbrMembersCode()))
                    .append("'")
                    .append(" and ( ");
        }
        String condition = makeupCondition(conditon);
        sb.append(condition).append(" ) ");
        if (StringUtils.isNotBlank(conditon.getMbrMembersCode())) {
            sb.append(" ) ");
        }
        //排序
        String orderby = makeupOrderBy();
        sb.append(orderby);
        return sb.toString();
    }

    /**
     * Mutates the input. Every field condition's fieldName gains its alias prefix, so each
     * condition object is meant to go through makeupSql once; a second pass would yield names like
     * m.m.x.
     */
    private static String makeupFrom(GroupConditionVo conditon) {
        StringBuilder sb = new StringBuilder();

        // Keeps one condition per distinct table other than t_mbr_members, retaining the first
        // seen. Because Collectors.toMap builds a HashMap, the joins follow hash order, not input
        // order.
        List<GroupConditionValueVo> tables = new ArrayList<>(CollectionUtils.emptyIfNull(conditon.getConditions())
                .stream()
                .flatMap(scv -> scv.getSubs()
                        .stream()
                        .filter(v -> !"t_mbr_members".equals(v.getTableName())))
                .collect(Collectors.toMap(GroupConditionValueVo::getTableName, v -> v, (existing, replacement) -> existing))
                .values()); //去重后的表名集合

        //字段名加上表别名前缀
        CollectionUtils.emptyIfNull(conditon.getConditions())
                .forEach(scv -> scv.getSubs()
                        .forEach(v -> v.setFieldName(v.getAlias() + "." + v.getFieldName())));

        sb.append(" t_mbr_members m ");
        for (GroupConditionValueVo vv : tables) {
            // The airport and level tables get fixed aliases and a LEFT JOIN, so members without a
            // match stay in the result. Their conditions must use the aliases airport and leveld
            // to refer to these joins.
            if ("t_basic_airport".equals(vv.getTableName())) {
                sb.append(" left join t_basic_airport airport")
                        .append(" on airport.airport_code=m.airport_code")
                        .append(" and airport.valid=1 ");
            } else if ("t_mbr_level_def".equals(vv.getTableName())) {
                sb.append(" left join t_mbr_level_def leveld")
                        .append(" on leveld.mbr_level_def_code=m.mbr_level_def_code")
                        .append(" and leveld.valid=1 ");
            } else {
                // Any other table is inner-joined by member code under the alias from its
                // condition. Only members with a valid row there remain.
                sb.append(" join ");
                sb.append(vv.getTableName())
                        .append(" ")
                        .append(vv.getAlias());
                sb.append(" on ")
                        .append(vv.getAlias()).append(".mbr_members_code=m.mbr_members_code ");
                sb.append(" and ")
                        .append(vv.getAlias())
                        .append(".valid = 1");
            }
        }
        return sb.toString();
    }

    /**
     * Each group becomes a parenthesized and/or join of its rendered conditions. For example, two
     * groups with isAnd=1, each holding one condition a or b, at top-level isAnd=1 give "(a) and
     * (b)".
     */
    private static String makeupCondition(GroupConditionVo conditon) {
        List<String> subs = new ArrayList<>();
        for (GroupConditionSubVo cv : CollectionUtils.emptyIfNull(conditon.getConditions())) {
            int cnt = cv.getSubs().size();
            List<String> conditions = new ArrayList<>();
            for (int i = 0; i < cnt; i++) {
                //子的查询条件
                String condition = getCondition(cv.getSubs().get(i));
                conditions.add(condition);
            }
            // A group whose isAnd is neither 1 nor 2 adds nothing. Validation only requires a
            // value of at least 1, so a value of 3 passes validation and is dropped here.
            if (cv.getIsAnd() == 1) {
                subs.add(String.format("(%s)", String.join(" and ", conditions)));
            } else if (cv.getIsAnd() == 2) {
                subs.add(String.format("(%s)", String.join(" or ", conditions)));
            }
        }
        //没有条件组时不限制
        if (subs.isEmpty()) {
            // Returning "1=1" keeps "and ( ... )" in deal syntactically valid when there are no
            // groups.
            return "1=1";
        }
        //conditon是and
        if (conditon.getIsAnd() == 1) {//and
            return String.join(" and ", subs);
        } else if (conditon.getIsAnd() == 2) {//or
            return String.join(" or ", subs);
        }
        // A top-level isAnd other than 1 or 2 also drops all groups and matches every row.
        return "1=1";
    }

    /**
     * Dispatches on the data type, ignoring case. A type outside the four handled here yields an
     * empty string.
     */
    private static String getCondition(GroupConditionValueVo valueVo) {
        String condition = "";
        if ("DATETIME".equalsIgnoreCase(valueVo.getFieldDataType())) {
            condition = getDateCondition(valueVo);
        } else if ("STRING".equalsIgnoreCase(valueVo.getFieldDataType())) {
            condition = getStringCondition(valueVo);
        } else if ("DECIMAL".equalsIgnoreCase(valueVo.getFieldDataType())) {
            condition = getDecimalCondition(valueVo);
        } else if ("ARRAY".equalsIgnoreCase(valueVo.getFieldDataType())) {
            condition = getArrayCondition(valueVo);
        }
        return condition;
    }

    private static String makeupOrderBy() {
        return " Order by m.id asc";
    }


    /**
     * Each comma-separated value becomes a substring test on the array flattened with '$'. For
     * example, "a,b" gives "(instr(array_join(f, '$'),'a')>0  or instr(array_join(f, '$'),'b')>0
     * )". An empty value matches every row.
     */
    private static String getArrayCondition(GroupConditionValueVo valueVo) {
        if (StringUtils.isNotEmpty(valueVo.getValue())) {
            String[] vals = valueVo.getValue().split(",");
            List<String> ors = new ArrayList<>();
            for (String val : vals) {
                ors.add(String.format("instr(array_join(%s, '$'),'%s')>0 ", valueVo.getFieldName(), escapeLiteral(val)));
            }
            return "(" + String.join(" or ", ors) + ")";
        }
        return "1=1";
    }

    private static String getFieldCondition(GroupConditionValueVo valueVo) {
        List<String> cons = new ArrayList<>();
        String fieldName = valueVo.getFieldName();
        // The operator text comes from SqlOperatorUtil, and values are concatenated unquoted.
        // NOTEQUAL joins the per-value terms with "and"; every other operator joins them with
        // "or".
        String operator = SqlOperatorUtil.getOperator(valueVo.getMatch().getOperator());

        String value = valueVo.getValue();
        String[] vals = value.split(",");
        for (String val : vals) {
            cons.add(fieldName + operator + val);
        }
        if (valueVo.getMatch().getOperator().equals(OperatorEnum.NOTEQUAL.getCode())) {
            return String.format("( %s )", String.join(" and ", cons));
        } else {
            return String.format("( %s )", String.join(" or ", cons));
        }
    }

    /**
     * A non-empty enumValue takes precedence over value. Both are split on commas, and each piece
     * is escaped before quoting.
     */
    private static String getStringCondition(GroupConditionValueVo valueVo) {
        List<String> cons = new ArrayList<>();
        String fieldName = valueVo.getFieldName();
        String operator = SqlOperatorUtil.getOperator(valueVo.getMatch().getOperator());

        String value = valueVo.getValue();
        if (StringUtils.isNotEmpty(valueVo.getEnumValue())) {
            value = valueVo.getEnumValue();
        }

        String[] vals = value.split(",");
        List<String> results = new ArrayList<>();
        for (String rawVal : vals) {
            String val = escapeLiteral(rawVal);
            String con = fieldName + operator + String.format("'%s'", val);
            // For not-equal on the left-joined airport or level names, "or ... is null" also
            // counts members with no joined row as not matching the value.
            if ("airport.airport_name!=".equals(fieldName + operator)) {
                con += " or airport.airport_name is null ";
            } else if ("leveld.level_name!=".equals(fieldName + operator)) {
                con += " or leveld.level_name is null ";
            } else if ("m.mbr_label_def_code_list".equals(fieldName)) {
                if ("=".equals(operator)) {
                    con = " FIND_IN_SET(" + String.format("'%s'", val) + ", " + fieldName + ") > 0 ";
                } else if ("!=".equals(operator)) {
                    con = " FIND_IN_SET(" + String.format("'%s'", val) + ", " + fieldName + ") = 0 ";
                }
            }

            cons.add(con);

            // results holds the quoted literals, for the in/not in forms below. Only an exact-case
            // "DECIMAL" type keeps them unquoted.
            if ("DECIMAL".equals(valueVo.getFieldDataType())) {
                results.add(String.format("%s", val));
            } else {
                results.add(String.format("'%s'", val));
            }
        }

        // RANGE always renders as "f in ('a','b')".
        if (valueVo.getMatch().getOperator().equals(OperatorEnum.RANGE.getCode())) {
            return String.format("%s in (%s)", fieldName, String.join(",", results));
        } else {
            // Above 200 values, EQUAL and NOTEQUAL switch to a single in / not in list. In that
            // form the "is null" and FIND_IN_SET variants built above are not used.
            if (results.size() > 200) {
                if (valueVo.getMatch().getOperator().equals(OperatorEnum.EQUAL.getCode())) {
                    return String.format("%s in (%s)", fieldName, String.join(",", results));
                } else if (valueVo.getMatch().getOperator().equals(OperatorEnum.NOTEQUAL.getCode())) {
                    return String.format("%s not in (%s)", fieldName, String.join(",", results));
                } else {
                    return String.format("( %s )", String.join(" or ", cons));
                }
            }
            if (valueVo.getMatch().getOperator().equals(OperatorEnum.NOTEQUAL.getCode())) {
                // Each term is wrapped in parentheses because it may contain "or". With "!=" and
                // values A,B on airport_name, this gives "( (airport.airport_name!='A' or
                // airport.airport_name is null ) and (...) )".
                return String.format("( %s )", cons.stream().map(con -> "(" + con + ")").collect(Collectors.joining(" and ")));
            } else {
                return String.format("( %s )", String.join(" or ", cons));
            }
        }
    }

    /**
     * Values are spliced unquoted and unescaped. validConditions has already checked that each
     * comma-separated value parses as a BigDecimal.
     */
    private static String getDecimalCondition(GroupConditionValueVo valueVo) {
        List<String> cons = new ArrayList<>();
        String fieldName = valueVo.getFieldName();
        String operator = SqlOperatorUtil.getOperator(valueVo.getMatch().getOperator());

        String value = valueVo.getValue();

        String[] vals = value.split(",");
        List<String> results = new ArrayList<>();
        for (String val : vals) {
            cons.add(fieldName + operator + val);
            results.add(String.format("%s", val));
        }

        if (valueVo.getMatch().getOperator().equals(OperatorEnum.RANGE.getCode())) {
            // RANGE ignores value and uses the bounds in "in". For example, val1=1 and val2=10
            // give "f>=1 and f<=10", both inclusive.
            return String.format("%s>=%s and %s<=%s", fieldName, valueVo.getIn().getVal1(), fieldName, valueVo.getIn().getVal2());
        } else {
            // Same over-200 switch to in / not in as for strings.
            if (results.size() > 200) {
                if (valueVo.getMatch().getOperator().equals(OperatorEnum.EQUAL.getCode())) {
                    return String.format("%s in (%s)", fieldName, String.join(",", results));
                } else if (valueVo.getMatch().getOperator().equals(OperatorEnum.NOTEQUAL.getCode())) {
                    return String.format("%s not in (%s)", fieldName, String.join(",", results));
                } else {
                    return String.format("( %s )", String.join(" or ", cons));
                }
            }

            if (valueVo.getMatch().getOperator().equals(OperatorEnum.NOTEQUAL.getCode())) {
                return String.format("( %s )", String.join(" and ", cons));
            } else {
                return String.format("( %s )", String.join(" or ", cons));
            }
        }
    }

    private static String getDateCondition(GroupConditionValueVo valueVo) {
        String fieldName = valueVo.getFieldName();
        GroupConditionDateVo dateMap = valueVo.getDateMap();

        //日期类型
        if (OperatorEnum.BETWEEN.getCode().equals(valueVo.getMatch().getOperator())) {
            // BETWEEN and NOTBETWEEN read the first two datetime entries, which validDate
            // guarantees to exist.
            return fieldName + " between " + "'" + escapeLiteral(valueVo.getDatetime().get(0)) + "'" + " and " + "'" + escapeLiteral(valueVo.getDatetime().get(1)) + "'";
        } else if (OperatorEnum.NOTBETWEEN.getCode().equals(valueVo.getMatch().getOperator())) {
            return fieldName + " not between " + "'" + escapeLiteral(valueVo.getDatetime().get(0)) + "'" + " and " + "'" + escapeLiteral(valueVo.getDatetime().get(1)) + "'";
        } else if (valueVo.getMatch().getOperator().equals(OperatorEnum.BEFOREORAFTERNOW.getCode())) {
            // "before" spans from the offset point up to now, with the end exclusive. For day
            // units both ends are snapped to the start of a day: value 10 gives f >= start of
            // getPastDays(now,10)'s day, and f < start of today.
            if ("before".equals(dateMap.getType())) {//before 在这个时间之前
                if ("day".equals(dateMap.getUnit())) {
                    return fieldName + " >= " + "'" + getDateFormat(dateMap.getUnit(), dateMap.getValue()) + "'"
                            + " and " + fieldName + " < " + "'" + DateUtils.formatLocalDateTime(DateUtils.getStartOfDay(LocalDateTime.now())) + "'";
                } else {
                    return fieldName + " >= " + "'" + getDateFormat(dateMap.getUnit(), dateMap.getValue()) + "'"
                            + " and " + fieldName + " < " + "'" + DateUtils.formatLocalDateTime(LocalDateTime.now()) + "'";
                }
            } else if ("after".equals(dateMap.getType())) {
                // For "after" with days, the count is negated before being passed to getPastDays.
                // The range runs from the start of getPastDays(now,-1)'s day up to the start of
                // the day for -value-1, with the end exclusive.
                if ("day".equals(dateMap.getUnit())) {
                    //开始时间
                    String dateFormat1 = DateUtils.formatLocalDateTime(DateUtils.getStartOfDay(DateUtils.getPastDays(LocalDateTime.now(), -1)));
                    //结束时间
                    String dateFormat2 = getDateFormat(dateMap.getUnit(), -dateMap.getValue() - 1);
                    return fieldName + " >= " + "'" + dateFormat1 + "'" + " and " + fieldName + " < " + "'" + dateFormat2 + "'";
                } else {
                    // For hour or minute units, "after" spans from just after now up to the point
                    // for the negated count, with the end inclusive.
                    return fieldName + " > " + "'" + DateUtils.formatLocalDateTime(LocalDateTime.now()) + "'"
                            + " and " + fieldName + " <= " + "'" + getDateFormat(dateMap.getUnit(), -dateMap.getValue()) + "'";
                }
            }
        }
        // Any other operator, or a type other than before/after, adds no restriction.
        return "1=1";
    }

    /**
     * Turns a unit and count into a formatted timestamp. A day count is snapped to the start of
     * that day; hour and minute counts keep the current time of day. Any other unit throws.
     */
    private static String getDateFormat(String unit, Integer value) {
        if ("day".equals(unit)) {
            return DateUtils.formatLocalDateTime(DateUtils.getStartOfDay(DateUtils.getPastDays(LocalDateTime.now(), value)));
        } else if ("hour".equals(unit)) {
            return DateUtils.formatLocalDateTime(DateUtils.getPastHours(LocalDateTime.now(), value));
        } else if ("minute".equals(unit)) {
            return DateUtils.formatLocalDateTime(DateUtils.getPastMinutes(LocalDateTime.now(), value));
        }
        throw new RuntimeException("\u65f6\u95f4\u5355\u4f4d\u9519\u8bef");
    }


    /**
     * A null tree or one with no groups passes silently. Otherwise every group must have isAnd of
     * at least 1 and a non-empty list. Every condition needs a field name and data type, and a
     * known operator. Its field, table and alias names, when present, must match \w+.
     */
    private static void validConditions(GroupConditionVo conditon) {
        if (conditon == null) {
            return;
        }
        if (CollectionUtils.isEmpty(conditon.getConditions())) {
            return;
        }
        validArgNegative(conditon.getIsAnd(), "isAnd\u5c5e\u6027");
        for (GroupConditionSubVo sub : conditon.getConditions()) {
            validArgNegative(sub.getIsAnd(), "isAnd\u5c5e\u6027");
            if (CollectionUtils.isEmpty(sub.getSubs())) {
                throw new RuntimeException("\u5b50\u7ec4\u6761\u4ef6\u4e0d\u80fd\u4e3a\u7a7a");
            }
            for (GroupConditionValueVo vv : sub.getSubs()) {
                validArgNull(vv.getFieldName(), "\u5b57\u6bb5\u540d\u79f0");
                validIdentifier(vv.getFieldName(), "\u5b57\u6bb5\u540d\u79f0");
                validIdentifier(vv.getTableName(), "tableName");
                validIdentifier(vv.getAlias(), "alias");
                validArgNull(vv.getFieldDataType(), "\u5b57\u6bb5\u7c7b\u578b");
                if (vv.getMatch() == null) {
                    throw new RuntimeException("\u6761\u4ef6\u64cd\u4f5c\u4e0d\u80fd\u4e3a\u7a7a");
                }
                validMatch(vv.getMatch());
                // For DECIMAL, the values are checked unless the operator is RANGE with an empty
                // value. For example, "=" with value "" splits to [""] and fails as unassigned.
                if ("DECIMAL".equals(vv.getFieldDataType().toUpperCase())) {
                    // 只有范围(IN)取 in 中的值，其余比较必须有值
                    if (StringUtils.isNotEmpty(vv.getValue()) || !OperatorEnum.RANGE.getCode().equals(vv.getMatch().getOperator())) {
                        String[] vals = StringUtils.defaultString(vv.getValue()).split(",");
                        validDecimal(vals, StringUtils.isNotEmpty(vv.getChnName()) ? vv.getChnName() : vv.getFieldName());
                    }
                } else if ("STRING".equals(vv.getFieldDataType().toUpperCase())) {
                    // For STRING, a non-empty value is also screened by SqlCheckUtil before it is
                    // escaped later.
                    if (StringUtils.isNotEmpty(vv.getValue())) {
                        if (!SqlCheckUtil.formFieldDataSqlInjection(vv.getValue())) {
                            throw new RuntimeException("\u4f20\u5165\u6761\u4ef6\u5b58\u5728SQL\u6ce8\u5165\u98ce\u9669");
                        }
                    }
                } else if ("DATETIME".equals(vv.getFieldDataType().toUpperCase())) {
                    validDate(vv.getMatch(), vv.getDateMap(), vv.getDatetime());
                }
            }
        }
    }

    /**
     * Throws only when one value has exactly one quote and another value has an odd count of three
     * or more. For example, ["a'b", "c'd'e'f"] has counts 1 and 3 and throws; ["a'b"] alone
     * passes.
     */
    private static void ValidInjection(String[] vals) {
        boolean existStart = false;
        boolean existEnd = false;
        for (String val : vals) {
            //统计单引号个数
            int cnt = countString(val.trim(), "'");
            if (cnt == 1) {
                existStart = true;
            }
            if (!(cnt == 1 || cnt % 2 == 0)) {
                existEnd = true;
            }
        }
        if (existStart && existEnd) {
            //有可能是SQL注入
            throw new RuntimeException("\u4f20\u5165\u6761\u4ef6\u5b58\u5728SQL\u6ce8\u5165");
        }
    }

    /**
     * Counts the occurrences of s by repeatedly cutting the string just past the first match. For
     * example, "a'b'c" with "'" gives 2.
     */
    private static int countString(String str, String s) {
        int count = 0;
        while (str.indexOf(s) != -1) {
            str = str.substring(str.indexOf(s) + 1, str.length());
            count++;
        }
        return count;
    }

    /**
     * Each piece must be non-empty and accepted by new BigDecimal. For example, "1.5" passes,
     * while "1e" or "" throw with the given field name in the message.
     */
    private static void validDecimal(String[] vals, String fieldName) {
        for (String val : vals) {
            if (!StringUtils.isNotEmpty(val)) {
                throw new RuntimeException("\u6761\u4ef6\u5b57\u6bb5:" + fieldName + "\u672a\u8d4b\u503c");
            }
            try {
                new BigDecimal(val);
            } catch (Exception e) {
                throw new RuntimeException("\u6761\u4ef6\u5b57\u6bb5:" + fieldName + "\u662f\u6570\u503c\u578b\u5b57\u6bb5,\u4e0d\u80fd\u8f93\u5165\u975e\u6570\u503c\u578b\u7684\u503c");
            }
        }
    }

    /**
     * BETWEEN and NOTBETWEEN need at least two datetime entries. BEFOREORAFTERNOW needs a type, a
     * unit and a value in the date map. Other operators are not checked here.
     */
    private static void validDate(TableDictVO.MatchVo match, GroupConditionDateVo vo, List<String> datetime) {
        if (match.getOperator().equals(OperatorEnum.BETWEEN.getCode())) {
            if (CollectionUtils.size(datetime) < 2) {
                throw new RuntimeException("\u65f6\u95f4(select\u5c5e\u6027)\u672a\u8bbe\u7f6e");
            }

        } else if (match.getOperator().equals(OperatorEnum.NOTBETWEEN.getCode())) {
            if (CollectionUtils.size(datetime) < 2) {
                throw new RuntimeException("\u65f6\u95f4(select\u5c5e\u6027)\u672a\u8bbe\u7f6e");
            }
        } else if (match.getOperator().equals(OperatorEnum.BEFOREORAFTERNOW.getCode())) {
            if (StringUtils.isBlank(vo.getType()) || StringUtils.isBlank(vo.getUnit()) || vo.getValue() == null) {
                throw new RuntimeException("\u65f6\u95f4(select\u5c5e\u6027)2\u672a\u8bbe\u7f6e");
            }
        }
    }

    private static void validMatch(TableDictVO.MatchVo match) {
        validArgNull(match.getOperator(), "\u6bd4\u8f83\u65b9\u5f0f\u4ee3\u7801");
        if (!SqlOperatorUtil.contains(match.getOperator())) {
            throw new RuntimeException("\u6bd4\u8f83\u65b9\u5f0f\u4ee3\u7801" + match.getOperator() + "\u8bbe\u7f6e\u9519\u8bef");
        }
    }

    private static void validArgNull(String value, String msg) {
        if (StringUtils.isEmpty(value)) {
            throw new RuntimeException(msg + "\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }

    /**
     * An empty or null value passes. Any other value may hold only word characters, so dots,
     * spaces and quotes are rejected.
     */
    private static void validIdentifier(String value, String msg) {
        if (StringUtils.isNotEmpty(value) && !value.matches("\\w+")) {
            throw new RuntimeException(msg + "\u8bbe\u7f6e\u9519\u8bef");
        }
    }

    /**
     * Escapes a value for use inside single quotes: backslashes are doubled first, then quotes, so
     * "O'B\x" becomes "O''B\\x". Null is returned as null.
     */
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Null, zero and negative values are all rejected.
     */
    private static void validArgNegative(Integer value, String msg) {
        if (value == null || value < 1) {
            throw new RuntimeException(msg + "\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }
}
