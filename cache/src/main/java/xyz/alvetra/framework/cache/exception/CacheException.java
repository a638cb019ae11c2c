/*
 * Unchecked exception that carries only a message.
 */
package xyz.alvetra.framework.cache.exception;

/**
 * 缓存异常
 */
public class CacheException extends RuntimeException {

    private static final long serialVersionUID = 2658428318917346046L;

    public CacheException(String message) {
        super(message);
    }
}
