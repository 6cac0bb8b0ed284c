/*
 * Writes the HPT module's diagnostic messages to logcat and appends them, with a time stamp, to
 * hpt_log.txt in the app's files dir.
 */
package com.midenia.hpt.logger

import android.content.Context
import android.util.Log
import java.io.File
import java.util.Date

class Logger(context: Context) {

    private val file = File(context.filesDir, "hpt_log.txt")

    fun print(message: String) {
        Log.d("HPT", message)
        file.appendText("${Date()} $message\n")
    }
}
