package registries;

import android.util.SparseArray;

import registry.ViewRegistry;

public final class SparseViewRegistry implements ViewRegistry {
    public SparseArray<Object> entries;
}
