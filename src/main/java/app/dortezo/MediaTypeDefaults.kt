package app.dortezo

import app.contract.MediaPickerContract

/**
 * Gives a holder set to PresetMediaType instead of the holder's own default.
 */
fun createDefaultMediaType(): MediaTypeHolder {
    return MediaTypeHolder().apply { mediaType = MediaPickerContract.PresetMediaType }
}
