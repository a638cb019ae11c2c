package xyz.alvetra.framework.orm.mybatis.easylist.list.base;

/**
 * description: 排序项；
 */
public interface ISortItem {

}
