/*
 * Tests a map cache whose subclass derives each entry's field from the value, on TEST:MAP:1 and
 * TEST:MAP:2. It covers replacing and reading the whole map, single and bulk reads using the
 * param's field, puts keyed through getMapKey, delete, and rejection of a value of the wrong type.
 */
package xyz.alvetra.framework.cache.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.redisson.api.RedissonClient;

import xyz.alvetra.framework.cache.TestCache;
import xyz.alvetra.framework.cache.redis.param.MapCacheParam;

class MapCacheTest {

    static final RedissonClient redisson = TestCache.redisson(0);

    static class ScoreCache extends AbstractMapCache<MapCacheParam<String>, String, Integer> {
        ScoreCache() {
            super(redisson);
        }

        @Override
        protected String getMapKey(MapCacheParam<String> param, Integer value) {
            // The value 3 is stored under field k3, which the combined map assertion below relies
            // on.
            return "k" + value;
        }
    }

    static final ScoreCache cache = new ScoreCache();

    @AfterAll
    static void close() {
        redisson.shutdown();
    }

    @Test
    void setGetPutAndDelete() {
        MapCacheParam<String> param = new MapCacheParam<>(TestCache.MAP, 1L, "a");
        // The seeded entry old must be gone after set, which shows set replaces the whole map.
        redisson.getMap("TEST:MAP:1").put("old", 0);
        cache.set(param, Map.of("a", 1, "b", 2));
        assertEquals(Map.of("a", 1, "b", 2), cache.get(param));
        // The third constructor argument, a, selects the field that getOne reads, giving 1.
        assertEquals(1, cache.getOne(param));
        assertEquals(List.of(1, 2), cache.getAll(param).stream().sorted().toList());
        cache.put(param, 3);
        cache.putAll(param, List.of(4, 5));
        assertEquals(Map.of("a", 1, "b", 2, "k3", 3, "k4", 4, "k5", 5), cache.get(param));
        assertTrue(cache.isExists(param));
        assertTrue(cache.delete(param));
        assertFalse(cache.isExists(param));
        assertNull(cache.get(param));
    }

    @Test
    void valueOfWrongTypeIsRefused() {
        MapCacheParam<String> param = new MapCacheParam<>(TestCache.MAP, 2L, "a");
        redisson.getMap("TEST:MAP:2").put("a", "not a number");
        // A String stored where an Integer is expected surfaces as ClassCastException on read.
        assertThrows(ClassCastException.class, () -> cache.get(param));
        cache.remove(param);
        assertFalse(cache.isExists(param));
    }
}
