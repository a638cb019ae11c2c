package xyz.alvetra.framework.orm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description: 数据加密，标注需加密/解密的字段；
 */
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@SuppressWarnings("unused")
public @interface Cybersec {

    /**
     * 加密字段名
     * 参数
     * @return 字段
     */
    String[] value() default {""};
}
