/*
 * Describes a range query on a scored sorted set, either by element position (INDEX) or by a score
 * interval with per-end inclusiveness (SCORE), plus a reverse-order flag. The constructor chosen
 * sets the mode and only that mode's fields, so the other mode's fields keep Java defaults. Every
 * field stays mutable through its setter. The class is abstract, so a concrete subclass is needed
 * to create one.
 */
package xyz.alvetra.framework.cache.redis.param;

import xyz.alvetra.framework.cache.CacheParam;
import xyz.alvetra.framework.cache.constant.ICacheEnum;

public abstract class ScoredSortedSetCacheParam extends CacheParam {

    private static final long serialVersionUID = 5899743184900015291L;

    /**
     * 操作方式
     */
    private Mode mode;
    /**
     * 起始序号
     */
    private int startIndex;
    /**
     * 结束序号
     */
    private int endIndex;
    /**
     * 起始排序值
     */
    private double startScore;
    /**
     * 是否判断起始排序值相等
     */
    private boolean startScoreInclusive;
    /**
     * 结束排序值
     */
    private double endScore;
    /**
     * 是否判断结束排序值相等
     */
    private boolean endScoreInclusive;
    /**
     * 是否反向排序
     */
    private boolean isInReversedOrder;
    /**
     * 结果总数
     */
    private int totalCount;

    /**
     * 范围处理方式
     * <p>
     * 按index或score
     */
    public enum Mode {
        /**
         * INDEX ranges read startIndex and endIndex; SCORE ranges read the score bounds and their
         * inclusive flags.
         */
        INDEX, SCORE
    }

    /**
     * 构造函数
     * <p>
     * 缓存信息只有缓存键
     *
     * @param cacheEnum 缓存键定义enum
     * @param key       缓存键参数
     */
    public ScoredSortedSetCacheParam(ICacheEnum cacheEnum, Long key) {
        super(cacheEnum, key);

        // With only a key the mode is SCORE while every range field keeps its default: both scores
        // 0.0, both inclusive flags false, not reversed.
        mode = Mode.SCORE;
    }

    /**
     * 构造函数
     * <p>
     * 按index时使用
     *
     * @param cacheEnum         缓存键定义enum
     * @param key               缓存键参数
     * @param startIndex        起始索引
     * @param endIndex          结束索引
     * @param isInReversedOrder 是否逆序
     */
    public ScoredSortedSetCacheParam(ICacheEnum cacheEnum, Long key, int startIndex, int endIndex, boolean isInReversedOrder) {
        super(cacheEnum, key);

        // Score bounds stay 0.0 and not inclusive here; only the index fields and the order flag
        // are set.
        this.mode = Mode.INDEX;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.isInReversedOrder = isInReversedOrder;
    }

    /**
     * 构造函数
     * <p>
     * 按score时使用
     *
     * @param cacheEnum           缓存键定义enum
     * @param key                 缓存键参数
     * @param startScore          起始排序值
     * @param startScoreInclusive 是否判断起始排序值相等
     * @param endScore            结束排序值
     * @param endScoreInclusive   是否判断结束排序值相等
     * @param isInReversedOrder   是否逆序
     */
    public ScoredSortedSetCacheParam(ICacheEnum cacheEnum, Long key, double startScore, boolean startScoreInclusive, double endScore, boolean endScoreInclusive, boolean isInReversedOrder) {
        super(cacheEnum, key);

        // Index fields stay 0 here; only the score bounds, their inclusive flags and the order
        // flag are set.
        this.mode = Mode.SCORE;
        this.startScore = startScore;
        this.startScoreInclusive = startScoreInclusive;
        this.endScore = endScore;
        this.endScoreInclusive = endScoreInclusive;
        this.isInReversedOrder = isInReversedOrder;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Setters never change the mode, so after moving between index and score ranges by setters the
     * mode must be set to match.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public double getStartScore() {
        return startScore;
    }

    public void setStartScore(double startScore) {
        this.startScore = startScore;
    }

    public boolean isStartScoreInclusive() {
        return startScoreInclusive;
    }

    public void setStartScoreInclusive(boolean startScoreInclusive) {
        this.startScoreInclusive = startScoreInclusive;
    }

    public double getEndScore() {
        return endScore;
    }

    public void setEndScore(double endScore) {
        this.endScore = endScore;
    }

    public boolean isEndScoreInclusive() {
        return endScoreInclusive;
    }

    public void setEndScoreInclusive(boolean endScoreInclusive) {
        this.endScoreInclusive = endScoreInclusive;
    }

    public boolean isInReversedOrder() {
        return isInReversedOrder;
    }

    public void setInReversedOrder(boolean inReversedOrder) {
        isInReversedOrder = inReversedOrder;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * totalCount has no constructor argument and stays 0 until set here.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
