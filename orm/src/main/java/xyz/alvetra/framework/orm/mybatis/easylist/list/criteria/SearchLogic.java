/*
 * Names the two logical operators, AND and OR, that search conditions can use.
 */
package xyz.alvetra.framework.orm.mybatis.easylist.list.criteria;

public enum SearchLogic {
    AND,
    OR
}
