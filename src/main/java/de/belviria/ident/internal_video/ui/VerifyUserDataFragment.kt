package de.belviria.ident.internal_video.ui

import java.text.SimpleDateFormat
import java.util.Locale

internal fun dualField(first: String?, second: String?): String? {
    // If only one part is present the result keeps a space, e.g. "Anna" with null gives "Anna ".
    return if (first == null && second == null) null else "${first ?: ""} ${second ?: ""}"
}

internal fun resolveTimestamp(timeStamp: String?): String? {
    if(timeStamp.isNullOrEmpty()){
        return null
    }
    // The value is treated as epoch milliseconds, so 86400000 formats as 02.01.1970 in the device
    // time zone.
    return timeStamp.toLong().let {  //This throws a NumberFormatException if the string doesn't just contain a Number
        if(it == 0L){ //a timestamp of 0 means no date is set, so no date is returned (null).
            null
        } else {
        val df = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
        df.format(it)
        }
    }
}
