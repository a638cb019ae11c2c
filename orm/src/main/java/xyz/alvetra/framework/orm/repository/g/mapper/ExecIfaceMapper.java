/*
 * Maps rows of the execIface table to ExecIface objects and back through MyBatis, using MyBatis
 * Dynamic SQL to build the statements. The table and column objects come from the static import of
 * ExecIfaceDynamicSqlSupport. Each default method builds a statement with the DSL, renders it into
 * a statement provider, and passes it to one of the annotated abstract methods. Those methods send
 * it through SqlProviderAdapter, which returns the rendered SQL text for MyBatis to run. Methods
 * ending in ByExample return an unfinished DSL, so the caller must add any where clause and then
 * call build() and execute().
 */
package xyz.alvetra.framework.orm.repository.g.mapper;

import static org.mybatis.dynamic.sql.SqlBuilder.isEqualTo;
import static xyz.alvetra.framework.orm.repository.g.mapper.ExecIfaceDynamicSqlSupport.*;

import java.util.List;
import java.util.function.Function;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.type.JdbcType;
import org.mybatis.dynamic.sql.SqlBuilder;
import org.mybatis.dynamic.sql.delete.DeleteDSL;
import org.mybatis.dynamic.sql.delete.MyBatis3DeleteModelAdapter;
import org.mybatis.dynamic.sql.delete.render.DeleteStatementProvider;
import org.mybatis.dynamic.sql.insert.render.InsertStatementProvider;
import org.mybatis.dynamic.sql.render.RenderingStrategy;
import org.mybatis.dynamic.sql.select.MyBatis3SelectModelAdapter;
import org.mybatis.dynamic.sql.select.QueryExpressionDSL;
import org.mybatis.dynamic.sql.select.SelectDSL;
import org.mybatis.dynamic.sql.select.render.SelectStatementProvider;
import org.mybatis.dynamic.sql.update.MyBatis3UpdateModelAdapter;
import org.mybatis.dynamic.sql.update.UpdateDSL;
import org.mybatis.dynamic.sql.update.render.UpdateStatementProvider;
import org.mybatis.dynamic.sql.util.SqlProviderAdapter;

import xyz.alvetra.framework.orm.repository.g.entity.ExecIface;

public interface ExecIfaceMapper {
    /**
     * Runs a rendered count query and returns its single numeric result; countByExample is the
     * builder that feeds it.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    long count(SelectStatementProvider selectStatement);

    /**
     * Returns the number of rows the rendered delete removed.
     */
    @DeleteProvider(type=SqlProviderAdapter.class, method="delete")
    int delete(DeleteStatementProvider deleteStatement);

    /**
     * After the insert runs, the SelectKey reads LAST_INSERT_ID() and writes it into the ifaceId
     * property of the provider's record. Because of this, the caller's ExecIface object holds the
     * new key once the call returns. The insert and insertSelective defaults never send ifaceId
     * themselves.
     */
    @InsertProvider(type=SqlProviderAdapter.class, method="insert")
    @SelectKey(statement="SELECT LAST_INSERT_ID()", keyProperty="record.ifaceId", before=false, resultType=Long.class)
    int insert(InsertStatementProvider<ExecIface> insertStatement);

    /**
     * Uses the ExecIfaceResult map declared on selectMany. As with any MyBatis single-row select,
     * it returns null when no row matches and throws when more than one row comes back.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @ResultMap("ExecIfaceResult")
    ExecIface selectOne(SelectStatementProvider selectStatement);

    /**
     * MyBatis applies RowBounds by skipping and limiting rows of the JDBC result. No LIMIT clause
     * is added to the SQL, so the query itself still selects every matching row.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @ResultMap("ExecIfaceResult")
    List<ExecIface> selectManyWithRowbounds(SelectStatementProvider selectStatement, RowBounds rowBounds);

    /**
     * Wraps the two-argument overload as a one-argument Function, because selectWithMapper accepts
     * only a function of the statement provider. The same RowBounds is captured for every call the
     * returned function makes.
     */
    default Function<SelectStatementProvider, List<ExecIface>> selectManyWithRowbounds(RowBounds rowBounds) {
        return s -> selectManyWithRowbounds(s, rowBounds);
    }

