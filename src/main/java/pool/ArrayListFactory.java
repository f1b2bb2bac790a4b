/*
 * Creates a new empty ArrayList whenever a FactoryPool has no spare instance.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ArrayListFactory implements FactoryPools.Factory {
    @NonNull
    @Override
    public final Object create() {
        return new ArrayList();
    }
}
