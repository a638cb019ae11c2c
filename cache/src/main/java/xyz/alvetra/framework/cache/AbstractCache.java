/*
 * Base for caches keyed by a CacheParam. Subclasses supply the raw read and write. This class adds
 * three things: a result-type check after every read, a Redis lock around synchronous writes, and
 * async wrappers that run get and set on CompletableFuture's default pool.
 */
package xyz.alvetra.framework.cache;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;

import xyz.alvetra.framework.cache.constant.RedisLockConst;

/**
 * 缓存基类
 * @param <K> 缓存参数
 * @param <V> 缓存值
 */
public abstract class AbstractCache<K extends CacheParam, V> implements ICache<K, V> {

    /**
     * Redis客户端
     */
    protected RedissonClient redissonClient;

    public AbstractCache(RedissonClient redissonClient) {
        this.redissonClient = redissonClient;
    }

    /**
     * 从缓存读取
     */
    protected abstract V getFromCache(K cacheParam);

    /**
     * 写入缓存
     */
    protected abstract void setToCache(K cacheParam, V value);

    /**
     * 检查缓存值类型
     */
    protected void checkResultType(K cacheParam, V value) {

    }

    /**
     * 缓存键：code[:key]
     */
    protected String getCacheKey(K cacheParam) {
        // The key is the enum code, with the numeric key appended after a colon when one is
        // present. Code TEST:BUCKET with key 1 gives TEST:BUCKET:1, and a null key gives
        // TEST:BUCKET.
        String code = cacheParam.getCacheEnum().getCode();
        return null == cacheParam.getKey() ? code : code + ":" + cacheParam.getKey();
    }

    @Override
    public V get(K key) {
        V value = getFromCache(key);
        checkResultType(key, value);
        return value;
    }

    @Override
    public void set(K key, V value) {
        setToCache(key, value);
    }

    @Override
    public void setSync(K key, V value) {
        // The lock name is built from the cache key, so setSync calls on the same key are
        // serialized and calls on different keys do not block each other. The unlock in finally
        // releases the lock even when the write throws.
        RLock lock = redissonClient.getLock(RedisLockConst.LOCK_CACHE_SET_PREFIX_KEY + getCacheKey(key));
        lock.lock();
        try {
            setToCache(key, value);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Future<V> getAsync(K key) {
        return CompletableFuture.supplyAsync(() -> get(key));
    }

    @Override
    public void setAsync(K key, V value) {
        // The future is dropped, so callers have no handle to wait on.
        CompletableFuture.runAsync(() -> set(key, value));
    }
}