    /**
     * Declares the ExecIfaceResult map that selectOne and selectManyWithRowbounds refer to by id,
     * so the id and this column list must stay in step with them. It pairs each of the 14 columns
     * with an entity property, and iface_id is the identifying column.
     */
    @SelectProvider(type=SqlProviderAdapter.class, method="select")
    @Results(id="ExecIfaceResult", value = {
        @Result(column="iface_id", property="ifaceId", jdbcType= JdbcType.BIGINT, id=true),
        @Result(column="iface_name", property="ifaceName", jdbcType= JdbcType.VARCHAR),
        @Result(column="status", property="status", jdbcType= JdbcType.TINYINT),
        @Result(column="iface_code", property="ifaceCode", jdbcType= JdbcType.VARCHAR),
        @Result(column="debug_param_id", property="debugParamId", jdbcType= JdbcType.BIGINT),
        @Result(column="create_id", property="createId", jdbcType= JdbcType.BIGINT),
        @Result(column="modify_id", property="modifyId", jdbcType= JdbcType.BIGINT),
        @Result(column="creator_name", property="creatorName", jdbcType= JdbcType.VARCHAR),
        @Result(column="modifier_name", property="modifierName", jdbcType= JdbcType.VARCHAR),
        @Result(column="create_time", property="createTime", jdbcType= JdbcType.TIMESTAMP),
        @Result(column="modify_time", property="modifyTime", jdbcType= JdbcType.TIMESTAMP),
        @Result(column="config", property="config", jdbcType= JdbcType.LONGVARCHAR),
        @Result(column="pre_script", property="preScript", jdbcType= JdbcType.LONGVARCHAR),
        @Result(column="post_script", property="postScript", jdbcType= JdbcType.LONGVARCHAR)
    })
    List<ExecIface> selectMany(SelectStatementProvider selectStatement);

    /**
     * Returns the row count reported for the rendered update.
     */
    @UpdateProvider(type=SqlProviderAdapter.class, method="update")
    int update(UpdateStatementProvider updateStatement);

    /**
     * Starts a SELECT count(*) on execIface with no where clause. If the caller builds and
     * executes it as is, the result counts every row in the table.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<Long>> countByExample() {
        return SelectDSL.selectWithMapper(this::count, SqlBuilder.count())
                .from(execIface);
    }

    /**
     * Starts a delete on execIface. If build().execute() is called without adding a where clause,
     * every row in the table is deleted.
     */
    default DeleteDSL<MyBatis3DeleteModelAdapter<Integer>> deleteByExample() {
        return DeleteDSL.deleteFromWithMapper(this::delete, execIface);
    }

    /**
     * Deletes by the given key and returns the number of rows removed, which is 0 when no row has
     * that iface_id.
     */
    default int deleteByPrimaryKey(Long ifaceId_) {
        return DeleteDSL.deleteFromWithMapper(this::delete, execIface)
                .where(ifaceId, isEqualTo(ifaceId_))
                .build()
                .execute();
    }

    /**
     * Every one of the 13 non-key columns is written, and null properties are sent as SQL NULL.
     * ifaceId is left out of the column list, and its value comes back through the SelectKey on
     * insert(InsertStatementProvider). With RenderingStrategy.MYBATIS3, each value is rendered as
     * a MyBatis parameter bound against the record.
     */
    default int insert(ExecIface record) {
        return insert(SqlBuilder.insert(record)
                .into(execIface)
                .map(ifaceName).toProperty("ifaceName")
                .map(status).toProperty("status")
                .map(ifaceCode).toProperty("ifaceCode")
                .map(debugParamId).toProperty("debugParamId")
                .map(createId).toProperty("createId")
                .map(modifyId).toProperty("modifyId")
                .map(creatorName).toProperty("creatorName")
                .map(modifierName).toProperty("modifierName")
                .map(createTime).toProperty("createTime")
                .map(modifyTime).toProperty("modifyTime")
                .map(config).toProperty("config")
                .map(preScript).toProperty("preScript")
                .map(postScript).toProperty("postScript")
                .build()
                .render(RenderingStrategy.MYBATIS3));
    }

