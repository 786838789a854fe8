/*
 * A base type whose @Value fields are filled only when Spring builds an instance of it or of a
 * subclass. The empty defaults keep startup from failing when rocketmq properties are absent.
 */
package com.quatatec.utils.rocketutils;

import com.aliyun.openservices.ons.api.PropertyKeyConst;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;

/**
 * rocketmq.* 配置，未配置时为空，不创建生产者
 */
public class RocketMQBean {

    /**
     * 名称服务地址在 Properties 中的 key
     */
    protected static final String ONSAddr = PropertyKeyConst.NAMESRV_ADDR;

    @Value("${rocketmq.producerId:}")
    protected String producerId;

    @Value("${rocketmq.accessKey:}")
    protected String accessKey;

    @Value("${rocketmq.secretKey:}")
    protected String secretKey;

    @Value("${rocketmq.namesrvAddr:}")
    protected String namesrvAddr;

    /**
     * 缺少必需配置时返回 true
     */
    protected boolean validation() {
        // Whitespace-only values count as missing; producerId is not checked here.
        return StringUtils.isAnyBlank(accessKey, secretKey, namesrvAddr);
    }
}
