package de.belviria.ident.internal_core.util

/** The name of this file for the logger. Call [log] to output a simple log message or an exception. */
const val logFileName: String = "log.kt"

/** Log a message with an optional exception. Intentionally does nothing in this build. */
fun log(msg: String, error: Throwable? = null) {
}

/** Log an error message for the given exception. */
fun log(error: Throwable) = log(error.message ?: "", error)
