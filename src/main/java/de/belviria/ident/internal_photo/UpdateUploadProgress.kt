/*
 * Forwards uploaded and total counts to the upload UI to show progress.
 */
package de.belviria.ident.internal_photo

internal fun updateUploadProgress(fragment: PhotoIdentFragment, uploaded: Long, total: Long) {
    fragment.uploadUi.showProgress(uploaded, total)
}
