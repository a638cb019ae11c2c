/*
 * Contract for cache descriptors: a code plus time-to-live and its unit.
 */
package xyz.alvetra.framework.cache.constant;

import java.util.concurrent.TimeUnit;

public interface ICacheEnum {

    String getCode();

    Long getTimeToLive();

    TimeUnit getTimeUnit();

}
