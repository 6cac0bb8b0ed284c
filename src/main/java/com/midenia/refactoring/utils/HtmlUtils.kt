package com.midenia.refactoring.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns simple HTML (bold, italics, line breaks, links) into styled text for a TextView.
 */
fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("toHtml")
fun String.fromHtml(): Spanned = fromHtml(this)
