/*
 * AppCompat text view whose overloaded constructors default to the platform textViewStyle
 * attribute, so XML inflation can use the two-argument form.
 */
package com.midenia.theorytest.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr)
