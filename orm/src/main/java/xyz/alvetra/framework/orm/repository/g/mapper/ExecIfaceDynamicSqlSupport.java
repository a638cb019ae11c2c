package xyz.alvetra.framework.orm.repository.g.mapper;

import java.sql.JDBCType;
import java.util.Date;

import org.mybatis.dynamic.sql.SqlColumn;
import org.mybatis.dynamic.sql.SqlTable;

/**
 * 
 * Database Table Remarks:
 *  开发者 前置和后置处理
 *   This class corresponds to the database table exec_iface
 *
 */
public final class ExecIfaceDynamicSqlSupport {
    /**
     * Database Table Remarks:
     *  开发者 前置和后置处理
     *
     */
    public static final ExecIface execIface = new ExecIface();

    /**
     * Database Column Remarks:
     *  接口ID
     *
     */
    public static final SqlColumn<Long> ifaceId = execIface.ifaceId;

    /**
     * Database Column Remarks:
     *  接口名称
     *
     */
    public static final SqlColumn<String> ifaceName = execIface.ifaceName;

    /**
     * Database Column Remarks:
     *  状态 1：启用；0：禁用
     *
     */
    public static final SqlColumn<Integer> status = execIface.status;

    /**
     * Database Column Remarks:
     *  唯一code
     *
     */
    public static final SqlColumn<String> ifaceCode = execIface.ifaceCode;

    /**
     * Database Column Remarks:
     *  调试传参ID
     *
     */
    public static final SqlColumn<Long> debugParamId = execIface.debugParamId;

    /**
     * Database Column Remarks:
     *  创建人ID
     *
     */
    public static final SqlColumn<Long> createId = execIface.createId;

    /**
     * Database Column Remarks:
     *  更新人ID
     *
     */
    public static final SqlColumn<Long> modifyId = execIface.modifyId;

    /**
     * Database Column Remarks:
     *  创建人信息
     *
     */
    public static final SqlColumn<String> creatorName = execIface.creatorName;

    /**
     * Database Column Remarks:
     *  修改人信息
     *
     */
    public static final SqlColumn<String> modifierName = execIface.modifierName;

    /**
     * Database Column Remarks:
     *  创建时间
     *
     */
    public static final SqlColumn<Date> createTime = execIface.createTime;

    /**
     * Database Column Remarks:
     *  修改时间
     *
     */
    public static final SqlColumn<Date> modifyTime = execIface.modifyTime;

    /**
     * Database Column Remarks:
     *  配置
     *
     */
    public static final SqlColumn<String> config = execIface.config;

    /**
     * Database Column Remarks:
     *  前置JS
     *
     */
    public static final SqlColumn<String> preScript = execIface.preScript;

    /**
     * Database Column Remarks:
     *  后置JS
     *
     */
    public static final SqlColumn<String> postScript = execIface.postScript;

    /**
     * Database Table Remarks:
     *  开发者 前置和后置处理
     *
     */
    public static final class ExecIface extends SqlTable {
        /**
         * Database Column Remarks:
         *  接口ID
         *
         */
        public final SqlColumn<Long> ifaceId = column("iface_id", JDBCType.BIGINT);

        /**
         * Database Column Remarks:
         *  接口名称
         *
         */
        public final SqlColumn<String> ifaceName = column("iface_name", JDBCType.VARCHAR);

        /**
         * Database Column Remarks:
         *  状态 1：启用；0：禁用
         *
         */
        public final SqlColumn<Integer> status = column("status", JDBCType.TINYINT);

        /**
         * Database Column Remarks:
         *  唯一code
         *
         */
        public final SqlColumn<String> ifaceCode = column("iface_code", JDBCType.VARCHAR);

        /**
         * Database Column Remarks:
         *  调试传参ID
         *
         */
        public final SqlColumn<Long> debugParamId = column("debug_param_id", JDBCType.BIGINT);

        /**
         * Database Column Remarks:
         *  创建人ID
         *
         */
        public final SqlColumn<Long> createId = column("create_id", JDBCType.BIGINT);

        /**
         * Database Column Remarks:
         *  更新人ID
         *
         */
        public final SqlColumn<Long> modifyId = column("modify_id", JDBCType.BIGINT);

        /**
         * Database Column Remarks:
         *  创建人信息
         *
         */
        public final SqlColumn<String> creatorName = column("creator_name", JDBCType.VARCHAR);

        /**
         * Database Column Remarks:
         *  修改人信息
         *
         */
        public final SqlColumn<String> modifierName = column("modifier_name", JDBCType.VARCHAR);

        /**
         * Database Column Remarks:
         *  创建时间
         *
         */
        public final SqlColumn<Date> createTime = column("create_time", JDBCType.TIMESTAMP);

        /**
         * Database Column Remarks:
         *  修改时间
         *
         */
        public final SqlColumn<Date> modifyTime = column("modify_time", JDBCType.TIMESTAMP);

        /**
         * Database Column Remarks:
         *  配置
         *
         */
        public final SqlColumn<String> config = column("config", JDBCType.LONGVARCHAR);

        /**
         * Database Column Remarks:
         *  前置JS
         *
         */
        public final SqlColumn<String> preScript = column("pre_script", JDBCType.LONGVARCHAR);

        /**
         * Database Column Remarks:
         *  后置JS
         *
         */
        public final SqlColumn<String> postScript = column("post_script", JDBCType.LONGVARCHAR);

        /**
         * Binds every column declared above to the exec_iface table. The outer class creates one
         * shared instance, and its static fields point at that instance's columns. So the static
         * fields and the fields on execIface are the same column objects. Renaming the table here
         * changes every query built from them, including the code count in ExecIfaceRepository.
         */
        public ExecIface() {
            super("exec_iface");
        }
    }
}
