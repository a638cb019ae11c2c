/*
 * Template for MyBatis interceptors: the final intercept method runs beforeInvocation, then
 * doInvocation, then afterInvocation on doInvocation's return value, and afterInvocation's result
 * becomes the intercepted call's result. Subclasses override only the hooks they need; by default
 * the hooks do nothing, proceed, and pass the value through.
 */
package xyz.alvetra.framework.orm.mybatis;

import java.util.Properties;

import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * description: 拦截器抽象；提供执行前、执行、执行后的扩展点；
 */
public abstract class AbstractInterceptor implements Interceptor {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public final Object intercept(Invocation invocation) throws Throwable {
        beforeInvocation(invocation);
        return afterInvocation(doInvocation(invocation));
    }

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap proxies only targets that match this class's @Intercepts signatures and
        // returns others as they are.
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(Properties properties) {

    }

    public void beforeInvocation(Invocation invocation) throws Throwable {

    }

    public Object doInvocation(Invocation invocation) throws Throwable {
        return invocation.proceed();
    }

    public Object afterInvocation(Object obj) throws Throwable {
        return obj;
    }
}
