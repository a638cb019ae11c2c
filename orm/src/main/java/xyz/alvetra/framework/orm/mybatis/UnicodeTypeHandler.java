/*
 * MyBatis type handler for String columns that writes values through UnicodeUtils.string2Unicode
 * and reads them back through UnicodeUtils.unicodeStr2String; the three read paths share one rule.
 */
package xyz.alvetra.framework.orm.mybatis;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.springframework.util.StringUtils;

import xyz.alvetra.framework.common.utils.UnicodeUtils;

/**
 * description: 存储特殊符号时，如表情，以unicode编码存储，读取时再还原；
 */
public class UnicodeTypeHandler extends BaseTypeHandler<String> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, String parameter, JdbcType jdbcType) throws SQLException {
        // Unlike the encrypting handler, every non-null value is converted here, including an
        // empty string; BaseTypeHandler sets null parameters to SQL null before this method is
        // reached.
        ps.setString(i, UnicodeUtils.string2Unicode(parameter));
    }

    @Override
    public String getNullableResult(ResultSet rs, String columnName) throws SQLException {
        String resultParam = rs.getString(columnName);
        // A null or empty column value reads back as null and skips conversion.
        return StringUtils.isEmpty(resultParam) ? null : UnicodeUtils.unicodeStr2String(resultParam);
    }

    @Override
    public String getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        String resultParam = rs.getString(columnIndex);
        return StringUtils.isEmpty(resultParam) ? null : UnicodeUtils.unicodeStr2String(resultParam);
    }

    @Override
    public String getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        String resultParam = cs.getString(columnIndex);
        return StringUtils.isEmpty(resultParam) ? null : UnicodeUtils.unicodeStr2String(resultParam);
    }
}
