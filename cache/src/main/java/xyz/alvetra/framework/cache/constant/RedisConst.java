/*
 * Root Redis key prefix; CacheConst and RedisLockConst inherit it, and the lock prefixes extend
 * it.
 */
package xyz.alvetra.framework.cache.constant;

public interface RedisConst {

    // ------------------------------------- 全局 --------------------------------------//
    /**
     * 系统配置使用的key前缀。
     */
    final String SYSTEM_REDIS_PRE_KEY = "SYS:";

}
