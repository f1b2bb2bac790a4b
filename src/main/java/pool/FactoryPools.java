/*
 * Object pools built on androidx SimplePool that create a new instance through a Factory when the
 * pool is empty and run a Resetter on each released instance. Poolable objects have their pool
 * config's inPool flag cleared on acquire and set on release.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class FactoryPools {
    /**
     * Default resetter used by create, so released objects go back to the pool unchanged.
     */
    public static final Resetter<Object> resetNoOp = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object t) { }
    };

    public interface Resetter<T> {
        void reset(@NonNull T obj);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        PoolState.PoolConfig getPoolConfig();
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(@NonNull SimplePool pool, @NonNull Factory factory,
                    @NonNull Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            // SimplePool returns null when empty, which is the only case where the factory runs.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }
            // Objects handed out are marked as no longer pooled
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolConfig().inPool = false;
            }
            return result;
        }

        @Override
        public final boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolConfig().inPool = true;
            }
            // The flag and reset happen before pool.release, so they apply even when a full pool
            // refuses the instance and false is returned; releasing an instance already in the
            // SimplePool makes it throw IllegalStateException.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    @NonNull
    public static FactoryPool create(int maxSize, @NonNull Factory factory) {
        return new FactoryPool<>(new SimplePool(maxSize), factory, resetNoOp);
    }
}
