/*
 * Spring configuration that builds and starts an ONS Producer after construction, using settings
 * inherited from RocketMQBean. It exposes that producer as the bean named producer. When
 * validation() returns true, init returns null and the static field stays unset, so getProducer
 * yields null.
 */
package com.quatatec.utils.rocketutils;

import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.Producer;

import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 生产者配置
 */
@Configuration
public class RocketMQProvider extends RocketMQBean {

    @PostConstruct
    public Producer init() {
        if (validation()) {
            return null;
        }
        Properties properties = new Properties();
        // 您在控制台创建的 Producer ID
        if(StringUtils.isNotBlank(producerId)){
            // ProducerId is added only when it is non-blank; the credentials and address are
            // always set.
            properties.setProperty("ProducerId", producerId);
        }

        // 鉴权用 AccessKey，在阿里云服务器管理控制台创建
        properties.setProperty("AccessKey", accessKey);
        // 鉴权用 SecretKey，在阿里云服务器管理控制台创建
        properties.setProperty("SecretKey", secretKey);
        // 设置 TCP 接入域名
        properties.setProperty(ONSAddr, namesrvAddr);

        // Assigned to the static field that getProducer returns, so the bean is the same started
        // instance.
        producer = ONSFactory.createProducer(properties);
        // 在发送消息前，必须调用 start 方法来启动 Producer，只需调用一次即可
        producer.start();
        return producer;
    }

    private static Producer producer;
    @Bean("producer")
    public Producer getProducer() {
        return producer;
    }
}
