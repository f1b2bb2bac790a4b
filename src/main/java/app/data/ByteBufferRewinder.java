package app.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A simple wrapper for an {@link ByteBuffer} that resets the buffer's
 * {@link ByteBuffer#position()} to 0 before returning the buffer.
 */
public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    // region fields

    public final ByteBuffer buffer;

    // endregion

    // region constructors

    public ByteBufferRewinder(@NonNull ByteBuffer buffer) {
        this.buffer = buffer;
    }

    // endregion

    // region implementation of DataRewinder

    @Override
    public @NonNull
    ByteBuffer rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Nothing to do.
    }

    // endregion

    // region public static final classes

    /**
     * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
     */
    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {
        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @Override
        public @NonNull
        Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

    }

    // endregion
}
