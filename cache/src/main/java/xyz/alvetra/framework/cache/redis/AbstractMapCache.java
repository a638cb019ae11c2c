/*
 * Caches a map of values per cache key in a Redisson map, and lets callers read or write single
 * entries keyed by getMapKey, which derives the key from each value. Cache writes clear the map,
 * copy the given map in and apply the parameter's expiry. getOne and getAll read through the
 * inherited get, while put and putAll write straight into the live map. checkResultType tests the
 * first entry against the type arguments that the concrete subclass declares.
 */
package xyz.alvetra.framework.cache.redis;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.redisson.api.RMap;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.Codec;

import xyz.alvetra.framework.cache.redis.param.MapCacheParam;

public abstract class AbstractMapCache<P extends MapCacheParam<K>, K, V> extends AbstractCustomRedisCache<P, Map<K, V>> {
    public AbstractMapCache(RedissonClient redissonClient) {
        super(redissonClient);
    }

    @Override
    protected Map<K, V> getFromCache(P cacheParam) {

        RMap<K, V> cache;

        // map若为空, 作为没有缓存处理
        if ((cache = getCacheMap(cacheParam)).isEmpty()) {
            return null;
        }

        return cache.readAllMap();
    }

    @Override
    protected void setToCache(P cacheParam, Map<K, V> value) {
        RMap<K, V> cache = getCacheMap(cacheParam);

        cache.clear();

        cache.putAll(value);

        // 设置缓存时间
        if (null != cacheParam.getTimeToLive() && null != cacheParam.getTimeUnit()) {
            cache.expire(cacheParam.getTimeToLive(), cacheParam.getTimeUnit());
        }
    }

    @Override
    protected void checkResultType(P cacheParam, Map<K, V> value) {
        if (MapUtils.isNotEmpty(value)) {
            Map.Entry<K, V> entry;
            if (null != (entry = value.entrySet().iterator().next())) {
                // 获取泛型子类对象 最后一次声明的泛型参数
                Type genericSuperclass = getClass();
                while (genericSuperclass instanceof Class) {
                    genericSuperclass = ((Class) genericSuperclass).getGenericSuperclass();
                    if (genericSuperclass instanceof ParameterizedType) {
                        Type[] genericType = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
                        Type keyGeneric, valueGeneric;
                        // 有三个泛型参数时取后两个作为K,V, 否则取前两个
                        if (genericType.length > 2) {
                            // Three arguments match this class's own <P, K, V> order, so index 0,
                            // the parameter type, is skipped; with two arguments they are read as
                            // key and value.
                            keyGeneric = genericType[1];
                            valueGeneric = genericType[2];
                        } else {
                            keyGeneric = genericType[0];
                            valueGeneric = genericType[1];
                        }

                        K key = entry.getKey();
                        String keyClassName = key.getClass().getName();
                        // A parameterized argument such as List<String> is checked only by its raw
                        // class, so element types are not verified, and type variables pass
                        // unchecked.
                        if ((keyGeneric instanceof Class && !((Class) keyGeneric).isInstance(key)) ||
                                (keyGeneric instanceof ParameterizedType && !((Class) ((ParameterizedType) keyGeneric).getRawType()).isInstance(key))) {
                            throw new ClassCastException(keyClassName + " cannot be cast to " + keyGeneric.getTypeName());
                        }

                        V val = entry.getValue();
                        String valueClassName = val.getClass().getName();
                        if ((valueGeneric instanceof Class && !((Class) valueGeneric).isInstance(val)) ||
                                (valueGeneric instanceof ParameterizedType && !((Class) ((ParameterizedType) valueGeneric).getRawType()).isInstance(val))) {
                            throw new ClassCastException(valueClassName + " cannot be cast to " + ((Class) valueGeneric).getName());
                        }
                    }
                }
            }
        }
    }

    public V getOne(P param) {
        K key;
        Map<K, V> map;
        // Returns null when the parameter, its map key or the cached map is null, and also when
        // the key is absent from the map.
        if (null != param && null != (key = param.getMapKey()) && null != (map = get(param))) {
            return map.get(key);
        }
        return null;
    }

    public List<V> getAll(P param) {
        Map<K, V> map;
        if (null != param && null != (map = get(param))) {
            return new ArrayList<>(map.values());
        }
        return null;
    }

    public V put(P param, V value) {
        RMap<K, V> cache;
        // Writes one entry straight to Redis without clearing the map or setting an expiry, and
        // returns the value the key held before, or null.
        if (null != param && null != (cache = getCacheMap(param))) {
            return cache.put(getMapKey(param, value), value);
        }
        return null;
    }

    public void putAll(P param, List<V> values) {
        RMap<K, V> cache;
        if (null != param && !CollectionUtils.isEmpty(values) && null != (cache = getCacheMap(param))) {
            // If two values map to the same getMapKey result, Collectors.toMap throws
            // IllegalStateException before anything is written.
            cache.putAll(values.stream().collect(Collectors.toMap(v -> getMapKey(param, v), v -> v)));
        }
    }

    /**
     * 获取value对应的Map key
     */
    protected abstract K getMapKey(P param, V value);

    protected RMap<K, V> getCacheMap(P cacheParam) {
        Codec codec;
        if (null != (codec = cacheParam.getCodec())) {
            return redissonClient.getMap(getCacheKey(cacheParam), codec);
        }

        return redissonClient.getMap(getCacheKey(cacheParam));
    }
}
