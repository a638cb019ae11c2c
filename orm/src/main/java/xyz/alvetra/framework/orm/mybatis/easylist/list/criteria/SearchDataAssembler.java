/*
 * Turns any object into the list of SearchData it yields.
 */
package xyz.alvetra.framework.orm.mybatis.easylist.list.criteria;

import java.util.List;

public interface SearchDataAssembler {
    List<SearchData> assembleSearchData(Object instance);
}
