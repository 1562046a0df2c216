/*
 * Passes a recorded video file to MediaEncryption for encryption.
 */
package de.belviria.ident.internal_photo

import java.io.File

internal fun encryptRecordedVideo(file: File) {
    MediaEncryption.encryptMediaFile(file)
}
