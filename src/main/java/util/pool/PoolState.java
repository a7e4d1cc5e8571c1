/*
 * Abstract base with one nested subclass, Default, whose released flag starts false.
 */
package util.pool;

/**
 * The pooled state of a {@link Pools.Poolable}; the pools made by {@link Pools} flag a released
 * object in its Default.
 */
public abstract class PoolState {
    public static final class Default extends PoolState {
        public boolean released;
    }
}
