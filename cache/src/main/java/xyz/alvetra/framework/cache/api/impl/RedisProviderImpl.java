/*
 * Checks each Redis read or write request and then passes it unchanged to a RedisClient built from
 * the given RedissonClient and codec map. Both entry points run the same checkParam, so a missing
 * type or a blank name stops the call with a CacheException before RedisClient is reached.
 */
package xyz.alvetra.framework.cache.api.impl;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.Codec;

import xyz.alvetra.framework.cache.api.RedisProvider;
import xyz.alvetra.framework.cache.constant.RedisClientConst;
import xyz.alvetra.framework.cache.exception.CacheException;
import xyz.alvetra.framework.cache.redis.client.RedisClient;

public class RedisProviderImpl implements RedisProvider {

    private RedisClient redisClient;

    /**
     * The delegate is created only here; the client and codecs go straight into it and are not
     * kept as fields of this class.
     */
    public RedisProviderImpl(RedissonClient redissonClient,Map<String, Codec> codecs){
        this.redisClient = new RedisClient(redissonClient,codecs);
    }

    @Override
    public Object read(RedisClientConst.DATA_TYPE dataType, RedisClientConst.OPERATE_TYPE operateType, String codec, String name, Object[] parameters,  Class<?>[] parameterTypes) {
        String error = null;
        // checkParam returns null when the input is valid, and isNotBlank(null) is false, so only
        // a real message throws.
        if (StringUtils.isNotBlank(error = checkParam(dataType, operateType, name)))
            throw new CacheException(error);
        return redisClient.read(dataType, operateType, codec, name, parameters, parameterTypes);
    }

    @Override
    public void write(RedisClientConst.DATA_TYPE dataType, RedisClientConst.OPERATE_TYPE operateType, String codec, String name, Object value) {
        String error = null;
        if (StringUtils.isNotBlank(error = checkParam(dataType, operateType, name)))
            throw new CacheException(error);
        redisClient.write(dataType, operateType, codec, name, value);
    }

    /**
     * 检测参数。
     *
     * @param dataType
     * @param operateType
     * @param name
     * @return
     */
    private String checkParam(RedisClientConst.DATA_TYPE dataType, RedisClientConst.OPERATE_TYPE operateType, String name) {
        if (null == dataType)
            return "数据类型不能为空";
        if (null == operateType)
            return "操作类型不能为空";
        // RKEYS skips the name check, so a keyspace call may pass a null or blank name; any other
        // type, e.g. RBUCKET with name "  ", gets the name error.
        switch (dataType) {
            case RKEYS:
                break;
            default:
                if (StringUtils.isBlank(name))
                    return "数据名称不能空";
        }
        return null;
    }


}
