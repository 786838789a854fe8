/*
 * Root of the condition tree: an isAnd flag over sub-groups of value conditions, plus a member
 * code.
 */
package com.quatatec.utils.sql;

import java.util.List;

import lombok.Data;

@Data
public class GroupConditionVo {

    private Integer isAnd;
    /**
     * 对应于数组
     */
    private List<GroupConditionSubVo> conditions;

    private String mbrMembersCode;

}
