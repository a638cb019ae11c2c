/*
 * MyBatis type handler for String columns that encrypts values on write and decrypts them on read
 * through CybersecUtils; all three read paths apply the same rule.
 */
package xyz.alvetra.framework.orm.mybatis;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

import xyz.alvetra.framework.common.utils.CybersecUtils;

/**
 * description: Mybatis Type Handler; 对mybatis进行处理，在Mapper DAO层对指定参数进行加密、解密；
 */
public class CybersecTypeHandler extends BaseTypeHandler<String> {


    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, String parameter, JdbcType jdbcType)
            throws SQLException {
        // BaseTypeHandler sends null parameters to setNull before this method is reached, so only
        // the empty string needs this guard; an empty string is stored as is, not encrypted.
        if(!ObjectUtils.isEmpty(parameter)) {
            ps.setString(i, CybersecUtils.encrypt(parameter));
        } else {
            ps.setString(i, parameter);
        }
    }

    @Override
    public String getNullableResult(ResultSet rs, String columnName) throws SQLException {
        String resultParam = rs.getString(columnName);
        // Null and empty column values both read back as null, so an empty string written earlier
        // returns as null; any other value is decrypted.
        return StringUtils.isEmpty(resultParam) ? null : CybersecUtils.decrypt(resultParam);
    }

    @Override
    public String getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        String resultParam = rs.getString(columnIndex);
        return StringUtils.isEmpty(resultParam) ? null : CybersecUtils.decrypt(resultParam);
    }

    @Override
    public String getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        String resultParam = cs.getString(columnIndex);
        return StringUtils.isEmpty(resultParam) ? null : CybersecUtils.decrypt(resultParam);
    }
}
