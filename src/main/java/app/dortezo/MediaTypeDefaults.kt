package app.dortezo

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/**
 * Gives a holder set to ImageAndVideo, the default of a picker request.
 */
fun createDefaultMediaType(): MediaTypeHolder {
    return MediaTypeHolder().apply { mediaType = PickVisualMedia.ImageAndVideo }
}
