package de.belviria.ident.internal_core

/** What the parts of the running SDK share about the identification under way. */
object Commons {
    /** The case being identified (set by StartActivity). */
    var caseId: String? = null

    /** The module's current attempt at the case, where the module has one. */
    var attemptId: String? = null
}
