/*
 * Runs a caller-supplied select with its parameters encrypted through CybersecConverter. When
 * every parameter is present, the select runs twice and the results are merged through
 * CybersecConverter.compose.
 */
package xyz.alvetra.framework.orm.mybatis.cybersec;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.BiFunction;

import org.apache.commons.lang3.StringUtils;

import xyz.alvetra.framework.orm.common.CybersecConverter;

/**
 * description: 兼容加密数据与明文数据的并集查询；
 */
public class CybersecUnionSelect {

    private CybersecUnionSelect() {}

    /**
     *
     * description: 并集查询，无合并函数
     *
     * @see #execSelect(IUnionSelect, BiFunction, Object...)
     */
    public static <R> R execSelect(IUnionSelect<R> us, Object... params) {
        return execSelect(us, null, params);
    }

    @SuppressWarnings("unchecked")
    public static <R> R execSelect(IUnionSelect<R> us, BiFunction<R, R, R> biFunction, Object... params) {
        // Example: params ("abc", 5) go through compose, while ("abc", " ") or any null element
        // run a single select. An empty params array passes the check and also goes through
        // compose.
        if (!Objects.isNull(params) && !Arrays.stream(params).anyMatch(p -> Objects.isNull(p) || (p instanceof String && StringUtils.isBlank((String) p)))) {
            // 参数均非空时，分别在关闭、开启加密时查询并合并结果；
            return CybersecConverter.compose(() -> us.select(encryptParams(params)), biFunction);
        } else {
            // With a null or blank parameter the query runs once, still with encrypted parameters.
            return us.select(encryptParams(params));
        }
    }

    /**
     * Builds a new array, so the caller's array slots are left alone. String elements become
     * encrypted copies, while other objects are converted in place by CybersecConverter.encrypt; a
     * null array returns null.
     */
    public static Object[] encryptParams(Object... params) {
        if(Objects.isNull(params)) {
            return null;
        }
        Object[] encryptParams = new Object[params.length];
        for(int i = 0; i < params.length; i++) {
            encryptParams[i] = CybersecConverter.encrypt(params[i]);
        }
        return encryptParams;
    }


    /**
     * execSelect with lamda;
     */
    public interface IUnionSelect<R> {

        R select(Object... params);
    }
}
