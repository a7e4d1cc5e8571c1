/*
 * Uses a fixed array as a stack: release pushes and fails once the array is full, and acquire pops
 * and clears the slot. With maxSize 2, releasing a, b and c returns true, true and false, and
 * acquire then gives b.
 */
package objectpool;

/**
 * Keeps at most the given number of released objects, handing back the last one released.
 */
public class SizedPool<T> implements ObjectPool<T> {
    private final Object[] pool;
    private int size;

    public SizedPool(int maxSize) {
        pool = new Object[maxSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (size == 0) {
            return null;
        }
        T instance = (T) pool[--size];
        pool[size] = null;
        return instance;
    }

    @Override
    public boolean release(T instance) {
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
