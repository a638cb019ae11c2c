package xyz.alvetra.framework.orm.mybatis.easylist.paginator.domain;

/**
 * description: 查询条件；
 */
public class WhereCriteria {

    /**
     * description: 单个查询条件；
     */
    public static class Criterion {

    }
}
