/*
 * Binds spring.kafka.producer properties through Spring Boot relaxed binding, which ignores
 * dashes. So bootstrap-servers fills bootstrapservers and buffer-memory fills buffermemory; unset
 * properties stay null.
 */
package com.quatatec.utils.kafkautils;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * spring.kafka.producer.* 配置，如 bootstrap-servers、client-id、batch-size
 */
@Data
@Component
@ConfigurationProperties(prefix = "spring.kafka.producer")
public class ProducerConfig {

    private String bootstrapservers;

    private String clientid;

    private Integer batchsize;

    private Integer retries;

    private Long buffermemory;

    private String keyserializer;

    private String valueserializer;

    private String acks;
}
