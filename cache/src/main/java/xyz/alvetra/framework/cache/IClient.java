/*
 * Key-based client contract whose defaults do nothing: each boolean method returns false and
 * select returns null until overridden.
 */
package xyz.alvetra.framework.cache;

/**
 * <b>description</b> : 客户端
 */
public interface IClient<K, V> {

    default boolean insert(K key, V value){
        return false;
    }

    default boolean delete(K key) {
        return false;
    }

    default boolean update(K key, V value) {
        return false;
    }

    default V select(K key) {
        return null;
    }

    default boolean isExists(K key) {
        return false;
    }

}
