/*
 * Holds what a cache needs to address one entry: the key definition enum, an optional numeric key,
 * an optional codec and a strategy. Time-to-live and its unit are not stored. They are read
 * through from the enum, and both are null when no enum is set.
 */
package xyz.alvetra.framework.cache;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.redisson.client.codec.Codec;

import xyz.alvetra.framework.cache.constant.ICacheEnum;

/**
 * 缓存参数基类
 */
public class CacheParam implements Serializable {

    private static final long serialVersionUID = -1870155403781431232L;

    /**
     * 缓存处理策略
     */
    public enum STRATEGY {
        FORCED, STUBBORN
    }

    /**
     * 缓存键定义enum
     */
    private ICacheEnum cacheEnum;

    /**
     * 缓存键参数
     */
    private Long key;

    /**
     * 编解码器
     */
    private Codec codec;

    /**
     * 缓存处理策略
     */
    private STRATEGY strategy;

    /**
     * 构造函数
     */
    public CacheParam() {
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     */
    public CacheParam(ICacheEnum cacheEnum, Long key) {
        // The two-argument form leaves the codec null and uses FORCED as the strategy.
        this(cacheEnum, key, null, STRATEGY.FORCED);
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     * @param codec     编解码器
     * @param strategy  缓存处理策略
     */
    public CacheParam(ICacheEnum cacheEnum, Long key, Codec codec, STRATEGY strategy) {
        this.cacheEnum = cacheEnum;
        this.key = key;
        this.codec = codec;
        this.strategy = strategy;
    }

    public Long getTimeToLive() {
        return null == cacheEnum ? null : cacheEnum.getTimeToLive();
    }

    public TimeUnit getTimeUnit() {
        return null == cacheEnum ? null : cacheEnum.getTimeUnit();
    }

    public ICacheEnum getCacheEnum() {
        return cacheEnum;
    }

    public Long getKey() {
        return key;
    }

    public Codec getCodec() {
        return codec;
    }

    /**
     * This is the only mutator, so a codec can be attached after construction, as the bucket test
     * does.
     */
    public void setCodec(Codec codec) {
        this.codec = codec;
    }
}
