package com.midenia.hpt.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The time bar of a playing HPT clip.
 */
class TimerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
