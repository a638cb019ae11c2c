/*
 * Declares operations that each run a statement picked by a string id with one parameter object,
 * returning one result, a list or an int.
 */
package xyz.alvetra.framework.orm.sqlmap.sqlsession;

import java.util.List;

public interface SqlSession {
    public  <T> T  selectOne(String statementId , Object parameter);
    public  <E> List<E> selectList(String statementId,Object parameter);

    public int insert(String statementId,Object parameter);
    public int update(String statementId,Object parameter);
    public int delete(String statementId,Object parameter);

}
