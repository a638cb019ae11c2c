/*
 * Reduces a list of ISortItem values to a single String of sort criteria.
 */
package xyz.alvetra.framework.orm.mybatis.easylist.list.criteria;

import java.util.List;

import xyz.alvetra.framework.orm.mybatis.easylist.list.base.ISortItem;

public interface SortCriteriaAssembler {
    String assembleSortCriteria(List<ISortItem> sortItems);
}
