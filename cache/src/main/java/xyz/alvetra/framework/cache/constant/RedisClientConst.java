/*
 * Lists the data structures and operations a Redis request can name, each constant carrying a
 * method-name string returned by methodName().
 */
package xyz.alvetra.framework.cache.constant;

/**
 * <b>description</b> : Redis常量。
 */
public interface RedisClientConst {

    /**
     * Method names are spelled like RedissonClient accessors; RKEYS is the only type
     * RedisProviderImpl accepts without a data name.
     */
    enum DATA_TYPE {
        RKEYS("getKeys"),
        RBUCKET("getBucket"),
        RLIST("getList"),
        RSET("getSet"),
        RSCOREDSORTEDSET("getScoredSortedSet"),
        RSEMAPHORE("getSemaphore"),
        RMAPCACHE("getMapCache"),
        RATOMICLONG("getAtomicLong"),
        ;
        private String methodName;

        DATA_TYPE(String methodName) {
            this.methodName = methodName;
        }

        public String methodName() {
            return this.methodName;
        }

    }
    /**
     * The comments above the constants group them by the structure they apply to; names such as
     * flushdb and readAll match Redisson object methods.
     */
    enum OPERATE_TYPE {
        // RKEY
        FLUSH_DB("flushdb"),

        // RBUCKET
        GET("get"),
        DELETE("delete"),

        // RListMultimap
        READ_ALL("readAll"),

        // set
        CLEAR("clear"),



        // SIZE
        SIZE("size"),

        // getScoreSet
        GET_SCORE("getScore"),

        // Semaphore
        AVAILABLE_PERMITS("availablePermits"),


        ;
        private String methodName;

        OPERATE_TYPE(String methodName) {
            this.methodName = methodName;
        }

        public String methodName(){
            return this.methodName;
        }

        }
    }
