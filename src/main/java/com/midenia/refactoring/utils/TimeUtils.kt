package com.midenia.refactoring.utils

import java.util.Calendar

object TimeUtils {
    /**
     * The year of the device's clock, read on every call.
     */
    val currentYear: Int
        get() = Calendar.getInstance().get(Calendar.YEAR)
}
