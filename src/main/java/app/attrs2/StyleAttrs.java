/*
 * Two constant int arrays of attribute ids: progressAttrs has seven entries and arcAttrs has two.
 * Both are public static fields.
 */
package app.attrs2;

/** Styleable attribute id arrays */
public final class StyleAttrs
{
    public static final int[] progressAttrs = new int[]
    {
        16842931, 2130969407, 2130969408, 2130969409, 2130969458,
        2130969471, 2130969472
    };
    
    public static final int[] arcAttrs = new int[]
    {
        2130969390, 2130969921
    };
}
