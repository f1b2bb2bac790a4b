package graphics.font;

import androidx.core.provider.FontsContractCompat.FontInfo;

/**
 * Reads weight and slant from a font provider's result, for TypefaceFactory.findBestMatch.
 */
final class PlatformRegistry implements TypefaceFactory.FontAttributes<FontInfo> {
    @Override
    public int getWeight(FontInfo font) {
        return font.getWeight();
    }

    @Override
    public boolean isItalic(FontInfo font) {
        return font.isItalic();
    }
}
