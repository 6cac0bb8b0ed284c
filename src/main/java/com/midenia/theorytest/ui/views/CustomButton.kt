/*
 * AppCompat button whose overloaded constructors default to the platform buttonStyle attribute, so
 * XML inflation works with two arguments.
 */
package com.midenia.theorytest.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr)
