package de.belviria.ident.internal_autoid.ui

import de.belviria.ident.internal_autoid.AutoIdentActivity.Screen

/** What the success screen says after each step ([StepSuccessView]). */
internal val stepSuccessViewDataList = listOf(
    AutoIdStepSuccessData(Screen.DVF, "autoid_success_dvf_title", "autoid_success_dvf_description"),
    AutoIdStepSuccessData(Screen.FVLC, "autoid_success_fvlc_title", "autoid_success_fvlc_description"),
)
