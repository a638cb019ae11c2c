/*
 * Registers MyBatis's DateTypeHandler behavior for java.util.Date values mapped to JDBC DATE
 * columns, with no overrides.
 */
package xyz.alvetra.framework.orm.mybatis;

import java.util.Date;

import org.apache.ibatis.type.DateTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

@MappedTypes({Date.class})
@MappedJdbcTypes(JdbcType.DATE)
public class CustomDateTypeHandler extends DateTypeHandler {

}
