package de.belviria.ident.internal_video.ui

import de.belviria.ident.internal_core.start.BaseIdentActivity

/**
 * What a video case may ask for before the call: photos of the ID read by the middleware's OCR
 * (modules.selfServicePhoto), then the user's check of the data read (modules.userSelfAssessment),
 * in the module's pi_content. The module's activity starts them from startIdent; [onDone] goes on
 * to the call, at once for a case that asks for neither.
 */
internal fun BaseIdentActivity.startSelfService(onDone: () -> Unit) {
    // A module that fails isValid() counts as absent.
    val photos = caseResponse.modules.selfServicePhoto?.takeIf { it.isValid() }
    val assessment = caseResponse.modules.userSelfAssessment?.takeIf { module ->
        listOf(module.userSelfAssessmentCreate, module.userSelfAssessmentGet, module.userSelfAssessmentDocumentData).all { it.isValid() }
    }
    // Without a valid assessment, the photos' DONE goes straight to onDone.
    val afterPhotos = { if (assessment == null) onDone() else showContent(UserSelfAssessmentFragment.newInstance(assessment)) }
    // Registered before the first screen shows, and tied to the activity's lifecycle.
    supportFragmentManager.setFragmentResultListener(OcrFragment.DONE, this) { _, _ -> afterPhotos() }
    supportFragmentManager.setFragmentResultListener(UserSelfAssessmentFragment.DONE, this) { _, _ -> onDone() }
    // With no photos module, the assessment, or onDone, runs at once.
    if (photos == null) afterPhotos() else showContent(OcrFragment.newInstance(Parameter(photos.records, photos.postRecords.target!!)))
}
