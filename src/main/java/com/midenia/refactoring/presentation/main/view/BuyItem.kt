package com.midenia.refactoring.presentation.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A purchase option row of the upgrade screens.
 */
class BuyItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
