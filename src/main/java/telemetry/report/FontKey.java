/*
 * Key pairing a font name with a priority. Equality and hash use the name alone, so priority never
 * distinguishes keys.
 */
package telemetry.report;

public final class FontKey {
    public final String name;
    public final int priority;

    public FontKey(String str, int i) {
        this.name = str;
        this.priority = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FontKey.class != obj.getClass()) {
            return false;
        }
        FontKey fontKey = (FontKey) obj;
        return this.name.equals(fontKey.name);
    }

    public final int hashCode() {
        String str = this.name;
        // A null name hashes to 31, consistent with equals comparing names only.
        return (str == null ? 0 : str.hashCode()) + 31;
    }
}
