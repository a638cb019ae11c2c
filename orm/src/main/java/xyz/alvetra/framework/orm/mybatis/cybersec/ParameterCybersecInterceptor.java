package xyz.alvetra.framework.orm.mybatis.cybersec;

import java.sql.PreparedStatement;

import org.apache.ibatis.executor.parameter.ParameterHandler;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;

 /**
 * description: parameter interceptor; encrypts the parameter object before setParameters, decrypts it afterwards;
 */
@Intercepts(@Signature(type = ParameterHandler.class, method = "setParameters", args = {PreparedStatement.class}))
public class ParameterCybersecInterceptor extends AbstractCybersecInterceptor {

    @Override
    public Object doInvocation(Invocation invocation) throws Throwable {
        ParameterHandler parameterHandler = (ParameterHandler) invocation.getTarget();
        Object parameterObject = parameterHandler.getParameterObject();
        /*
         * cybersec the parameter object before setting parameters; supports recursive cybersec
         */
        doCybersec(parameterObject, Boolean.FALSE);
        // The proceed result is dropped; returning the parameter object lets afterInvocation
        // decrypt that same instance.
        invocation.proceed();
        return parameterObject;
    }

    @Override
    public Object afterInvocation(Object obj) throws Throwable {
        /*
         * Decrypt the parameters after setting them, restoring the original state;
         */
        doCybersec(obj, Boolean.TRUE);
        // setParameters returns void, so null is what the caller expects.
        return null;
    }
}
