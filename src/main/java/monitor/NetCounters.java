/*
 * Holds plain mutable counters for network, screenshot and battery data; toString prints four of
 * them and omits batteryLevel and resetCount.
 */
package monitor;

public final class NetCounters {
    public int netCount;
    public int bitsPerMsSum;
    public float batteryLevel;
    public int screenshotCount;
    public int screenshotDurationSum;
    public int resetCount;

    @Override
    public String toString() {
        return String.format("[netCounter=%d; sumOfBitsPerMs=%d; screenshotCounter=%d; screenshotDurationSum=%d]",
                netCount, bitsPerMsSum, screenshotCount, screenshotDurationSum);
    }
}
