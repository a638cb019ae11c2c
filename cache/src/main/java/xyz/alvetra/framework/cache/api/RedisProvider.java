/*
 * Generic Redis access contract in which a data type and an operation choose the action, applied
 * to the named object with a codec given by name.
 */
package xyz.alvetra.framework.cache.api;

import xyz.alvetra.framework.cache.constant.RedisClientConst;

public interface RedisProvider {

    Object read(RedisClientConst.DATA_TYPE dataType, RedisClientConst.OPERATE_TYPE operateType, String codec, String name, Object[] parameters,  Class<?>[] parameterTypes);

    void write(RedisClientConst.DATA_TYPE dataType, RedisClientConst.OPERATE_TYPE operateType, String codec, String name, Object value);

}
