package de.belviria.ident.internal_core.util

import android.os.Build
import java.io.File

/**
 * Any one of these paths existing counts as rooted. A null Build.TAGS does not count as test-keys.
 */
private val SU_PATHS = listOf(
    "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
    "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
)

/** Rooted: a system built with test keys, or an su binary in one of its usual places. */
internal fun isDeviceRooted(): Boolean =
    Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
