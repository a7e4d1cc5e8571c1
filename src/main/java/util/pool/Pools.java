/*
 * Builds object pools that create instances on demand and mark each one as either pooled or in
 * use. create wraps a size-limited pool in LoggingPool. LoggingPool asks the inner pool first and
 * falls back to the factory, logging each new instance at verbose level when that level is
 * enabled.
 */
package util.pool;

import android.util.Log;

import objectpool.ObjectPool;
import objectpool.SizedPool;

public final class Pools {
    public static <T extends Poolable> ObjectPool<T> create(int maxSize, Factory<T> factory) {
        return new LoggingPool(new SizedPool(maxSize), factory, NO_OP_RESETTER);
    }

    // Wraps a pool, marking pooled state and logging when the factory has to create a new instance.
    public static final class LoggingPool<T> implements ObjectPool<T> {
        public final ObjectPool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        @Override
        public boolean release(T instance) {
            // The released flag is set before the reset and before the inner pool takes the
            // instance. A state object that is not PoolState.Default throws ClassCastException.
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getPoolState()).released = true;
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }

        @Override
        public T acquire() {
            T instance = delegate.acquire();
            if (instance == null) {
                // An empty inner pool is covered by the factory, so callers get a fresh instance
                // instead of null.
                instance = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder message = new StringBuilder("Created new ");
                    message.append(instance.getClass());
                    Log.v("FactoryPools", message.toString());
                }
            }
            // Reused and new instances alike are marked not released before being handed out.
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getPoolState()).released = false;
            }
            return instance;
        }

        public LoggingPool(ObjectPool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {

        PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(T instance);
    }

    /**
     * Shared resetter used by create that does nothing, so released instances keep their field
     * values when pooled.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };
}
