/*
 * Sort hooks: the ISortItem list is changed in place, while afterSorCriteriaAssembled returns the
 * replacement criteria String.
 */
package xyz.alvetra.framework.orm.mybatis.easylist.list.criteria.modifier;

import java.util.List;

import xyz.alvetra.framework.orm.mybatis.easylist.list.base.ISortItem;

public interface SortCriteriaModifier {

    void afterSortDataAssembled(List<ISortItem> sortItems);
    String afterSorCriteriaAssembled(String criteria);
}
