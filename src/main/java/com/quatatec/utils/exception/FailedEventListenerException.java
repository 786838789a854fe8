/*
 * Spring component that listens for ApplicationFailedEvent and writes one fixed error message at
 * error level; nothing from the event, such as its exception or context, is read.
 */
package com.quatatec.utils.exception;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationFailedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

/**
 * 应用启动失败时记录日志
 */
@Component
public class FailedEventListenerException implements ApplicationListener<ApplicationFailedEvent> {

    private static final Logger logger = LoggerFactory.getLogger(FailedEventListenerException.class);

    @Override
    public void onApplicationEvent(ApplicationFailedEvent applicationFailedEvent) {
        logger.error("系统启动失败......");
    }
}
