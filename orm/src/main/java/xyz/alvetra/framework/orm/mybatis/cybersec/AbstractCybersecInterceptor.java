/*
 * Base for the MyBatis interceptors that encrypt or decrypt @Cybersec String fields on parameter
 * and result objects. doCybersec is the entry point: it installs a per-thread list of visited
 * objects, walks the given object, and removes the list afterwards. The walk opens Lists and Map
 * values. For every other object it looks up the annotated String fields in a class-keyed cache
 * shared by all instances, then rewrites each String value with CybersecUtils.decrypt when
 * reversed, or with CybersecUtils.encrypt otherwise.
 */
package xyz.alvetra.framework.orm.mybatis.cybersec;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;

import xyz.alvetra.framework.common.utils.CybersecUtils;
import xyz.alvetra.framework.orm.annotations.Cybersec;
import xyz.alvetra.framework.orm.mybatis.AbstractInterceptor;

/**
 * description: cybersec interceptor base; avoids processing the same object twice within one call;
 */
public abstract class AbstractCybersecInterceptor extends AbstractInterceptor {

    /***
     * cybersec field cache:
     *      k -> cls              {@link Class}
     *      v -> CybersecField列表 List&lt;Field&gt; 或 {@link FieldStrategy#NULL}
     */
    protected static final Map<Class, Object> cybersecFieldCache = new ConcurrentHashMap<>(512);

    /**
     * Sentinel cached for classes with nothing to convert; ConcurrentHashMap rejects null values,
     * and the sentinel also tells a computed empty result apart from a missing entry.
     */
    protected static enum FieldStrategy {
        NULL
    }

    /**
     * Starts as null, so isProcessed works only inside doCybersec, which installs a fresh list
     * first.
     */
    private final ThreadLocal<List<Object>> processedObjectCache = ThreadLocal.withInitial(() -> null);

    /**
     * description: get list of encryption fields by annotation；
     */
    @SuppressWarnings("unchecked")
    public static Object getCybersecFields(Class<?> clazz) {
        Object cybersecFields;
        // Double-checked lookup: the unlocked get serves classes already cached, and the second
        // get under the Class monitor keeps two threads from scanning the same class; the lock is
        // per class.
        if(null == (cybersecFields = cybersecFieldCache.get(clazz))) {
            synchronized (clazz) {
                if(null == (cybersecFields = cybersecFieldCache.get(clazz))) {
                    // Primitives, wrappers, Maps and Lists are never scanned and get the sentinel
                    // straight away.
                    if(clazz.isPrimitive() || isWrapPrimitive(clazz)
                            || Map.class.isAssignableFrom(clazz) || List.class.isAssignableFrom(clazz)) {
                        cybersecFields = FieldStrategy.NULL;
                    } else {
                        List<Field> cfs = new ArrayList<>(8);
                        for(Field field : getAllFields(clazz)) {
                            // Only fields that carry @Cybersec and whose declared type is String
                            // are kept; an annotated field of any other type is ignored, so nested
                            // objects are not converted.
                            if(field.isAnnotationPresent(Cybersec.class) && String.class.isAssignableFrom(field.getType())) {
                                cfs.add(field);
                            }
                        }
                        if(CollectionUtils.isEmpty(cfs)) {
                            cybersecFields = FieldStrategy.NULL;
                        } else {
                            cybersecFields = cfs;
                        }
                    }
                    cybersecFieldCache.put(clazz, cybersecFields);
                }
            }
        }
        return cybersecFields;
    }

    /**
     * get all fields
     */
    public static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>(16);
        // Walks from the class up through its superclasses and stops before Object, so subclass
        // fields come first; static fields are included, since getDeclaredFields returns them.
        while(null != clazz && clazz != Object.class) {
            Field[] declaredFields;
            if(ArrayUtils.isNotEmpty(declaredFields = clazz.getDeclaredFields())) {
                fields.addAll(Arrays.asList(declaredFields));
            }
            clazz = clazz.getSuperclass();
        }
        return fields;
    }

    /**
     * is wrapped primitive
     */
    private static boolean isWrapPrimitive(Class<?> clazz) {
        // A wrapper is recognized by a static field named TYPE that holds a primitive Class, as
        // Integer.TYPE holds int.class; String has no such field, so it does not count as a
        // wrapper.
        return Arrays.stream(clazz.getDeclaredFields()).anyMatch(f -> {
            try {
                Object type;
                return "TYPE".equals(f.getName()) && (type = f.get(null)) instanceof Class && ((Class) type).isPrimitive();
            } catch (IllegalAccessException e) {
                return false;
            }
        });
    }

    protected final void doCybersec(Object po, Boolean isReversed) {
        try{
            // The finally removes the list even when a conversion throws, so later calls on this
            // thread start clean.
            processedObjectCache.set(new ArrayList<>(16));
            doCybersecField(po, isReversed);
        } finally {
            processedObjectCache.remove();
        }
    }

    /**
     * do encrypt, or decrypt when reversed
     */
    @SuppressWarnings("unchecked")
    private void doCybersecField(Object po, Boolean isReversed) {
        if(null == po) {
            return;
        }
        // Lists and Maps are opened but not recorded as visited, and for a Map only the values are
        // converted.
        if(po instanceof List) {
            ((List<Object>) po).stream().forEach(o -> doCybersecField(o, isReversed));
        }
        else if(po instanceof Map) {
            ((Map<Object, Object>) po).values().stream().forEach(o -> doCybersecField(o, isReversed));
        }
        else {
            // Visited tracking uses List.contains, so equals decides: an object equal to one
            // already handled in this call is skipped. A String element also arrives here, finds
            // no annotated fields, and stays unchanged.
            if(isProcessed(po)) {
                return;
            }
            Object cybersecFields;
            // For the sentinel there is nothing to convert, so the switch does nothing.
            if((cybersecFields = getCybersecFields(po.getClass())) instanceof FieldStrategy) {
                switch ((FieldStrategy) cybersecFields) {
                    case NULL:
                    default:
                }
            } else {
                for(Field field : (List<Field>) cybersecFields) {
                    try{
                        field.setAccessible(true);
                        Object value;
                        // A null field value fails the instanceof check and stays null.
                        if((value = field.get(po)) instanceof String) {
                            field.set(po, isReversed ? CybersecUtils.decrypt((String) value) : CybersecUtils.encrypt((String) value));
                        }
                    } catch (IllegalAccessException e) {
                        // An access failure is logged, and the loop moves on to the next field.
                        logger.error("deCybersec field: {}, exception: {}", field.getName(), e.getMessage(), e);
                    }
                }
            }
        }
    }

    private boolean isProcessed(Object o) {
        /*
         * 缓存式：防止对象循环嵌套、或重复解析；
         */
        List<Object> threadProcessedObjects;
        if((threadProcessedObjects = processedObjectCache.get()).contains(o)) {
            return true;
        } else {
            threadProcessedObjects.add(o);
            return false;
        }
    }
}
