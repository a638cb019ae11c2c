package xyz.alvetra.framework.orm.mybatis.cybersec;

import java.sql.Statement;
import java.util.List;

import org.apache.ibatis.executor.resultset.ResultSetHandler;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Signature;

/**
 * description: resultSet Interceptor; decrypt result set;
 */
@Intercepts(@Signature(type = ResultSetHandler.class, method = "handleResultSets", args = {Statement.class}))
public class ResultSetCybersecInterceptor extends AbstractCybersecInterceptor {

    /**
     * {@link ResultSetHandler#handleResultSets}
     */
    @Override
    public Object afterInvocation(Object obj) {
        /*
         * handleResultSets returns a List, also for select one
         */
        @SuppressWarnings("unchecked")
        List<Object> result = (List<Object>) obj;
        /*
         * Decrypt the results after executing the SQL;
         */
        doCybersec(result, Boolean.TRUE);
        // The list was decrypted in place and is returned to MyBatis unchanged otherwise.
        return result;
    }
}
