/*
 * Walks an object graph and encrypts or decrypts its String values through CybersecUtils, and runs
 * one query twice to merge the two results. The public encrypt and decrypt methods hand off to the
 * recursive doEncrypt and doDecrypt. Those share a per-thread set of objects already visited, and
 * each public method clears that set in a finally block, so the set lasts for exactly one
 * top-level call. Strings come back as converted copies, arrays and Lists get their elements
 * replaced and Maps their values, while other objects have only their @Cybersec fields rewritten,
 * recursing into non-String field values. compose runs a supplier under CybersecUtils.disabled and
 * then under CybersecUtils.enabled, and combines the two results.
 */
package xyz.alvetra.framework.orm.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

import xyz.alvetra.framework.common.utils.CybersecUtils;
import xyz.alvetra.framework.orm.annotations.Cybersec;

/**
 * description: 加密转换；提供统一的入口：
 *
 * <p>1) encrypt —— 明文 >> 密文；
 *    2) decrypt —— 密文 >> 明文；
 *    3) compose —— 分别在关闭、开启加密时执行查询，并合并结果；
 */
public class CybersecConverter {

    private static final Logger LOGGER = LoggerFactory.getLogger(CybersecConverter.class);

    /**
     * 用于存储转换过的对象
     */
    private static final ThreadLocal<Set<Object>> CONVERTED = ThreadLocal.withInitial(HashSet::new);


    /**
     *
     * description: 加密
     * @param entity 实体
     * @return 实体类
     */
    public static <T> T encrypt(T entity) {
        // The finally drops the visited set even when conversion throws, so the next call on this
        // thread starts empty and does not skip objects seen in an earlier call.
        try{
            return doEncrypt(entity);
        } finally {
            CONVERTED.remove();
        }
    }

    /**
     * 批量加密；
     */
    public static <T> List<T> encrypt(List<T> entities) {
        // The whole list goes through one traversal and the set is cleared only at the end, so a
        // POJO that appears twice in the list is converted once.
        try{
            return doEncrypt(entities);
        } finally {
            CONVERTED.remove();
        }
    }

