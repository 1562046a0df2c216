package de.belviria.ident.internal_core.rest

class LegalInfoDTO
