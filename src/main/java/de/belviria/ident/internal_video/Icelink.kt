package de.belviria.ident.internal_video

/*
    This factor scales the screenshot down before sending.
 */
var screenshotMultiplier: Int = 2
