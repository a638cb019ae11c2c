/*
 * Tests a ranking cache on TEST:RANK:1. Its param subclass carries either a member and score, an
 * index range, or a score range. Its cache subclass rebuilds the whole set from a fixed map of
 * four members scored 1 to 4. The test reads by index range and by score range in both directions,
 * checks the total count recorded on the param, then reads and updates a single score.
 */
package xyz.alvetra.framework.cache.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.redisson.api.RedissonClient;

import xyz.alvetra.framework.cache.TestCache;
import xyz.alvetra.framework.cache.redis.param.ScoredSortedSetCacheParam;

class ScoredSortedSetCacheTest {

    static final RedissonClient redisson = TestCache.redisson(0);

    static class RankParam extends ScoredSortedSetCacheParam {
        String member;
        Double score;

        RankParam(String member, Double score) {
            super(TestCache.RANK, 1L);
            this.member = member;
            this.score = score;
        }

        RankParam(int startIndex, int endIndex, boolean reversed) {
            super(TestCache.RANK, 1L, startIndex, endIndex, reversed);
        }

        RankParam(double start, boolean startInclusive, double end, boolean reversed) {
            // The end bound of these score ranges is always inclusive; only the start bound
            // varies.
            super(TestCache.RANK, 1L, start, startInclusive, end, true, reversed);
        }
    }

    static class RankCache extends AbstractScoredSortedSetCache<RankParam, String> {
        RankCache() {
            super(redisson);
        }

        @Override
        protected void setToCache(RankParam cacheParam, List<String> value) {
            // set ignores the given list and reloads every member from getAllScoresFromCacheParam.
            refreshAll(cacheParam);
        }

        @Override
        protected String getObjectFromCacheParam(RankParam cacheParam) {
            return cacheParam.member;
        }

        @Override
        protected Double getScoreFromCacheParam(RankParam cacheParam) {
            return cacheParam.score;
        }

        @Override
        protected Map<String, Double> getAllScoresFromCacheParam(RankParam cacheParam) {
            return Map.of("a", 1d, "b", 2d, "c", 3d, "d", 4d);
        }
    }

    static final RankCache cache = new RankCache();

    @AfterAll
    static void close() {
        redisson.shutdown();
    }

    @Test
    void rangesScoresAndUpdates() {
        cache.refreshAll(new RankParam(null, null));
        RankParam byIndex = new RankParam(0, 1, false);
        assertEquals(List.of("a", "b"), cache.get(byIndex));
        // The total count is expected on the param after get, so get writes it back into the param
        // it was given.
        assertEquals(4, byIndex.getTotalCount());
        assertEquals(List.of("d", "c"), cache.get(new RankParam(0, 1, true)));
        // Scores 2 to 3 inclusive give b and c; reversed gives c then b; making the start at 2
        // exclusive drops b.
        assertEquals(List.of("b", "c"), cache.get(new RankParam(2, true, 3, false)));
        assertEquals(List.of("c", "b"), cache.get(new RankParam(2, true, 3, true)));
        assertEquals(List.of("c"), cache.get(new RankParam(2, false, 3, false)));
        assertEquals(4, cache.size(byIndex));
        assertEquals(3d, cache.getScored(new RankParam("c", null)));
        assertTrue(cache.updateScored(new RankParam("c", 10d)));
        assertEquals(10d, cache.getScored(new RankParam("c", null)));
        // After c is raised to 10, the first index in reversed order is c.
        assertEquals(List.of("c"), cache.get(new RankParam(0, 0, true)));
        assertTrue(cache.delete(byIndex));
    }
}
