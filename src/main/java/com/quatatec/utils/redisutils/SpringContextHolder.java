/*
 * Stores the context in a static field when Spring creates this component. Static getBean calls
 * then work from code that Spring does not manage.
 */
package com.quatatec.utils.redisutils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 持有 Spring 上下文，供非 Spring 创建的对象（如 MyBatis 插件）按名称取 bean
 */
@Component
public class SpringContextHolder implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    /**
     * Before that callback runs, the field is null and this throws NullPointerException. An
     * unknown name throws Spring's NoSuchBeanDefinitionException.
     */
    public static Object getBean(String name) {
        return applicationContext.getBean(name);
    }
}
