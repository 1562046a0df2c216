/*
 * Pairs an Intent extra name with typed put and get lambdas, so one ExtraParameter value describes
 * both writing and reading that extra. Intent.getParameter and putParameter only forward to it,
 * and an absent extra yields the given default.
 */
package de.belviria.ident.internal_core.start

import android.content.Intent

/**
 * Usage: e.g.
 *
 * val publicStringExtra = String.parameter("public_string_key", "")
 * val publicBoolExtra = Boolean.parameter("public_bool_key", false)
 */
fun String.Companion.parameter(name: String, defaultValue: String): ExtraParameter<String> =
            ExtraParameter<String>( { intent, value: String -> intent.putExtra(name, value) },
                                    { it.getStringExtra(name) ?: defaultValue } )

/**
 * getBooleanExtra returns the default itself when the name is absent. The String variant instead
 * falls back when getStringExtra returns null.
 */
fun Boolean.Companion.parameter(name: String, defaultValue: Boolean): ExtraParameter<Boolean> =
            ExtraParameter<Boolean>( { intent, value: Boolean -> intent.putExtra(name, value) },
                                     { it.getBooleanExtra(name, defaultValue) } )

fun <T> Intent.getParameter(parameter: ExtraParameter<T>): T = parameter.getExtra(this)
fun <T> Intent.putParameter(parameter: ExtraParameter<T>, value: T) = parameter.putExtra(this, value)
