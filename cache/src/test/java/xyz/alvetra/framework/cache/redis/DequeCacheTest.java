/*
 * Checks a deque cache on TEST:DEQUE:1. set replaces any existing contents, offers and polls work
 * at both ends, and clear or delete remove the contents.
 */
package xyz.alvetra.framework.cache.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.redisson.api.RedissonClient;

import xyz.alvetra.framework.cache.TestCache;
import xyz.alvetra.framework.cache.redis.param.QueueCacheParam;

class DequeCacheTest {

    static final RedissonClient redisson = TestCache.redisson(0);

    static final AbstractDequeCache<QueueCacheParam<String>, String> cache = new AbstractDequeCache<>(redisson) {
    };

    @AfterAll
    static void close() {
        redisson.shutdown();
    }

    @Test
    void dequeOperations() {
        // A stale element is seeded first, so the next get proves that set replaced the deque
        // rather than appending to it.
        redisson.getDeque("TEST:DEQUE:1").add("old");
        cache.set(new QueueCacheParam<>(TestCache.DEQUE, 1L), List.of("a", "b"));
        assertEquals(List.of("a", "b"), cache.get(new QueueCacheParam<>(TestCache.DEQUE, 1L)));
        // Offered values travel in the param's third argument, while get, peek and poll take a
        // param without one.
        assertTrue(cache.offerFirst(new QueueCacheParam<>(TestCache.DEQUE, 1L, "first")));
        assertTrue(cache.offerLast(new QueueCacheParam<>(TestCache.DEQUE, 1L, "last")));
        QueueCacheParam<String> param = new QueueCacheParam<>(TestCache.DEQUE, 1L);
        assertEquals("first", cache.peekFirst(param));
        assertEquals("last", cache.peekLast(param));
        assertEquals("first", cache.pollFirst(param));
        assertEquals("last", cache.pollLast(param));
        assertEquals(List.of("a", "b"), cache.get(param));
        cache.clear(param);
        // A cleared deque reads back as null, not as an empty list.
        assertNull(cache.get(param));
        cache.set(param, List.of("c"));
        assertTrue(cache.delete(param));
        assertFalse(cache.isExists(param));
    }
}
