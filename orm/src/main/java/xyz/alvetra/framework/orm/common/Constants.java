/*
 * Groups three shared string constants, Entity, Criteria and DTO, in an abstract holder class.
 */
package xyz.alvetra.framework.orm.common;

/**
 * description: 常量
 */
public abstract class Constants {

    public static final String TYPE_VARIABLES_ENTITY = "Entity";
    public static final String TYPE_VARIABLES_CRITERIA = "Criteria";
    public static final String TYPE_VARIABLES_DTO = "DTO";
}
