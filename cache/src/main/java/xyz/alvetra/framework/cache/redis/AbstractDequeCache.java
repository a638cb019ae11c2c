/*
 * Mirrors a list of values as a Redis double-ended queue per cache key, and also exposes the
 * queue's head and tail operations directly. Every operation opens the queue through
 * getCacheDeque, which uses the parameter's codec when one is set. The cache write replaces the
 * whole queue and then applies the parameter's expiry. The single-element methods act on the live
 * queue and set no expiry themselves; the offer methods insert the element carried by the
 * parameter.
 */
package xyz.alvetra.framework.cache.redis;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.redisson.api.RDeque;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.Codec;

import xyz.alvetra.framework.cache.redis.param.QueueCacheParam;

/**
 * 队列 -- 双向对列
 */
public abstract class AbstractDequeCache<K extends QueueCacheParam<V>, V> extends AbstractCustomRedisCache<K, List<V>> {

    public AbstractDequeCache(RedissonClient redissonClient) {
        super(redissonClient);
    }

    @Override
    protected List<V> getFromCache(K cacheParam) {

        RDeque<V> cache;

        // 队列若为空, 作为没有缓存处理
        if ((cache = getCacheDeque(cacheParam)).isEmpty()) {
            return null;
        }

        return cache.readAll();
    }

    @Override
    protected void setToCache(K cacheParam, List<V> value) {
        RDeque<V> cache = getCacheDeque(cacheParam);

        // Clearing first makes the write a full replacement; with a null or empty list the key
        // ends up empty, which the next read treats as absent.
        cache.clear();

        if (CollectionUtils.isNotEmpty(value)) {
            cache.addAll(value);
        }

        // 设置缓存时间
        if (null != cacheParam.getTimeToLive() && null != cacheParam.getTimeUnit()) {
            cache.expire(cacheParam.getTimeToLive(), cacheParam.getTimeUnit());
        }
    }

    /**
     * 头插入元素
     */
    public boolean offerFirst(K param) {
        return getCacheDeque(param).offerFirst(param.getElement());
    }

    /**
     * 尾插入元素
     */
    public boolean offerLast(K param) {
        return getCacheDeque(param).offerLast(param.getElement());
    }

    /**
     * 头删除
     */
    public V pollFirst(K param) {
        return getCacheDeque(param).pollFirst();
    }

    /**
     * 尾删除
     */
    public V pollLast(K param) {
        return getCacheDeque(param).pollLast();
    }

    /**
     * 头取值
     */
    public V peekFirst(K param) {
        return getCacheDeque(param).peekFirst();
    }

    /**
     * 尾取值
     */
    public V peekLast(K param) {
        return getCacheDeque(param).peekLast();
    }

    /**
     * 清空列表
     */
    public void clear(K param) {
        getCacheDeque(param).clear();
    }

    /**
     * 删除列表
     */
    @Override
    public boolean delete(K param) {
        return getCacheDeque(param).delete();
    }

    protected RDeque<V> getCacheDeque(K cacheParam) {
        Codec codec;
        if (null != (codec = cacheParam.getCodec())) {
            return redissonClient.getDeque(getCacheKey(cacheParam), codec);
        }

        return redissonClient.getDeque(getCacheKey(cacheParam));
    }
}
