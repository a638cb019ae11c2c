/*
 * Tests the name-based Redis provider, which picks a Redisson structure by data type and an
 * operation by enum, with codecs looked up by name in the map it was built with. One test reads
 * and writes real data through it. The other checks that a missing type, a missing operation or a
 * blank name each raise CacheException with a fixed message.
 */
package xyz.alvetra.framework.cache.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;

import xyz.alvetra.framework.cache.TestCache;
import xyz.alvetra.framework.cache.api.impl.RedisProviderImpl;
import xyz.alvetra.framework.cache.constant.RedisClientConst.DATA_TYPE;
import xyz.alvetra.framework.cache.constant.RedisClientConst.OPERATE_TYPE;
import xyz.alvetra.framework.cache.exception.CacheException;

/**
 * Runs on database 1, which it flushes, so that no other test's data is touched.
 */
class RedisProviderTest {

    static final RedissonClient redisson = TestCache.redisson(1);

    /**
     * StringCodec is registered under the name string. The bucket read below passes that name
     * because its value was written with StringCodec.
     */
    static final RedisProvider provider = new RedisProviderImpl(redisson, Map.of("string", StringCodec.INSTANCE));

    @AfterAll
    static void close() {
        redisson.shutdown();
    }

    @Test
    void readAndWriteByName() {
        redisson.getBucket("provider:bucket", StringCodec.INSTANCE).set("value");
        redisson.getScoredSortedSet("provider:rank").add(2.5, "a");
        assertEquals("value", provider.read(DATA_TYPE.RBUCKET, OPERATE_TYPE.GET, "string", "provider:bucket", null, null));
        // The method arguments and their parameter types travel as parallel arrays; here a single
        // Object argument names the member whose score is read.
        assertEquals(2.5, provider.read(DATA_TYPE.RSCOREDSORTEDSET, OPERATE_TYPE.GET_SCORE, null, "provider:rank",
                new Object[]{"a"}, new Class<?>[]{Object.class}));
        provider.write(DATA_TYPE.RBUCKET, OPERATE_TYPE.DELETE, null, "provider:bucket", null);
        assertFalse(redisson.getBucket("provider:bucket").isExists());
        redisson.getBucket("provider:gone").set("value");
        // For RKEYS the structure name is null, and the key to delete goes in the last argument
        // instead.
        provider.write(DATA_TYPE.RKEYS, OPERATE_TYPE.DELETE, null, null, "provider:gone");
        assertFalse(redisson.getBucket("provider:gone").isExists());
        // FLUSH_DB empties all of database 1, so the following count must be 0.
        provider.write(DATA_TYPE.RKEYS, OPERATE_TYPE.FLUSH_DB, null, null, null);
        assertEquals(0, redisson.getKeys().count());
    }

    @Test
    void missingTypeOperationOrNameIsRefused() {
        assertEquals("数据类型不能为空", assertThrows(CacheException.class,
                () -> provider.read(null, OPERATE_TYPE.GET, null, "n", null, null)).getMessage());
        assertEquals("操作类型不能为空", assertThrows(CacheException.class,
                () -> provider.write(DATA_TYPE.RBUCKET, null, null, "n", null)).getMessage());
        assertEquals("数据名称不能空", assertThrows(CacheException.class,
                () -> provider.read(DATA_TYPE.RBUCKET, OPERATE_TYPE.GET, null, " ", null, null)).getMessage());
    }
}
