/*
 * Export jobs, each binding a fixed business code string, a template query id and a description;
 * callers read these through getters, since no lookup by code is offered.
 */
package com.quatatec.utils.enumutils;

import io.swagger.annotations.ApiModelProperty;

public enum ExportTypeEnum {
    /**
     * 调查问卷列表
     */
    CONTENT_QUESTIONNAIRE_LIST("b19a843be8f840b8a34659471ee61ec4","exportQuestionnaireList","调查问卷列表"),
    /**
     * 调查问卷提交列表
     */
    CONTENT_QUESTIONNAIRE_COMMIT_LIST("de55da90c2a041f48c0c96e4e3ece1a6","exportQuestionnaireCommitList","调查问卷提交列表"),

    /**
     * 渠道任务列表
     */
    CONTENT_CHANNEL_TASK_LIST("7bf0c1d98dde4004a65fbcf722d9e653","exportChannelTaskList","渠道任务列表"),

    /**
     * 渠道任务明细统计列表
     */
    CONTENT_CHANNEL_TASK_DETAIL_STATISTICS("bd25d2cdbc57437ab97688ca935180be","exportChannelTaskDetailStatisticsList","渠道任务明细统计列表"),

    /**
     * 渠道任务明细会员统计列表
     */
    CONTENT_CHANNEL_TASK_DETAIL_MEMBERS_STATISTICS("2ad4eb54aa324a2a8dc29a642a2dd120","exportChannelTaskDetailMembersStatisticsList","渠道任务明细会员统计列表");


    /**
     * The Swagger annotations only describe these fields for generated API docs and do not change
     * the enum's values.
     */
    @ApiModelProperty("业务code")
    private String businessCode;

    @ApiModelProperty("模版查询ID")
    private String queryId;

    @ApiModelProperty("描述")
    private String desc;


     ExportTypeEnum(final String businessCode, final String queryId, final String desc) {
        this.businessCode = businessCode;
        this.queryId = queryId;
        this.desc = desc;
    }

    public String getBusinessCode() {
        return businessCode;
    }


    /**
     * Each query id is a readable name such as exportQuestionnaireList, unlike the 32-character
     * business code.
     */
    public String getQueryId() {
        return queryId;
    }




    public String getDesc() {
        return desc;
    }

}
