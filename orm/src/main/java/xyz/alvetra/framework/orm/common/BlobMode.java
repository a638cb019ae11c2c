/*
 * Enum with the two blob usage modes, STRICTLY and COMPATIBLE.
 */
package xyz.alvetra.framework.orm.common;

/**
 * description: blob使用模式
 */
public enum BlobMode {
    STRICTLY,

    COMPATIBLE,
}
