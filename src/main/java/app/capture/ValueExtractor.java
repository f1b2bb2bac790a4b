/*
 * Function that casts its argument to ViewSnapshot and returns that snapshot's textInfo, which is
 * null for unmasked text.
 */
package app.capture;

import app.functions.ThrowingFunction;

public final class ValueExtractor implements ThrowingFunction
{
    @Override
    public final Object apply(final Object o) throws Exception {
        return ((ViewSnapshot)o).textInfo;
    }
}
