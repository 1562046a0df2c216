package de.belviria.ident.internal_core.rest

/** A button or link of the middleware's screens: one class, [InteractionAutoidDTO]. */
typealias InteractionDTO = InteractionAutoidDTO
