package app.dortezo

import app.contract.MediaPickerContract

// Holds the media type of a picker request
class MediaTypeHolder {
    /**
     * This stays DefaultMediaType until a caller assigns another type.
     */
    var mediaType: MediaPickerContract.MediaType = MediaPickerContract.DefaultMediaType
}
