package de.belviria.ident.internal_core

import android.app.Activity

/**
 * The result codes the SDK's activities end with (`setResult(id)`); the host maps the code it gets
 * back with PostidentSdk.resolveResultCode. RESULT_OK and RESULT_CANCELLED are Android's own, so a
 * back press is a cancel.
 */
enum class SdkResultCodes(val id: Int) {
    RESULT_OK(Activity.RESULT_OK),
    RESULT_CANCELLED(Activity.RESULT_CANCELED),
    /**
     * The SDK's own codes start at RESULT_FIRST_USER, so they never clash with Android's OK and
     * CANCELED. Their values follow the declaration order, so new codes go at the end.
     */
    ERROR_ROOT_DETECTED(Activity.RESULT_FIRST_USER),
    RESULT_METHOD_NOT_AVAILABLE(Activity.RESULT_FIRST_USER + 1),
    RESULT_TECHNICAL_ERROR(Activity.RESULT_FIRST_USER + 2),
    ERROR_CASE_NOT_FOUND(Activity.RESULT_FIRST_USER + 3),
    ERROR_CASE_DONE(Activity.RESULT_FIRST_USER + 4),
    ERROR_CASE_INVALID(Activity.RESULT_FIRST_USER + 5)
}
