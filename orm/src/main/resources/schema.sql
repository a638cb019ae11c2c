-- exec_iface: 开发者 前置和后置处理；exec_flow_iface_link: 流程与接口关联
CREATE TABLE IF NOT EXISTS exec_iface (
    iface_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    iface_name VARCHAR(255),
    status TINYINT,
    iface_code VARCHAR(255),
    debug_param_id BIGINT,
    create_id BIGINT,
    modify_id BIGINT,
    creator_name VARCHAR(255),
    modifier_name VARCHAR(255),
    create_time DATETIME,
    modify_time DATETIME,
    config TEXT,
    pre_script TEXT,
    post_script TEXT
);

CREATE TABLE IF NOT EXISTS exec_flow_iface_link (
    flow_id BIGINT NOT NULL,
    iface_id BIGINT NOT NULL,
    PRIMARY KEY (flow_id, iface_id)
);
