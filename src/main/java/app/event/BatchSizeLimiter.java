package app.event;

/**
 * The byte limit a batch of stored actions may reach; one limit is shared by the process.
 */
public final class BatchSizeLimiter {
    public static volatile BatchSizeLimiter current = new BatchSizeLimiter(200 * 1024, 0);

    public final int maxBytes;
    public final int sdkInt;

    public BatchSizeLimiter(int maxBytes, int sdkInt) {
        this.maxBytes = maxBytes;
        this.sdkInt = sdkInt;
    }

    public static BatchSizeLimiter create(int maxBytes, int sdkInt) {
        return current = new BatchSizeLimiter(maxBytes, sdkInt);
    }

    public static void setLimit(int maxBytes, int sdkInt) {
        create(maxBytes, sdkInt);
    }

    public boolean fits(int bytes) {
        return bytes <= maxBytes;
    }
}
