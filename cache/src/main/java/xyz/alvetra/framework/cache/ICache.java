package xyz.alvetra.framework.cache;

import java.util.concurrent.Future;

/**
 * 缓存接口
 */
public interface ICache<K, V> {

    /**
     * 读取数据
     *
     * @param key
     * @return
     */
    V get(K key);


    /**
     * 设置数据
     *
     * @param key
     * @param value
     */
    void set(K key, V value);


    /**
     * 同步写入数据 （执行完后，可以后续操作获取到数据）
     *
     * @param key
     * @param value
     */
    void setSync(K key, V value);



    /**
     * 异步读取缓存。
     * @param key
     * @return
     */
    public Future<V> getAsync(K key);


    /**
     * 异步写入缓存。
     * @param key
     * @param value
     */
    public void setAsync(K key, V value);


    /**
     * 删除缓存数据。
     * @param key
     */
    default void remove(K key) {

    }

}
