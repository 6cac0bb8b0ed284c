package com.midenia.refactoring.presentation.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The promotional video area of the HPT upgrade screen.
 */
class MarketingVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
