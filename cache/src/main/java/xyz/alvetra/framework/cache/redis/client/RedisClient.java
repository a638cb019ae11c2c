/*
 * Runs Redis operations through a RedissonClient by reflection, with the Redis object kind and the
 * operation given as enum values whose methodName() names the method to call. Both read and write
 * first get a Redisson object through getData, then look up the operation on that object's runtime
 * class. Codecs come from the map passed at construction, found by the codec key the caller
 * passes. The four caught exception types are logged and swallowed, so read then returns null and
 * write returns normally.
 */
package xyz.alvetra.framework.cache.redis.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.redisson.api.RedissonClient;
import org.redisson.client.codec.Codec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xyz.alvetra.framework.cache.IClient;
import xyz.alvetra.framework.cache.constant.RedisClientConst;

public class RedisClient implements IClient<Object, Object> {

    /**
     * 日志记录
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Redis客户端
     */
    private RedissonClient redissonClient;

    /**
     * 编解码器
     */
    private Map<String, Codec> codecs;

    public RedisClient(RedissonClient redissonClient, Map<String, Codec> codecs) {

        this.redissonClient = redissonClient;
        // The map is kept by reference, so later changes to it affect codec lookups in getData.
        this.codecs = codecs;
    }

    public Object read(RedisClientConst.DATA_TYPE dataType, RedisClientConst.OPERATE_TYPE operateType, String codec,
                       String name, Object[] parameters, Class<?>[] parameterTypes) {

        try {

            Object data = getData(dataType, codec, name);

            Method readMethod;
            // Parameter types are used only when both arrays are non-empty; otherwise the
            // no-argument overload of the operation is looked up.
            if (ArrayUtils.isNotEmpty(parameters) && ArrayUtils.isNotEmpty(parameterTypes)) {
                readMethod = data.getClass().getMethod(operateType.methodName(), parameterTypes);
            } else {
                readMethod = data.getClass().getMethod(operateType.methodName());
            }

            // An InvocationTargetException here wraps whatever the operation itself threw, and it
            // is logged below like the lookup errors.
            return readMethod.invoke(data, parameters);
        } catch (IllegalStateException e) {
            logger.error("read {} from redis exception!", name, e);
        } catch (NoSuchMethodException e) {
            logger.error("read {} from redis exception!", name, e);
        } catch (IllegalAccessException e) {
            logger.error("read {} from redis exception!", name, e);
        } catch (InvocationTargetException e) {
            logger.error("read {} from redis exception!", name, e);
        }

        // Null comes back both after a caught failure and when the operation itself returns null,
        // so callers cannot tell the two apart.
        return null;
    }

    public void write(RedisClientConst.DATA_TYPE dataType, RedisClientConst.OPERATE_TYPE operateType, String codec,
                      String name, Object value) {
        try {
            Object data = getData(dataType, codec, name);

            // A null value means the operation is called with no arguments, not with a null
            // argument.
            if (null == value) {
                Method writeMethod = data.getClass().getMethod(operateType.methodName());
                writeMethod.invoke(data);
            } else {
                // MethodUtils matches a method by the value's runtime type, accepting compatible
                // parameter types rather than only an exact match.
                MethodUtils.invokeMethod(data, operateType.methodName(), value);
            }
        } catch (IllegalStateException e) {
            logger.error("read {} from redis exception!", name, e);
        } catch (NoSuchMethodException e) {
            logger.error("read {} from redis exception!", name, e);
        } catch (IllegalAccessException e) {
            logger.error("read {} from redis exception!", name, e);
        } catch (InvocationTargetException e) {
            logger.error("read {} from redis exception!", name, e);
        }
    }

    private Object getData(RedisClientConst.DATA_TYPE dataType, String codec, String name) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Object data;
        // A non-blank codec key wins even when name is blank; the codec fetched by that key is
        // passed along with the name.
        if (StringUtils.isNotBlank(codec)) {
            Method dataMethod = RedissonClient.class.getMethod(dataType.methodName(), String.class, Codec.class);
            data = dataMethod.invoke(redissonClient, name, codecs.get(codec));
        } else if (StringUtils.isNotBlank(name)) {
            Method dataMethod = RedissonClient.class.getMethod(dataType.methodName(), String.class);
            data = dataMethod.invoke(redissonClient, name);
        } else {
            Method dataMethod = RedissonClient.class.getMethod(dataType.methodName());
            data = dataMethod.invoke(redissonClient);
        }
        return data;
    }
}
