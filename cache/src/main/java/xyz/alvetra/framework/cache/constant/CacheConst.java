/*
 * Marker interface that inherits RedisConst's key prefix and adds nothing.
 */
package xyz.alvetra.framework.cache.constant;

public interface CacheConst extends RedisConst{

}
