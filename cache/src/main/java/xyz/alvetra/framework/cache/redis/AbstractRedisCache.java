/*
 * Base for the Redis-backed caches: it passes the Redisson client to the general cache base and
 * makes remove an alias for each subclass's delete.
 */
package xyz.alvetra.framework.cache.redis;

import org.redisson.api.RedissonClient;

import xyz.alvetra.framework.cache.AbstractCache;
import xyz.alvetra.framework.cache.CacheParam;
import xyz.alvetra.framework.cache.IClient;

/**
 * Redis缓存基类
 * @param <K> 缓存参数
 * @param <V> 缓存值
 */
public abstract class AbstractRedisCache<K extends CacheParam, V>
        extends AbstractCache<K, V>
        implements IClient<K, V> {

    public AbstractRedisCache(RedissonClient redissonClient) {
        super(redissonClient);
    }

    @Override
    public void remove(K key) {
        delete(key);
    }
}
