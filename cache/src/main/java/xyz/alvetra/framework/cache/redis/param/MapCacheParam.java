package xyz.alvetra.framework.cache.redis.param;

import xyz.alvetra.framework.cache.CacheParam;
import xyz.alvetra.framework.cache.constant.ICacheEnum;

public class MapCacheParam<K> extends CacheParam {

    private static final long serialVersionUID = -7153027690587749937L;

    /**
     * Hash项的键
     */
    private K mapKey;

    /**
     * 构造函数
     */
    public MapCacheParam() {
        // Both key and mapKey stay null until set through the setters.
        super();
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     */
    public MapCacheParam(ICacheEnum cacheEnum) {
        // Every convenience constructor ends here with STRATEGY.FORCED; this one leaves both key
        // and mapKey null.
        this(cacheEnum, null, null, STRATEGY.FORCED);
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param mapKey    Hash项的键
     */
    public MapCacheParam(ICacheEnum cacheEnum, K mapKey) {
        this(cacheEnum, null, mapKey, STRATEGY.FORCED);
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     * @param mapKey    Hash项的键
     */
    public MapCacheParam(ICacheEnum cacheEnum, Long key, K mapKey) {
        this(cacheEnum, key, mapKey, STRATEGY.FORCED);
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     * @param mapKey    Hash项的键
     * @param strategy  缓存处理策略
     */
    public MapCacheParam(ICacheEnum cacheEnum, Long key, K mapKey, STRATEGY strategy) {
        // The superclass always gets null as its third argument here, so the hash item key is held
        // only in mapKey.
        super(cacheEnum, key, null, strategy);

        this.mapKey = mapKey;
    }

    public K getMapKey() {
        return mapKey;
    }

    public void setMapKey(K mapKey) {
        this.mapKey = mapKey;
    }
}
