/*
 * Adds to the generated ExecIfaceMapper a select of the interfaces linked to one flow.
 */
package xyz.alvetra.framework.orm.repository.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

import xyz.alvetra.framework.orm.repository.g.entity.ExecIface;
import xyz.alvetra.framework.orm.repository.g.mapper.ExecIfaceMapper;

public interface ExecIfaceDAO extends ExecIfaceMapper {

    /**
     * Joins on iface_id and filters by flow_id; only id, name and status are read, so other
     * ExecIface fields stay unfilled.
     */
    @Select({
            "select a.iface_id,a.iface_name,a.status from exec_iface a, exec_flow_iface_link b where a.iface_id=b.iface_id and b.flow_id=#{flowId}"
    })
    @ResultMap("ExecIfaceResult")
    List<ExecIface> dashboardSelectByFlowId(@Param("flowId") Long flowId);


}
