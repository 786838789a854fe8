package com.quatatec.utils.cache.guava;

/**
 * Implementations are looked up by the prefix before the first colon of a cache key, and receive
 * only the segment after it.
 */
public interface GuavaBizService<T> {

    /**
     * 删除缓存触发的方法，处理一下后续逻辑
     * @param key
     */
    void removal(String key);

    /**
     * 空缓存加载时的一些逻辑,把缓存转换成对方法返回的对象
     * @param key
     * @return
     */
    T load(String key);

}
