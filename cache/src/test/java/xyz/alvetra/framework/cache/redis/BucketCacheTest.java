/*
 * Runs a bucket cache through every read and write path of the base class, plus time-to-live
 * expiry and the per-param codec, on database 0. The anonymous subclass adds nothing, so only the
 * bucket class's own behaviour is under test.
 */
package xyz.alvetra.framework.cache.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.StringCodec;

import xyz.alvetra.framework.cache.TestCache;
import xyz.alvetra.framework.cache.redis.param.BucketCacheParam;

class BucketCacheTest {

    static final RedissonClient redisson = TestCache.redisson(0);

    static final AbstractBucketRedisCache<BucketCacheParam, String> cache = new AbstractBucketRedisCache<>(redisson) {
    };

    @AfterAll
    static void close() {
        redisson.shutdown();
    }

    @Test
    void setAndGetEveryWay() throws Exception {
        BucketCacheParam param = new BucketCacheParam(TestCache.BUCKET, 1L);
        cache.set(param, "one");
        assertEquals("one", cache.get(param));
        cache.setSync(param, "two");
        assertEquals("two", cache.getAsync(param).get());
        // Once setSync returns, the lock named from the lock prefix and TEST:BUCKET:1 must already
        // be released.
        assertFalse(redisson.getLock("SYS:LOCK:CACHE:SET:TEST:BUCKET:1").isLocked());
        cache.setAsync(param, "three");
        // setAsync returns no handle, so the loop polls up to 50 times at 100 ms intervals, about
        // five seconds, before the final assertion.
        for (int i = 0; i < 50 && !"three".equals(cache.get(param)); i++) {
            Thread.sleep(100);
        }
        assertEquals("three", cache.get(param));
        assertTrue(cache.isExists(param));
        assertTrue(cache.delete(param));
        assertFalse(cache.isExists(param));
        cache.set(param, "four");
        // remove is expected to clear the value, so the next get returns null.
        cache.remove(param);
        assertNull(cache.get(param));
    }

    @Test
    void timeToLiveExpiresTheValue() throws InterruptedException {
        BucketCacheParam param = new BucketCacheParam(TestCache.SHORT, 2L);
        cache.set(param, "soon gone");
        assertEquals("soon gone", cache.get(param));
        // SHORT lives 300 ms, so an 800 ms wait leaves a wide margin for expiry.
        Thread.sleep(800);
        assertNull(cache.get(param));
    }

    @Test
    void codecOfTheParamIsUsed() {
        BucketCacheParam param = new BucketCacheParam(TestCache.BUCKET, 3L);
        param.setCodec(StringCodec.INSTANCE);
        cache.set(param, "plain");
        // Reading the raw bucket with StringCodec shows the value was stored with the param's
        // codec rather than the client default.
        assertEquals("plain", redisson.getBucket("TEST:BUCKET:3", StringCodec.INSTANCE).get());
        assertEquals("plain", cache.get(param));
    }
}
