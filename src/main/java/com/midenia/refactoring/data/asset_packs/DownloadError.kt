/*
 * Wraps the code of a failed Play asset pack download in an exception and turns it into a message
 * for the user.
 */
package com.midenia.refactoring.data.asset_packs

import android.content.Context
import com.google.android.play.core.assetpacks.AssetPackErrorCode
import com.midenia.motolite.R

/**
 * A failed asset pack download, errorCode being Play's AssetPackErrorCode.
 */
class DownloadError(val errorCode: Int) : Exception("Asset pack download failed with code $errorCode")

/**
 * Network and access-denied codes get their own strings. Every other code falls back to a generic
 * string that includes the code.
 */
fun DownloadError.toMessage(context: Context): String = when (errorCode) {
    AssetPackErrorCode.NETWORK_ERROR -> context.getString(R.string.Download_error_network)
    AssetPackErrorCode.ACCESS_DENIED -> context.getString(R.string.Download_error_access_denied)
    else -> context.getString(R.string.Download_error_other, errorCode)
}
