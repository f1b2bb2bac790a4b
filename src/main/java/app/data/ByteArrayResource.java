package app.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Resource} wrapping a byte array.
 */
public final class ByteArrayResource implements Resource<byte[]> {

    // region fields

    public final byte[] data;

    // endregion

    // region constructors

    public ByteArrayResource(@NonNull byte[] data) {
        Preconditions.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    // endregion

    // region implementation of Resource

    @Override
    public @NonNull
    Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    // endregion
}
