/*
 * Three void hooks receive the SearchData list, each Criterion with its WhereCriteria, and the
 * finished WhereCriteria, so any change must be made in place.
 */
package xyz.alvetra.framework.orm.mybatis.easylist.list.criteria.modifier;

import java.util.List;

import xyz.alvetra.framework.orm.mybatis.easylist.list.criteria.SearchData;
import xyz.alvetra.framework.orm.mybatis.easylist.paginator.domain.WhereCriteria;

public interface SearchCriteriaModifier {

    void afterSearchDatasAssembled(List<SearchData> datas);
    void afterPerSearchCriteria(WhereCriteria whereCriteria, WhereCriteria.Criterion criteria);
    void afterSearchCriteriaAssembled(WhereCriteria whereCriteria);
}
