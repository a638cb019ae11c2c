/*
 * Builds lock key prefixes by chaining onto SYSTEM_REDIS_PRE_KEY, so each level nests the one
 * before: the get-lock prefix resolves to "SYS:LOCK:CACHE:GET:" and the set-lock prefix to
 * "SYS:LOCK:CACHE:SET:".
 */
package xyz.alvetra.framework.cache.constant;

public interface RedisLockConst extends RedisConst{

    // ------------------------------------- 单机加锁 --------------------------------------//
    /**
     * 加锁使用的key。
     */
   String LOCK_PREFIX_KEY = SYSTEM_REDIS_PRE_KEY + "LOCK:";

    /**
     * 分布式加锁使用的key。
     */
   String LOCK_CACHE_PREFIX_KEY = LOCK_PREFIX_KEY + "CACHE:";

    /**
     * 拿缓存加锁使用的key。
     */
   String LOCK_CACHE_GET_PREFIX_KEY = LOCK_CACHE_PREFIX_KEY + "GET:";

    /**
     * 写缓存加锁使用的key。
     */
   String LOCK_CACHE_SET_PREFIX_KEY = LOCK_CACHE_PREFIX_KEY + "SET:";

}