    /**
     * Each column is included only when its getter returns a non-null value at build time. For
     * example, a record with only ifaceName and status set produces an insert that names just
     * those two columns. Columns left out then take whatever the database supplies for them.
     */
    default int insertSelective(ExecIface record) {
        return insert(SqlBuilder.insert(record)
                .into(execIface)
                .map(ifaceName).toPropertyWhenPresent("ifaceName", record::getIfaceName)
                .map(status).toPropertyWhenPresent("status", record::getStatus)
                .map(ifaceCode).toPropertyWhenPresent("ifaceCode", record::getIfaceCode)
                .map(debugParamId).toPropertyWhenPresent("debugParamId", record::getDebugParamId)
                .map(createId).toPropertyWhenPresent("createId", record::getCreateId)
                .map(modifyId).toPropertyWhenPresent("modifyId", record::getModifyId)
                .map(creatorName).toPropertyWhenPresent("creatorName", record::getCreatorName)
                .map(modifierName).toPropertyWhenPresent("modifierName", record::getModifierName)
                .map(createTime).toPropertyWhenPresent("createTime", record::getCreateTime)
                .map(modifyTime).toPropertyWhenPresent("modifyTime", record::getModifyTime)
                .map(config).toPropertyWhenPresent("config", record::getConfig)
                .map(preScript).toPropertyWhenPresent("preScript", record::getPreScript)
                .map(postScript).toPropertyWhenPresent("postScript", record::getPostScript)
                .build()
                .render(RenderingStrategy.MYBATIS3));
    }

    /**
     * Selects all 14 mapped columns and pages the result through selectManyWithRowbounds. The
     * caller adds the where and order clauses, then build() and execute().
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<ExecIface>>> selectByExample(RowBounds rowBounds) {
        return SelectDSL.selectWithMapper(selectManyWithRowbounds(rowBounds), ifaceId, ifaceName, status, ifaceCode, debugParamId, createId, modifyId, creatorName, modifierName, createTime, modifyTime, config, preScript, postScript)
                .from(execIface);
    }

    /**
     * Same 14-column select as the paged overload, but without RowBounds, so all matching rows are
     * returned through selectMany.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<ExecIface>>> selectByExample() {
        return SelectDSL.selectWithMapper(this::selectMany, ifaceId, ifaceName, status, ifaceCode, debugParamId, createId, modifyId, creatorName, modifierName, createTime, modifyTime, config, preScript, postScript)
                .from(execIface);
    }

    /**
     * DISTINCT applies to the whole 14-column row, and iface_id is part of that row. RowBounds
     * paging still happens after the query, on the result rows.
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<ExecIface>>> selectDistinctByExample(RowBounds rowBounds) {
        return SelectDSL.selectDistinctWithMapper(selectManyWithRowbounds(rowBounds), ifaceId, ifaceName, status, ifaceCode, debugParamId, createId, modifyId, creatorName, modifierName, createTime, modifyTime, config, preScript, postScript)
                .from(execIface);
    }

    /**
     * Unpaged form of selectDistinctByExample; the caller adds any where clause before build() and
     * execute().
     */
    default QueryExpressionDSL<MyBatis3SelectModelAdapter<List<ExecIface>>> selectDistinctByExample() {
        return SelectDSL.selectDistinctWithMapper(this::selectMany, ifaceId, ifaceName, status, ifaceCode, debugParamId, createId, modifyId, creatorName, modifierName, createTime, modifyTime, config, preScript, postScript)
                .from(execIface);
    }

    /**
     * Reads one row by key through selectOne, so the result is null when no row has that iface_id.
     */
    default ExecIface selectByPrimaryKey(Long ifaceId_) {
        return SelectDSL.selectWithMapper(this::selectOne, ifaceId, ifaceName, status, ifaceCode, debugParamId, createId, modifyId, creatorName, modifierName, createTime, modifyTime, config, preScript, postScript)
                .from(execIface)
                .where(ifaceId, isEqualTo(ifaceId_))
                .build()
                .execute();
    }

