package xyz.alvetra.framework.orm.mybatis.easylist.list.criteria;

/**
 * description: 查询数据；
 */
public class SearchData {

}
