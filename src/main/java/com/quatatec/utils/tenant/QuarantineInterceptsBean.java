package com.quatatec.utils.tenant;

import java.util.Date;

import lombok.Data;

/**
 * 被拦截的查询语句，发往 MQ 留痕
 */
@Data
public class QuarantineInterceptsBean {

    /**
     * Lombok generates the accessors, equals and hashCode from all fields.
     */
    private String applicationName;

    private String clazz;

    private String method;

    /**
     * 拼接前的 sql
     */
    private String joinBefore;

    /**
     * 拼接后的 sql，未拼接时为空
     */
    private String joinAfter;

    /**
     * 1 被注解排除，2 未排除
     */
    private Integer excluded;

    /**
     * 1 有公司身份，2 无
     */
    private Integer userIdentity;

    private Date createDate;

    private Date updateDate;
}
