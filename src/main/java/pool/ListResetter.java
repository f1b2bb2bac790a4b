/*
 * Clears a released List so pooled lists come back empty; non-List objects cause
 * ClassCastException.
 */
package pool;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListResetter implements FactoryPools.Resetter {
    @Override
    public final void reset(@NonNull Object object) {
        ((List) object).clear();
    }
}
