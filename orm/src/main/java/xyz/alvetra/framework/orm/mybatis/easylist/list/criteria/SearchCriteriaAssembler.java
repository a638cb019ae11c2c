/*
 * Declares how a list of SearchData becomes a WhereCriteria, with an overload that also takes a
 * SearchCriteriaModifier to adjust the result.
 */
package xyz.alvetra.framework.orm.mybatis.easylist.list.criteria;

import java.util.List;

import xyz.alvetra.framework.orm.mybatis.easylist.list.criteria.modifier.SearchCriteriaModifier;
import xyz.alvetra.framework.orm.mybatis.easylist.paginator.domain.WhereCriteria;

public interface SearchCriteriaAssembler {
    WhereCriteria assembleSearchCriteria(List<SearchData> datas);
    WhereCriteria assembleSearchCriteria(List<SearchData> datas, SearchCriteriaModifier modifier);
}
