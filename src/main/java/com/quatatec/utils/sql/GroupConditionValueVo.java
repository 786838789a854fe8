/*
 * A single condition on a table field: its names, data type and match settings, plus value slots
 * (plain, enum, BigDecimal pair, datetime list, date map), with Lombok accessors.
 */
package com.quatatec.utils.sql;

import java.util.List;

import lombok.Data;

@Data
public class GroupConditionValueVo {

    private String tableName;
    private String alias;
    private String fieldName;
    private String chnName;
    private String fieldDataType;
    private TableDictVO.MatchVo match;
    private String value;
    private String enumValue;
    private GroupConditionInVo in;
    private List<String> datetime;
    private GroupConditionDateVo dateMap;
    private String matchAlias;
}
