/*
 * Cache parameter for a single bucket value, made from a cache key definition and a numeric key
 * argument that go unchanged to CacheParam.
 */
package xyz.alvetra.framework.cache.redis.param;

import xyz.alvetra.framework.cache.CacheParam;
import xyz.alvetra.framework.cache.constant.ICacheEnum;

public class BucketCacheParam extends CacheParam {

    private static final long serialVersionUID = -5779667177802697067L;

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     */
    public BucketCacheParam(ICacheEnum cacheEnum, Long key) {
        super(cacheEnum, key);
    }
}
