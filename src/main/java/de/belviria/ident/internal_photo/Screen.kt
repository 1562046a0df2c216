/*
 * Lists the screens the photo identification flow switches between.
 */
package de.belviria.ident.internal_photo

enum class Screen {
    CAMERA, PREVIEW, OVERVIEW, UPLOAD_STATUS, UPLOAD_UI
}
