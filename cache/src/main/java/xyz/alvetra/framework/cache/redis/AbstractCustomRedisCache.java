/*
 * Gives Redis structures that live under one key a shared delete and existence check. Both go
 * through the key-level API on getCacheKey. delete reports true only when Redis removed the key,
 * and isExists reports whether the key is present.
 */
package xyz.alvetra.framework.cache.redis;

import org.redisson.api.RedissonClient;

import xyz.alvetra.framework.cache.CacheParam;

/**
 * Redis自定义结构（map、队列、有序set）缓存基类
 * @param <K> 缓存参数
 * @param <V> 缓存值
 */
public abstract class AbstractCustomRedisCache<K extends CacheParam, V> extends AbstractRedisCache<K, V> {

    public AbstractCustomRedisCache(RedissonClient redissonClient) {
        super(redissonClient);
    }

    @Override
    public boolean delete(K cacheParam) {
        return redissonClient.getKeys().delete(getCacheKey(cacheParam)) > 0;
    }

    @Override
    public boolean isExists(K cacheParam) {
        return redissonClient.getKeys().countExists(getCacheKey(cacheParam)) > 0;
    }
}
