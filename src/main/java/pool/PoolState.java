package pool;

/**
 * State that a Poolable object carries for its pool.
 */
public final class PoolState {
    public static final class PoolConfig {
        /** True while the object sits in a pool, false once it is handed out. */
        public volatile boolean inPool;
    }
}
