/*
 * Keeps one value per cache key in a Redisson bucket, acting as the read and write hooks of the
 * Redis cache base. Reads and writes open the bucket with the parameter's codec when it supplies
 * one and with the client default otherwise. A write deletes the key first, then stores the value
 * with the parameter's time-to-live when both the amount and the unit are given.
 */
package xyz.alvetra.framework.cache.redis;

import org.redisson.api.RBucket;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.Codec;

import xyz.alvetra.framework.cache.CacheParam;

/**
 * RBucket<V> 桶
 */
public abstract class AbstractBucketRedisCache<K extends CacheParam, V> extends AbstractRedisCache<K, V> {

    public AbstractBucketRedisCache(RedissonClient redissonClient) {
        super(redissonClient);
    }

    @Override
    protected V getFromCache(K cacheParam) {
        String key = getCacheKey(cacheParam);

        RBucket<V> bucket;
        Codec codec;
        // The codec is fetched once and reused; a null codec falls back to the client's default
        // codec.
        if (null != (codec = cacheParam.getCodec())) {
            bucket = redissonClient.getBucket(key, codec);
        } else {
            bucket = redissonClient.getBucket(key);
        }

        return bucket.get();
    }

    @Override
    protected void setToCache(K cacheParam, V value) {
        // A null value writes nothing, so any existing entry under the key stays as it was.
        if (null != value) {
            String key = getCacheKey(cacheParam);

            RBucket<V> bucket;
            if (null != cacheParam.getCodec()) {
                bucket = redissonClient.getBucket(key, cacheParam.getCodec());
            } else {
                bucket = redissonClient.getBucket(key);
            }

            // 先删除旧值，再写入新值
            bucket.delete();

            // 设置bucket缓存时间
            if (null != cacheParam.getTimeToLive() && null != cacheParam.getTimeUnit()) {
                bucket.set(value, cacheParam.getTimeToLive(), cacheParam.getTimeUnit());
            } else {
                bucket.set(value);
            }
        }
    }

    @Override
    public boolean delete(K cacheParam) {
        RBucket<V> bucket = redissonClient.getBucket(getCacheKey(cacheParam));

        // 桶中无值
        return  null == bucket || bucket.delete();
    }

    @Override
    public boolean isExists(K cacheParam) {
        RBucket<V> bucket = redissonClient.getBucket(getCacheKey(cacheParam));

        return null != bucket && bucket.isExists();
    }
}
