/*
 * Exercises TemplateUtil's SQL builders with conditions written as compact JSON. sub builds one
 * field condition, ban builds a relative-date BAN condition on m.open_card_time, group wraps subs
 * with an isAnd flag, and condition wraps groups and parses the result into a GroupConditionVo
 * through JacksonUtil. The tests mostly assert substrings of the generated SQL, so the spacing
 * inside the expected strings matters. Time-relative cases compute their expected values from the
 * current clock, so a run that crosses midnight can disagree with them.
 */
package com.quatatec.utils.sql;

import com.quatatec.utils.commonutils.DateUtils;
import com.quatatec.utils.jacksonutils.JacksonUtil;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TemplateUtilTest {

    /**
     * The format of the datetime literals the generated SQL is expected to contain.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * rest is pasted in just before the closing brace, so it has to begin with a comma, for
     * example ",'value':'100'".
     */
    private static String sub(String table, String alias, String field, String type, String op, String rest) {
        return "{'tableName':'" + table + "','alias':'" + alias + "','fieldName':'" + field + "','fieldDataType':'" + type
                + "','match':{'operator':'" + op + "'},'isLike':false" + rest + "}";
    }

    /**
     * For example, ban("before", 10, "day") gives a BAN condition with dateMap {type before, value
     * 10, unit day}.
     */
    private static String ban(String type, int value, String unit) {
        return sub("t_mbr_members", "m", "open_card_time", "DATETIME", "BAN",
                ",'dateMap':{'type':'" + type + "','value':" + value + ",'unit':'" + unit + "'}");
    }

    private static GroupConditionVo condition(int isAnd, String... groups) {
        String json = "{'isAnd':" + isAnd + ",'conditions':[" + String.join(",", groups) + "]}";
        // The helpers write JSON with single quotes. Every single quote becomes a double quote
        // here, including escaped ones: the source text x\' becomes x\", which Jackson reads as a
        // value holding a double-quote character.
        return JacksonUtil.json2Obj(json.replace('\'', '"'), GroupConditionVo.class);
    }

    private static String group(int isAnd, String... subs) {
        return "{'isAnd':" + isAnd + ",'subs':[" + String.join(",", subs) + "]}";
    }

    /**
     * day(0) is today at 00:00:00, and day(-10) is midnight ten days earlier, both formatted with
     * FORMAT.
     */
    private static String day(int daysFromToday) {
        return LocalDate.now().plusDays(daysFromToday).atStartOfDay().format(FORMAT);
    }

    @Test
    void makeupSqlJoinsTablesAndBuildsEachConditionType() {
        // The outer condition has isAnd 1 and holds two groups. The first group has isAnd 2, and
        // the asserts expect its subs joined with or; the second has isAnd 1, joined with and.
        String sql = TemplateUtil.makeupSql(condition(1,
                group(2,
                        sub("t_basic_airport", "airport", "airport_name", "STRING", "NEQ", ",'value':'PEK,SHA'"),
                        sub("t_mbr_ext", "e", "score", "DECIMAL", "MT", ",'value':'100'")),
                group(1,
                        sub("t_mbr_members", "m", "open_card_time", "DATETIME", "BT",
                                ",'datetime':['2024-01-01 00:00:00','2024-02-01 00:00:00']"),
                        sub("t_mbr_members", "m", "tags", "ARRAY", "EQ", ",'value':'vip,new'"),
                        ban("before", 10, "day"), ban("after", 10, "day"), ban("before", 3, "hour"), ban("after", 3, "hour"))));

        // The members table is expected as base table m. airport is left-joined and e is
        // inner-joined, each on its own code column and valid flag.
        assertTrue(sql.contains(" from  t_mbr_members m "), sql);
        assertTrue(sql.contains(" left join t_basic_airport airport on airport.airport_code=m.airport_code and airport.valid=1 "), sql);
        assertTrue(sql.contains(" join t_mbr_ext e on e.mbr_members_code=m.mbr_members_code  and e.valid = 1"), sql);
        // NEQ with 'PEK,SHA' is expected to give one != test per comma-separated value. Each test
        // also accepts null, and the tests are joined by and.
        assertTrue(sql.contains(" where m.valid = 1 and ( (( (airport.airport_name!='PEK' or airport.airport_name is null ) and "
                + "(airport.airport_name!='SHA' or airport.airport_name is null ) ) or ( e.score>100 ))"), sql);
        assertTrue(sql.contains(" and (m.open_card_time between '2024-01-01 00:00:00' and '2024-02-01 00:00:00'"
                + " and (instr(array_join(m.tags, '$'),'vip')>0  or instr(array_join(m.tags, '$'),'new')>0 )"), sql);
        // "before 10 day" is expected to give [day(-10), day(0)), that is, from ten days ago up to
        // today's midnight. "after 10 day" gives [day(1), day(11)), starting tomorrow.
        assertTrue(sql.contains(" and m.open_card_time >= '" + day(-10) + "' and m.open_card_time < '" + day(0) + "'"
                + " and m.open_card_time >= '" + day(1) + "' and m.open_card_time < '" + day(11) + "'"), sql);
        assertTrue(sql.endsWith("') )  Order by m.id asc"), sql);

        // The hour bans depend on the current clock, so a regex captures their four datetimes.
        // Note the different operators: before uses >= and <, while after uses > and <=.
        Matcher hours = Pattern.compile("m.open_card_time >= '([^']+)' and m.open_card_time < '([^']+)' and "
                + "m.open_card_time > '([^']+)' and m.open_card_time <= '([^']+)'").matcher(sql);
        assertTrue(hours.find(), sql);
        LocalDateTime now = LocalDateTime.now();
        // The hour offset from now expected for each captured group in turn. The pair from "before
        // 3 hour" is -3 and 0, and the pair from "after 3 hour" is 0 and 3.
        long[] hoursFromNow = {-3, 0, 0, 3};
        for (int i = 0; i < 4; i++) {
            LocalDateTime at = LocalDateTime.parse(hours.group(i + 1), FORMAT);
            // Allows 5 seconds of difference, covering the time between building the SQL and
            // reading the clock here, plus whole-second formatting.
            assertTrue(Duration.between(now.plusHours(hoursFromNow[i]), at).abs().getSeconds() < 5, hours.group(i + 1));
        }
    }

    @Test
    void makeupSqlRefusesInjectionUnknownOperatorAndNonNumberDecimal() {
        // Three inputs are expected to throw: a value containing a quote character (traced in
        // condition), the unknown operator XX, and a DECIMAL list in which "abc" is not a number.
        assertThrows(RuntimeException.class, () -> TemplateUtil.makeupSql(condition(1,
                group(1, sub("t_mbr_members", "m", "name", "STRING", "EQ", ",'value':'x\\' or 1=1 --'")))));
        assertThrows(RuntimeException.class, () -> TemplateUtil.makeupSql(condition(1,
                group(1, sub("t_mbr_members", "m", "name", "STRING", "XX", ",'value':'tom'")))));
        assertThrows(RuntimeException.class, () -> TemplateUtil.makeupSql(condition(1,
                group(1, sub("t_mbr_members", "m", "count_integral", "DECIMAL", "EQ", ",'value':'1,abc'")))));
    }

    @Test
    void makeupSqlFiltersOneMemberAndQuotesStringRangeAndLabels() {
        GroupConditionVo vo = condition(2,
                group(1, sub("t_mbr_members", "m", "card_no", "STRING", "IN", ",'value':'A1,A2'")),
                group(1, sub("t_mbr_members", "m", "mbr_label_def_code_list", "STRING", "NEQ", ",'value':'L1'")));
        // With a member code set, the expected SQL checks that code first and then ands it with
        // the condition groups.
        vo.setMbrMembersCode("M001");
        String sql = TemplateUtil.makeupSql(vo);
        // IN turns 'A1,A2' into a quoted list, and NEQ on the label list becomes FIND_IN_SET(...)
        // = 0. The outer isAnd 2 is expected to join the two groups with or.
        assertTrue(sql.contains("where m.valid = 1 and (  m.mbr_members_code = 'M001' and ( (m.card_no in ('A1','A2'))"
                + " or (( ( FIND_IN_SET('L1', m.mbr_label_def_code_list) = 0 ) )) )  )  Order by"), sql);
    }

    @Test
    void makeupSqlWithoutConditionGroupsKeepsAValidWhere() {
        // No groups at all: the expected 1=1 keeps the and ( ... ) wrapper valid SQL.
        GroupConditionVo vo = condition(1);
        vo.setMbrMembersCode("M001");
        String sql = TemplateUtil.makeupSql(vo);
        assertTrue(sql.endsWith(" where m.valid = 1 and (  m.mbr_members_code = 'M001' and ( 1=1 )  )  Order by m.id asc"), sql);
        // With null conditions and no member code, only the valid flag and 1=1 remain.
        vo.setConditions(null);
        vo.setMbrMembersCode(null);
        sql = TemplateUtil.makeupSql(vo);
        assertTrue(sql.endsWith(" from  t_mbr_members m  where m.valid = 1 and ( 1=1 )  Order by m.id asc"), sql);
    }

    @Test
    void birthdaySqlFiltersWindowOpenCardTimeAndLevels() {
        // The birthday bounds are month-day strings, and the SQL is expected to compare them as
        // text, 02-01 to 02-29.
        String sql = TemplateUtil.getBirthdaySql(SqlGetBirthdaySqlParam.builder()
                .birthdayMDStart("02-01").birthdayMDEnd("02-29")
                .openCardTimeStart("2024-01-01 00:00:00")
                .mbrLevelDefCodeList(Arrays.asList("GOLD", "O'NEIL")).build());
        // January 1 of the current year at 00:00:00, formatted by DateUtils in the way the SQL is
        // expected to print it.
        String startOfYear = DateUtils.formatLocalDateTime(LocalDate.now().withDayOfYear(1).atStartOfDay());
        // O'NEIL has to appear as 'O''NEIL', with its single quote doubled inside the SQL literal.
        assertTrue(sql.contains("AND r.create_date >= '" + startOfYear + "'  WHERE r.mbr_members_code IS NULL"
                + " and m.birthday_md >= '02-01' and m.birthday_md <= '02-29' and m.open_card_time >= '2024-01-01 00:00:00'"
                + " and m.mbr_level_def_code in ('GOLD','O''NEIL')"), sql);
        // Only openCardTimeStart was set, so no upper bound on open_card_time may appear.
        assertEquals(-1, sql.indexOf("m.open_card_time <="), sql);
    }
}
