package app.dortezo

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

// Holds the media type of a picker request
class MediaTypeHolder {
    /**
     * This stays DefaultMediaType until a caller assigns another type.
     */
    var mediaType: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo
}
