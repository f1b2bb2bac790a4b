package app.util2;

/**
 * A run of one character, used as masking text.
 */
public final class RepeatedChar implements CharSequence {
    public final char value;
    public final int count;

    public RepeatedChar(char value, int count) {
        this.value = value;
        this.count = count;
    }

    @Override
    public int length() {
        return count;
    }

    @Override
    public char charAt(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return value;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new RepeatedChar(value, end - start);
    }

    @Override
    public String toString() {
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, value);
        return new String(chars);
    }
}
