/*
 * A contract only; SizedPool implements it as a fixed-capacity stack.
 */
package objectpool;

/**
 * A pool of reusable objects: acquire hands out a pooled one or null, release takes one back and
 * says whether the pool kept it.
 */
public interface ObjectPool<T> {
    T acquire();

    boolean release(T instance);
}
