package xyz.alvetra.framework.cache.redis.param;

import java.util.List;

import xyz.alvetra.framework.cache.CacheParam;
import xyz.alvetra.framework.cache.constant.ICacheEnum;

/**
 * The three-argument constructors fill one of elements or element and leave the other null. Every
 * constructor except the no-argument one fixes STRATEGY.STUBBORN.
 */
public class QueueCacheParam<E> extends CacheParam {

    private static final long serialVersionUID = -2191989796277981378L;

    /**
     * 集合成员（或新集合成员）
     */
    public List<E> elements;
    /**
     * 元素
     */
    public E element;

    /**
     * 构造函数
     */
    public QueueCacheParam() {

        super();
    }

    /**
     * 构造函数，缓存信息只有缓存键
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     */
    public QueueCacheParam(ICacheEnum cacheEnum, Long key) {

        // This repeats the superclass call of the four-argument constructor, so elements and
        // element both stay null.
        super(cacheEnum, key, null, STRATEGY.STUBBORN);
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     * @param elements  集合成员（或新集合成员）
     */
    public QueueCacheParam(ICacheEnum cacheEnum, Long key, List<E> elements) {

        this(cacheEnum, key, elements, null);
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     * @param element   元素
     */
    public QueueCacheParam(ICacheEnum cacheEnum, Long key, E element) {

        this(cacheEnum, key, null, element);
    }

    /**
     * 构造函数
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     * @param elements  集合成员（或新集合成员）
     * @param element   元素
     */
    public QueueCacheParam(ICacheEnum cacheEnum, Long key, List<E> elements, E element) {

        // The strategy is always STUBBORN, whatever the caller intends. Null is passed as the
        // superclass's third argument.
        super(cacheEnum, key, null, STRATEGY.STUBBORN);
        
        this.elements = elements;
        this.element = element;
    }

    public List<E> getElements() {
        return elements;
    }

    public void setElements(List<E> elements) {
        this.elements = elements;
    }

    public E getElement() {
        return element;
    }

    public void setElement(E element) {
        this.element = element;
    }
}
