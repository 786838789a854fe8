/*
 * Resolves a name to the GuavaBizService bean of that name when it is looked up, so adding a
 * service bean needs no registration here.
 */
package com.quatatec.utils.cache.guava;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 按缓存 key 的前缀找到同名的 GuavaBizService bean
 */
@Component
public class GuavaContext<T> {

    @Autowired
    private ApplicationContext applicationContext;

    /**
     * Spring throws its lookup exception when no bean has that name or the bean is not a
     * GuavaBizService; the unchecked cast only narrows the raw type to T.
     */
    @SuppressWarnings("unchecked")
    public GuavaBizService<T> getType(String type) {
        return applicationContext.getBean(type, GuavaBizService.class);
    }
}
