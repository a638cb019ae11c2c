/*
 * Mutable record of one interface row. It holds ids, a name and code, an integer status, creator
 * and modifier ids and names with their times, and three text fields: config, preScript and
 * postScript. Every field is a nullable reference with a plain getter and setter and no checks, so
 * an unset field stays null.
 */
package xyz.alvetra.framework.orm.repository.g.entity;

import java.util.Date;

/**
 * This class corresponds to the database table exec_iface
 */
public class ExecIface {
    /**
     * Primary key; the repository test expects the mapper to fill it in after an insert.
     */
    private Long ifaceId;
    private String ifaceName;
    /**
     * Integer rather than int, so an unset status is null instead of zero.
     */
    private Integer status;
    private String ifaceCode;
    private Long debugParamId;
    private Long createId;
    private Long modifyId;
    private String creatorName;
    private String modifierName;
    /**
     * Date is mutable, and the getter returns the stored instance itself, so changing the returned
     * Date changes the record.
     */
    private Date createTime;
    private Date modifyTime;
    /**
     * Text with no length or format check here; the test stores {} in it.
     */
    private String config;
    private String preScript;
    private String postScript;

    public Long getIfaceId() {
        return ifaceId;
    }

    public void setIfaceId(Long ifaceId) {
        this.ifaceId = ifaceId;
    }

    public String getIfaceName() {
        return ifaceName;
    }

    public void setIfaceName(String ifaceName) {
        this.ifaceName = ifaceName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getIfaceCode() {
        return ifaceCode;
    }

    public void setIfaceCode(String ifaceCode) {
        this.ifaceCode = ifaceCode;
    }

    public Long getDebugParamId() {
        return debugParamId;
    }

    public void setDebugParamId(Long debugParamId) {
        this.debugParamId = debugParamId;
    }

    public Long getCreateId() {
        return createId;
    }

    public void setCreateId(Long createId) {
        this.createId = createId;
    }

    public Long getModifyId() {
        return modifyId;
    }

    public void setModifyId(Long modifyId) {
        this.modifyId = modifyId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getModifierName() {
        return modifierName;
    }

    public void setModifierName(String modifierName) {
        this.modifierName = modifierName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getPreScript() {
        return preScript;
    }

    public void setPreScript(String preScript) {
        this.preScript = preScript;
    }

    public String getPostScript() {
        return postScript;
    }

    public void setPostScript(String postScript) {
        this.postScript = postScript;
    }
}