    /**
     * Nulls, primitives and wrappers come back untouched. A String is the only input that yields a
     * new object; every other type is changed in place and the same reference is returned.
     */
    private static <T> T doEncrypt(T entity) {
        if(Objects.isNull(entity) || ClassUtils.isPrimitiveOrWrapper(entity.getClass())) {
            return entity;
        }
        /*
         * 字符串类型 —— 加密后，回写
         */
        if (entity instanceof String) {
            return (T) CybersecUtils.encrypt((String) entity);
        }
        /*
         * 已经处理过，跳出；避免对象嵌套引起无限递归；
         */
        if(!addIfAbsent(entity)) {
            return entity;
        }

        // Only arrays whose component type is neither primitive nor wrapper are walked, e.g. a
        // String[] has each slot encrypted. An int[] or Integer[] falls through to the field
        // branch, where an array class has no annotated fields, so it comes back unchanged.
        if(entity.getClass().isArray() && !ClassUtils.isPrimitiveOrWrapper(entity.getClass().getComponentType())) {
            Object[] array = (Object[]) entity;
            Arrays.setAll(array, i -> doEncrypt(array[i]));
        } else if (List.class.isAssignableFrom(entity.getClass())) {
            /*
             * 集合类型（List、ArrayList）—— 遍历元素，字符串加密后回写
             */
            for (ListIterator<Object> elements = ((List<Object>) entity).listIterator(); elements.hasNext(); ) {
                Object element = elements.next(), converted = doEncrypt(element);
                // Only Strings come back as new objects, so this reference check writes back
                // exactly the encrypted Strings; nested objects were already changed in place.
                if (converted != element) {
                    elements.set(converted);
                }
            }

        } else if (Map.class.isAssignableFrom(entity.getClass())) {
            /*
             * 集合类型（Map、HashMap）—— 遍历 value，字符串加密后回写
             */
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) entity).entrySet()) {
                // Only values are converted and keys are left as they are, so lookups by key still
                // work after encryption.
                Object converted = doEncrypt(entry.getValue());
                if (converted != entry.getValue()) {
                    entry.setValue(converted);
                }
            }

        } else {
            /*
             * POJO，非集合 —— 查询需加密的字段
             */
            ReflectionUtils.doWithFields(
                    entity.getClass(),
                    field -> {
                        // doWithFields visits fields declared on the class and on its
                        // superclasses, filtered to those carrying @Cybersec; private fields need
                        // makeAccessible before get and set.
                        ReflectionUtils.makeAccessible(field);
                        Object value = ReflectionUtils.getField(field, entity);
                        if (Objects.isNull(value)) {
                            return;
                        }
                        // An exact String class check chooses between replacing the field and
                        // recursing, so an annotated field holding a nested object or List is
                        // converted through doEncrypt on its own contents.
                        if (value.getClass().equals(String.class)) {
                            /*
                             * value is String
                             */
                            ReflectionUtils.setField(field, entity, CybersecUtils.encrypt((String) value));
                        } else {
                            /*
                             * nested object, recurse
                             */
                            doEncrypt(value);
                        }
                    },
                    field -> field.isAnnotationPresent(Cybersec.class));
        }
        return entity;
    }

    /**
     * 解密
     *
     * @param entity 被注解标注的类
     * @return 实体类
     */
    public static <T> T decrypt(T entity) {
        try{
            return doDecrypt(entity);
        } finally {
            CONVERTED.remove();
        }
    }

    /**
     * 批量解密；
     */
    public static <T> List<T> decrypt(List<T> entities) {
        // As with batch encrypt, one visited set covers the whole list and is cleared once at the
        // end.
        try{
            return doDecrypt(entities);
        } finally {
            CONVERTED.remove();
        }
    }

    /**
     * Same traversal rules as doEncrypt, applying CybersecUtils.decrypt instead; a change to one
     * method's rules needs the same change in the other.
     */
    private static <T> T doDecrypt(T entity) {
        if(Objects.isNull(entity) || ClassUtils.isPrimitiveOrWrapper(entity.getClass())) {
            return entity;
        }
        /*
         * 字符串类型 —— 解密后，回写
         */
        if (entity instanceof String) {
            return (T) CybersecUtils.decrypt((String) entity);
        }
        /*
         * 已经处理过，跳出；避免对象嵌套引起无限递归；
         */
        if(!addIfAbsent(entity)) {
            return entity;
        }
        if(entity.getClass().isArray() && !ClassUtils.isPrimitiveOrWrapper(entity.getClass().getComponentType())) {
            Object[] array = (Object[]) entity;
            Arrays.setAll(array, i -> doDecrypt(array[i]));
        } else if (List.class.isAssignableFrom(entity.getClass())) {
            /*
             * 集合类型（List、ArrayList）—— 遍历元素，字符串解密后回写
             */
            for (ListIterator<Object> elements = ((List<Object>) entity).listIterator(); elements.hasNext(); ) {
                Object element = elements.next(), converted = doDecrypt(element);
                if (converted != element) {
                    elements.set(converted);
                }
            }
        } else if (Map.class.isAssignableFrom(entity.getClass())) {
            /*
             * 集合类型（Map、HashMap）—— 遍历 value，字符串解密后回写
             */
            for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) entity).entrySet()) {
                Object converted = doDecrypt(entry.getValue());
                if (converted != entry.getValue()) {
                    entry.setValue(converted);
                }
            }
        } else {
            /*
             * POJO，非集合 —— 查询需解密的字段；
             */
            ReflectionUtils.doWithFields(
                    entity.getClass(),
                    field -> {
                        ReflectionUtils.makeAccessible(field);
                        Object value = ReflectionUtils.getField(field, entity);
                        if (Objects.isNull(value)) {
                            return;
                        }
                        if (value.getClass().equals(String.class)) {
                            /*
                             * value is String
                             */
                            ReflectionUtils.setField(field, entity, CybersecUtils.decrypt((String) value));
                        } else {
                            /*
                             * nested object, recurse
                             */
                            doDecrypt(value);
                        }
                    },
                    field -> field.isAnnotationPresent(Cybersec.class));
        }
        return entity;
    }

    /**
     *
     * description: 记录已处理对象；已处理过则返回false；
     */
    private static boolean addIfAbsent(Object entity) {
        // The set is a HashSet, so membership uses equals and hashCode: a distinct object that
        // equals one already visited counts as visited and is skipped.
        Set<Object> objects = CONVERTED.get();
        // The contains check only logs; the result comes from add, which returns false when the
        // object is already present.
        if(objects.contains(entity)) {
            LOGGER.info(String.format("当前对象[%s - %s]已解析过，不再重复解", entity.getClass(), entity));
        }
        return objects.add(entity);
    }

    /**
     *
     * description: compose的简化式；
     *
     * @see #compose(Supplier, BiFunction)
     */
    public static <R> R compose(Supplier<R> supplier) {
        // A null merge function selects the default merging in the two-argument form, which only
        // handles List results.
        return compose(supplier, null);
    }

    /**
     *
     * description:
     * <p>compose意味并集查询：分别在关闭、开启加密时执行查询，并合并结果；
     * @param supplier 并集查询，mybatis xml中定义
     * @param biFunction 合并函数式
     */
    @SuppressWarnings("unchecked")
    public static <R>  R compose(Supplier<R> supplier, BiFunction<R, R, R> biFunction) {

        // disabled
        R disabledResult = CybersecUtils.disabled(supplier);
        // enabled
        R enabledResult = CybersecUtils.enabled(supplier);

        // Both queries have already run here, disabled first and enabled second; a given merge
        // function receives them in that order and may receive null for either.
        if(!Objects.isNull(biFunction)) {
            return biFunction.apply(disabledResult, enabledResult);
        }

        /*
         * 无合并函数时：
         *   1、若都为空 => null；
         *   2、若结果为List => 合并非空的结果；
         *   3、否则需指定合并函数；
         */
        if(Objects.isNull(disabledResult) && Objects.isNull(enabledResult)) {
            return null;
        }
        // The List check uses the disabled result's class when that result is non-null, otherwise
        // the enabled one. Example: disabled [a, b] with enabled null gives a new ArrayList [a,
        // b]; disabled [a] with enabled [c] gives [a, c], disabled rows first, with no
        // de-duplication.
        if(List.class.isAssignableFrom(Objects.nonNull(disabledResult) ? disabledResult.getClass() : enabledResult.getClass())) {
            List list = new ArrayList<>();
            if(Objects.nonNull(disabledResult)) {
                list.addAll((List) disabledResult);
            }
            if(Objects.nonNull(enabledResult)) {
                list.addAll((List) enabledResult);
            }
            return (R) list;
        } else {
            // A non-List result without a merge function ends here, even when one of the two
            // results is null.
            throw new IllegalArgumentException("并集查询需指定合并函数");
        }
    }



}
