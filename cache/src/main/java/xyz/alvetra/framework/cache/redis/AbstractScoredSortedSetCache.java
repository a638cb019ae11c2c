/*
 * Caches a ranked list of values per cache key in a Redisson scored sorted set, and reads a slice
 * chosen by index or by score range. Each non-empty read first stores the set's size on the
 * parameter as its total count, so callers can page. getScored, updateScored and refreshAll take
 * the object, its score or the full value-to-score map from hooks that return null unless a
 * subclass overrides them. The set is opened with the client's default codec, not the parameter's.
 */
package xyz.alvetra.framework.cache.redis;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.redisson.api.RScoredSortedSet;
import org.redisson.api.RedissonClient;

import xyz.alvetra.framework.cache.redis.param.ScoredSortedSetCacheParam;

/**
 * 有序set
 * 以RScoredSortedSet<V>存储
 */
public abstract class AbstractScoredSortedSetCache<K extends ScoredSortedSetCacheParam, V> extends AbstractCustomRedisCache<K, List<V>> {
    public AbstractScoredSortedSetCache(RedissonClient redissonClient) {
        super(redissonClient);
    }

    @Override
    protected List<V> getFromCache(K cacheParam) {
        RScoredSortedSet<V> rScoredSortedSet = redissonClient.getScoredSortedSet(getCacheKey(cacheParam));

        // An empty set and a missing key both read as null, and in that case the total count is
        // left unchanged.
        if (rScoredSortedSet.isEmpty()) {
            return null;
        }

        cacheParam.setTotalCount(rScoredSortedSet.size());

        Collection<V> range;
        // Any mode other than INDEX falls to the score branch. Index bounds follow Redis rank
        // rules, counting from 0 and from the end when negative; for a set of 5, start 0 and end
        // -1 return all five.
        switch (cacheParam.getMode()) {
            case INDEX:
                if (cacheParam.isInReversedOrder()) {
                    range = rScoredSortedSet.valueRangeReversed(cacheParam.getStartIndex(), cacheParam.getEndIndex());
                } else {
                    range = rScoredSortedSet.valueRange(cacheParam.getStartIndex(), cacheParam.getEndIndex());
                }
                break;
            default:
                if (cacheParam.isInReversedOrder()) {
                    range = rScoredSortedSet.valueRangeReversed(
                            cacheParam.getStartScore(), cacheParam.isStartScoreInclusive(),
                            cacheParam.getEndScore(), cacheParam.isEndScoreInclusive());
                } else {
                    range = rScoredSortedSet.valueRange(
                            cacheParam.getStartScore(), cacheParam.isStartScoreInclusive(),
                            cacheParam.getEndScore(), cacheParam.isEndScoreInclusive());
                }
        }
        if (range instanceof List) {
            return (List) range;
        } else {
            return  new ArrayList<>(range);
        }
    }

    public int size(K cacheParam) {
        return redissonClient.getScoredSortedSet(getCacheKey(cacheParam)).size();
    }

    @Override
    protected void checkResultType(K cacheParam, List<V> value) {
        if (CollectionUtils.isNotEmpty(value)) {
            V first;
            if (null != (first = value.get(0))) {
                // 获取泛型子类对象 最后一次声明的泛型参数
                Type genericSuperclass = getClass();
                while (genericSuperclass instanceof Class) {
                    genericSuperclass = ((Class) genericSuperclass).getGenericSuperclass();
                    if (genericSuperclass instanceof ParameterizedType) {
                        Type[] genericType = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                        Type valueGeneric;
                        // 有两个泛型参数时取第二个作为V, 否则取第一个
                        if (genericType.length > 1) {
                            valueGeneric = genericType[1];
                        } else {
                            valueGeneric = genericType[0];
                        }

                        String valueClassName = first.getClass().getName();
                        // A plain class argument must equal the element's exact class name, so an
                        // instance of a subclass fails here even though it is assignable; a
                        // parameterized argument is checked only by its raw class.
                        if (valueGeneric instanceof Class && !((Class) valueGeneric).getName().equals(valueClassName)) {
                            throw new ClassCastException(valueClassName + " cannot be cast to " + ((Class) valueGeneric).getName());
                        }
                        if (valueGeneric instanceof ParameterizedType && !((Class) ((ParameterizedType) valueGeneric).getRawType()).isInstance(first)) {
                            throw new ClassCastException(valueClassName + " cannot be cast to " + ((Class) valueGeneric).getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取score, 分数
     */
    public Double getScored(K cacheParam) {
        RScoredSortedSet<V> rScoredSortedSet = redissonClient.getScoredSortedSet(getCacheKey(cacheParam));

        if (rScoredSortedSet.isEmpty()) {
            return null;
        }

        V obj;
        if (null == (obj = getObjectFromCacheParam(cacheParam))) {
            return null;
        }

        // Null when the set is empty or no object is supplied; otherwise the score stored in
        // Redis, which is null when the object is not a member.
        return rScoredSortedSet.getScore(obj);
    }

    /**
     * 更新score, 分数
     */
    public Boolean updateScored(K cacheParam) {
        RScoredSortedSet<V> rScoredSortedSet = redissonClient.getScoredSortedSet(getCacheKey(cacheParam));

        if (rScoredSortedSet.isEmpty()) {
            return false;
        }

        V obj;
        // Re-scoring is a remove followed by an add; false means an empty set, no object or no
        // score, and in the last case the object has already been removed.
        if (null == (obj = removeFromCache(rScoredSortedSet, cacheParam))) {
            return false;
        }

        Double score;
        if (null == (score = getScoreFromCacheParam(cacheParam))) {
            return false;
        }

        return rScoredSortedSet.add(score, obj);
    }

    public void refreshAll(K cacheParam) {
        RScoredSortedSet<V> rScoredSortedSet = redissonClient.getScoredSortedSet(getCacheKey(cacheParam));
        // The clear and the addAll are separate calls, so a reader between them can see an empty
        // set, which getFromCache reports as null.
        rScoredSortedSet.clear();
        rScoredSortedSet.addAll(getAllScoresFromCacheParam(cacheParam));
    }

    protected V getObjectFromCacheParam(K cacheParam) {
        return null;
    }

    protected V removeFromCache(RScoredSortedSet<V> rScoredSortedSet, K cacheParam) {
        V v = getObjectFromCacheParam(cacheParam);
        rScoredSortedSet.remove(v);
        return v;
    }

    protected Double getScoreFromCacheParam(K cacheParam) {
        return null;
    }

    protected Map<V, Double> getAllScoresFromCacheParam(K cacheParam) {
        return null;
    }
}
