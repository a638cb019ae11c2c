/*
 * Each constant's code is TEST: followed by its name. Only SHORT expires, after 300 milliseconds;
 * the others return null for both time-to-live and unit.
 */
package xyz.alvetra.framework.cache;

import java.util.concurrent.TimeUnit;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;

import xyz.alvetra.framework.cache.constant.ICacheEnum;

/**
 * Cache keys of the tests, and their Redisson client on the Redis that .ci/run starts.
 */
public enum TestCache implements ICacheEnum {
    BUCKET(null), SHORT(300L), MAP(null), DEQUE(null), RANK(null);

    private final Long timeToLive;

    TestCache(Long timeToLive) {
        this.timeToLive = timeToLive;
    }

    @Override
    public String getCode() {
        return "TEST:" + name();
    }

    @Override
    public Long getTimeToLive() {
        return timeToLive;
    }

    @Override
    public TimeUnit getTimeUnit() {
        return null == timeToLive ? null : TimeUnit.MILLISECONDS;
    }

    /**
     * Each call builds a new single-server client on the given database, which the caller must
     * shut down. The address comes from the redis.address property, then the REDIS_ADDRESS
     * variable, then a local default.
     */
    public static RedissonClient redisson(int database) {
        String address = System.getProperty("redis.address", System.getenv().getOrDefault("REDIS_ADDRESS", "redis://127.0.0.1:6379"));
        Config config = new Config();
        config.useSingleServer().setAddress(address).setDatabase(database);
        return Redisson.create(config);
    }
}
