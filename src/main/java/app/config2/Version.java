/*
 * Parses dotted version strings into integer parts and orders them numerically part by part,
 * treating missing trailing parts as zero so "1.2" equals "1.2.0".
 */
package app.config2;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Version implements Comparable<Version>{

    public static final Pattern DIGITS = Pattern.compile("[0-9]+");
    public final String original;
    public final Integer[] parts;
    public Version(String versionNumber)
    {
        // Splits on a literal dot; String.split drops trailing empty parts, so "1." has a single
        // part.
        String[] parts = versionNumber.split(Pattern.quote("."));
        this.original = versionNumber;
        this.parts = new Integer[parts.length];
        if(parts.length==1)
        {
            // A single part must be all digits within int range, otherwise a NumberFormatException
            // escapes; only multi-part strings get the lenient parsing below.
            this.parts[0] = Integer.parseInt(parts[0]);
        }
        else {
            for(int i=0;i<parts.length;i++)
            {
                Matcher matcher = DIGITS.matcher(parts[i]);
                // Takes the first digit run that fits an int and tries later runs after an
                // overflow; "2.10b.x" becomes [2, 10, 0] because x has no digits.
                while (matcher.find()){
                    try {
                        this.parts[i] = Integer.parseInt(matcher.group(0));
                        break;
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
                if(this.parts[i] == null)
                {
                    this.parts[i] = 0;
                }
            }
        }
    }

    public static Version of(final Object versionNumber)
    {
        // Numbers go through toString, so 3 gives "3" and 1.5 gives parts [1, 5].
        return versionNumber instanceof String ? new Version((String) versionNumber) : new Version(((Number)versionNumber).toString());
    }

    @Override
    public int compareTo(Version otherVersion) {

        int count;
        Integer[] arr;
        int sign;

        if (this.parts.length >= otherVersion.parts.length)
        {
            count = otherVersion.parts.length;
            arr = this.parts;
            sign = 1;
        }
        else
        {
            count = this.parts.length;
            arr = otherVersion.parts;
            sign = -1;
        }

        for (int i = 0; i < count; i++) {
            if (this.parts[i] > otherVersion.parts[i]) {
                return 1;
            } else if (this.parts[i] < otherVersion.parts[i]) {
                return -1;
            }
        }
        // After the common prefix, any non-zero extra part makes the longer version greater:
        // "1.2.1" against "1.2" gives 1, and "1.2" against "1.2.1" gives -1.
        for(int i = count; i < arr.length; i++)
            if(arr[i] != 0)
                return sign;
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Version && this.compareTo((Version) obj) == 0;
    }

    @Override
    public int hashCode() {
        // trailing zero parts are ignored, matching compareTo/equals
        int length = parts.length;
        while (length > 0 && parts[length - 1] == 0) {
            length--;
        }
        return Arrays.hashCode(Arrays.copyOf(parts, length));
    }
}
