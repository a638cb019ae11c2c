/*
 * Wraps the injected ExecIfaceDAO with two queries: one count built with MyBatis Dynamic SQL, and
 * one listing delegated to an annotated select.
 */
package xyz.alvetra.framework.orm.repository;

import java.util.List;

import org.mybatis.dynamic.sql.SqlBuilder;
import org.springframework.beans.factory.annotation.Autowired;

import xyz.alvetra.framework.orm.repository.dao.ExecIfaceDAO;
import xyz.alvetra.framework.orm.repository.g.entity.ExecIface;
import xyz.alvetra.framework.orm.repository.g.mapper.ExecIfaceDynamicSqlSupport;

public class ExecIfaceRepository {

    @Autowired
    private ExecIfaceDAO execIfaceDAO;

    /**
     * Counts rows whose iface_code equals ifaceCode but whose iface_id differs from ifaceId;
     * isNotEqualToWhenPresent drops the id test when ifaceId is null, so then every row with the
     * code is counted.
     */
    public int countByIfaceCode(Long ifaceId, String ifaceCode) {
        return execIfaceDAO.countByExample().where(ExecIfaceDynamicSqlSupport.ifaceId, SqlBuilder.isNotEqualToWhenPresent(ifaceId)).and(ExecIfaceDynamicSqlSupport.ifaceCode, SqlBuilder.isEqualTo(ifaceCode)).build().execute().intValue();
    }

    public List<ExecIface> dashboardSelectByFlowId(Long flowId) {
        return execIfaceDAO.dashboardSelectByFlowId(flowId);
    }
}