    /**
     * Sets all 13 non-key columns from the record, and null getters write NULL. The getters are
     * passed as suppliers, so they are read when the statement is built, not at this call. Without
     * a where clause added by the caller, the update reaches every row.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExample(ExecIface record) {
        return UpdateDSL.updateWithMapper(this::update, execIface)
                .set(ifaceName).equalTo(record::getIfaceName)
                .set(status).equalTo(record::getStatus)
                .set(ifaceCode).equalTo(record::getIfaceCode)
                .set(debugParamId).equalTo(record::getDebugParamId)
                .set(createId).equalTo(record::getCreateId)
                .set(modifyId).equalTo(record::getModifyId)
                .set(creatorName).equalTo(record::getCreatorName)
                .set(modifierName).equalTo(record::getModifierName)
                .set(createTime).equalTo(record::getCreateTime)
                .set(modifyTime).equalTo(record::getModifyTime)
                .set(config).equalTo(record::getConfig)
                .set(preScript).equalTo(record::getPreScript)
                .set(postScript).equalTo(record::getPostScript);
    }

    /**
     * Adds a SET for a column only when its getter returns non-null. For example, a record with
     * only modifyTime set updates just modify_time on the rows the caller's where clause matches.
     * The caller's where clause bounds the update; without it every row is changed.
     */
    default UpdateDSL<MyBatis3UpdateModelAdapter<Integer>> updateByExampleSelective(ExecIface record) {
        return UpdateDSL.updateWithMapper(this::update, execIface)
                .set(ifaceName).equalToWhenPresent(record::getIfaceName)
                .set(status).equalToWhenPresent(record::getStatus)
                .set(ifaceCode).equalToWhenPresent(record::getIfaceCode)
                .set(debugParamId).equalToWhenPresent(record::getDebugParamId)
                .set(createId).equalToWhenPresent(record::getCreateId)
                .set(modifyId).equalToWhenPresent(record::getModifyId)
                .set(creatorName).equalToWhenPresent(record::getCreatorName)
                .set(modifierName).equalToWhenPresent(record::getModifierName)
                .set(createTime).equalToWhenPresent(record::getCreateTime)
                .set(modifyTime).equalToWhenPresent(record::getModifyTime)
                .set(config).equalToWhenPresent(record::getConfig)
                .set(preScript).equalToWhenPresent(record::getPreScript)
                .set(postScript).equalToWhenPresent(record::getPostScript);
    }

    /**
     * Overwrites all 13 non-key columns of the row whose iface_id equals record.getIfaceId(), so
     * null properties clear the stored values. Returns the updated row count, which is 0 when no
     * row has that key.
     */
    default int updateByPrimaryKey(ExecIface record) {
        return UpdateDSL.updateWithMapper(this::update, execIface)
                .set(ifaceName).equalTo(record::getIfaceName)
                .set(status).equalTo(record::getStatus)
                .set(ifaceCode).equalTo(record::getIfaceCode)
                .set(debugParamId).equalTo(record::getDebugParamId)
                .set(createId).equalTo(record::getCreateId)
                .set(modifyId).equalTo(record::getModifyId)
                .set(creatorName).equalTo(record::getCreatorName)
                .set(modifierName).equalTo(record::getModifierName)
                .set(createTime).equalTo(record::getCreateTime)
                .set(modifyTime).equalTo(record::getModifyTime)
                .set(config).equalTo(record::getConfig)
                .set(preScript).equalTo(record::getPreScript)
                .set(postScript).equalTo(record::getPostScript)
                .where(ifaceId, isEqualTo(record::getIfaceId))
                .build()
                .execute();
    }

    /**
     * Updates only the columns whose getters return non-null, on the row matched by
     * record.getIfaceId(). A record whose only non-null property is the key leaves no column to
     * set.
     */
    default int updateByPrimaryKeySelective(ExecIface record) {
        return UpdateDSL.updateWithMapper(this::update, execIface)
                .set(ifaceName).equalToWhenPresent(record::getIfaceName)
                .set(status).equalToWhenPresent(record::getStatus)
                .set(ifaceCode).equalToWhenPresent(record::getIfaceCode)
                .set(debugParamId).equalToWhenPresent(record::getDebugParamId)
                .set(createId).equalToWhenPresent(record::getCreateId)
                .set(modifyId).equalToWhenPresent(record::getModifyId)
                .set(creatorName).equalToWhenPresent(record::getCreatorName)
                .set(modifierName).equalToWhenPresent(record::getModifierName)
                .set(createTime).equalToWhenPresent(record::getCreateTime)
                .set(modifyTime).equalToWhenPresent(record::getModifyTime)
                .set(config).equalToWhenPresent(record::getConfig)
                .set(preScript).equalToWhenPresent(record::getPreScript)
                .set(postScript).equalToWhenPresent(record::getPostScript)
                .where(ifaceId, isEqualTo(record::getIfaceId))
                .build()
                .execute();
    }
}
