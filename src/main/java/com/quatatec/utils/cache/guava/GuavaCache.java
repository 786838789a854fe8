/*
 * Keeps a Spring-managed loading cache whose string keys have the form "prefix:id", and creates it
 * only when cache.guava.maximumSize is configured. On a miss, the loader asks
 * context.getType(prefix) for a handler and calls its load(id). When an entry leaves the cache,
 * the removal listener does the same lookup and calls removal(id). init must build the cache
 * before get is used, which Spring ensures through @PostConstruct.
 */
package com.quatatec.utils.cache.guava;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name="cache.guava.maximumSize")
public class GuavaCache<T> {

    private static final Logger log = LoggerFactory.getLogger(GuavaCache.class);


    @Autowired
    private GuavaContext<T> context;

    /**
     * Assigned once in init and null until then.
     */
    private LoadingCache<String, T> loadingCache;

    // 缓存最大容量
    @Value("${cache.guava.maximumSize}")
    private Integer maximumSize;

    @PostConstruct
    public void init() {

        loadingCache = CacheBuilder.newBuilder()
                //设置并发级别为8，并发级别是指可以同时写缓存的线程数
                .concurrencyLevel(8)
                // expireAfterWrite 设置写缓存后多少秒过期,expireAfterAccess 设置读写缓存后多少秒过期
                .expireAfterWrite(5, TimeUnit.MINUTES)
                //设置缓存容器的初始容量为0
                .initialCapacity(0)
                //设置缓存最大容量为maximumSize，超过maximumSize之后就会按照LRU最近虽少使用算法来移除缓存项
                .maximumSize(maximumSize)
                //设置要统计缓存的命中率
                .recordStats()
                //设置缓存的移除通知
                .removalListener(new RemovalListener<String, Object>() {
                    @Override
                    public void onRemoval(RemovalNotification<String, Object> notification) {
                        // The key is split on ":". Part 0 picks the handler and part 1 is passed
                        // on, so "order:42" calls getType("order").removal("42"). Any text after a
                        // second colon is dropped.
                        context.getType((notification.getKey().split(":")[0]))
                                .removal(notification.getKey().split(":")[1]);
                    }
                }).build(
                        //build方法中可以指定CacheLoader，在缓存不存在或已过期的时候调用 key, 可以改成不定经常更新的数据集名
                        new CacheLoader<String, T>() {
                            // Uses the same "prefix:id" split as the removal listener, so a key
                            // with no colon cannot be loaded.
                            @Override
                            public T load(String key) throws Exception {
                                //默认的数据加载实现，当调用get取值的时候，如果key没有对应的值，就调用这个方法进行加载数据
                                return context.getType((key.split(":")[0]))
                                        .load(key.split(":")[1]);
                            }
                        }
                );
    }

    /**
     * Returns the cached or freshly loaded value. A checked exception from the loader is logged
     * and returned as null.
     */
    public T get(String key) {
        try {
            return loadingCache.get(key);
        } catch (ExecutionException e) {
            log.error("loadingCache:", e);
        }
        return null;
    }

}
