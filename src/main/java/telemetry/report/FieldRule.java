/*
 * Pairs an integer prefix with raw bytes and defines equality, hashing and ordering on their
 * combined string.
 */
package telemetry.report;

public final class FieldRule implements Comparable {

    public final int prefix;

    public final byte[] data;

    public FieldRule(byte[] bArr, int i) {
        this.prefix = i;
        this.data = bArr;
    }

    public final String asString() {
        // The decimal prefix is followed by the bytes decoded with the platform default charset.
        // For example, 12 with bytes ab gives 12ab, and so does 1 with 2ab.
        return this.prefix + new String(this.data);
    }

    public final int compareTo(Object obj) {
        FieldRule other = (FieldRule) obj;
        if (other == null) {
            // A null argument sorts this rule after it.
            return 1;
        }
        return asString().compareTo(other.asString());
    }

    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof FieldRule)) {
            return false;
        }
        FieldRule other = (FieldRule) obj;
        if (obj instanceof FieldRule) {
            if (asString().equals(other.asString())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    public final int hashCode() {
        return asString().hashCode();
    }
}
