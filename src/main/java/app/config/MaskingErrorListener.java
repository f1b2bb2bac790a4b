/*
 * Receives masking errors, possibly null, and also inherits the UploadPolicy contract.
 */
package app.config;

import androidx.annotation.Nullable;

import app.config2.UploadPolicy;

public interface MaskingErrorListener extends UploadPolicy {
    void onError(@Nullable Throwable exception);
}
